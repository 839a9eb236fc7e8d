/*
 * A hand sprite that plays a swipe-up hint twice and then hides itself.
 */
package com.evlanor.game.swapnumber.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class FingerActor extends AbsActor
{
    private TextureRegion mRegion;

    public FingerActor(TextureRegion region)
    {
        mRegion = region;
        setWidth(mRegion.getRegionWidth());
        setHeight(mRegion.getRegionHeight());
        setBounds(0,0,getWidth(),getHeight());
        setOrigin(getWidth()/2, getHeight()/2);
    }
    
    public void showHint()
    {
        // Both moveTo steps target the position held when showHint was called. The first, with the
        // actor already there, only waits 0.6 seconds while shrunk to zero. Each pass then pops to
        // full size in 0.05 seconds and slides up 128 pixels over one second. The second pass
        // first returns to the start, invisible, over 0.3 seconds, and the final step hides the
        // actor.
        this.addAction(Actions.sequence(
            Actions.scaleTo(0,0),
            Actions.moveTo(this.getX(), this.getY(), 0.6f),
            Actions.scaleTo(1.0f,1.0f, 0.05f),
            Actions.moveBy(0, 128, 1.0f),
            Actions.scaleTo(0, 0),
            Actions.moveTo(this.getX(), this.getY(), 0.3f),
            Actions.scaleTo(1.0f, 1.0f, 0.05f),
            Actions.moveBy(0, 128, 1.0f),
            new Action(){
                @Override
                public boolean act(float delta) {
                    setVisible(false);
                    return true;
                }
            }));
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        batch.draw(mRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
