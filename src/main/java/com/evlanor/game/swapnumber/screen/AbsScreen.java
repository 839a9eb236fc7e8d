package com.evlanor.game.swapnumber.screen;

import com.badlogic.gdx.Screen;

/*
** Base of every screen: empty Screen callbacks that the screens override as they need.
*/

public abstract class AbsScreen implements Screen
{
    @Override
    public void show()
    {
    }

    @Override
    public void render(float delta)
    {
    }

    @Override
    public void resize(int width, int height)
    {
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void hide()
    {
    }

    @Override
    public void dispose()
    {
    }
}
