/*
 * A star sprite that show makes visible, optionally popping it in after a delay.
 */
package com.evlanor.game.swapnumber.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class StarActor extends AbsActor
{
    private TextureRegion mOnRegion;

    private TextureRegion mDisplayRegion;

    public StarActor(TextureRegion active)
    {
        mOnRegion = active;

        mDisplayRegion = mOnRegion;

        setWidth(mOnRegion.getRegionWidth());
        setHeight(mOnRegion.getRegionHeight());
        setBounds(0,0,getWidth(),getHeight());
        setOrigin(getWidth()/2, getHeight()/2);
    }

    public void show(boolean fade, float delay)
    {
        setVisible(true);
        if(fade){
            // Scale snaps to 0, stays at 0 for delay seconds, then grows over 0.3 seconds. With a
            // delay of 0.5, the star starts appearing at 0.5 seconds and reaches full size at 0.8
            // seconds. Without fade, it appears at whatever scale it already has.
            this.addAction(Actions.sequence(
                Actions.scaleTo(0.0f,0.0f),
                Actions.scaleTo(0.0f, 0.0f, delay),
                Actions.scaleTo(1.0f, 1.0f, 0.3f)));
        }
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
        batch.draw(mDisplayRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
