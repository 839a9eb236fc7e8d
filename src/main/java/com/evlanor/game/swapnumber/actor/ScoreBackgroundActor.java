/*
 * A translucent dark rectangle of a given pixel size, used as a backing panel. It builds its own
 * texture once in the constructor and draws that texture with the actor's scale and rotation.
 */
package com.evlanor.game.swapnumber.actor;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ScoreBackgroundActor extends AbsActor
{
    private TextureRegion mBackgroundRegion;

    public ScoreBackgroundActor(int width, int height)
    {
        setWidth(width);
        setHeight(height);
        setBounds(0, 0, getWidth(), getHeight());
        setOrigin(getWidth()/2, getHeight()/2);

        setupBackground(width, height);
    }

    private void setupBackground(int width, int height)
    {
        // Fills a texture of exactly the actor's size with dark grey at 0.9 alpha. Each instance
        // creates its own Texture, released by dispose; the Pixmap is released once uploaded.
        Pixmap background = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        background.setColor(0.2f, 0.2f, 0.2f, 0.90f);
        background.fillRectangle(0, 0, width, height);
        mBackgroundRegion = new TextureRegion(new Texture(background));
        background.dispose();
    }

    public void dispose()
    {
        // Frees the texture made in setupBackground; call it only after the actor stops being
        // drawn, because draw keeps using the region.
        mBackgroundRegion.getTexture().dispose();
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);

        if(!isVisible()){
            return;
        }

        // Scale and rotation pivot on the centred origin set in the constructor.
        batch.draw(mBackgroundRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
