/*
 * A scene2d Stage that gives subclasses the game reference, refits its viewport on resize and
 * drops the reference on dispose.
 */
package com.evlanor.game.swapnumber.stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.evlanor.game.swapnumber.BaseGame;

public class BaseStage extends Stage
{
    protected BaseGame mGame;

    public BaseStage(Viewport viewport, Batch batch, BaseGame game)
    {
        super(viewport, batch);

        mGame = game;
    }

    public void resize(int width, int height)
    {
        // Passing true recenters the camera on the new viewport.
        getViewport().update(width, height, true);
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
    }

    @Override
    public void draw()
    {
        super.draw();
    }

    @Override
    public void dispose()
    {
        super.dispose();
        mGame = null;
    }
}
