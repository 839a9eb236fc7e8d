/*
 * Draws a texture region at the actor's position, at the region's natural size.
 */
package com.evlanor.game.swapnumber.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ImageActor extends AbsActor
{
    private TextureRegion mRegion;

    public ImageActor(TextureRegion region)
    {
        mRegion = region;
        setWidth(mRegion.getRegionWidth());
        setHeight(mRegion.getRegionHeight());
        setBounds(0,0,getWidth(),getHeight());
        setOrigin(getWidth()/2, getHeight()/2);
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // Scale, rotation, origin and colour are ignored here, so actions on those properties have
        // no visible effect.
        batch.draw(mRegion, getX(), getY());
    }
}
