/*
 * Shows a texture that startAnimate spins, shrinks and fades away over one second, and that a
 * second call spins, grows and fades back in. mState runs idle, then animating out, then out, then
 * animating in, then back to idle. The last step of each animation moves it to the next resting
 * state. isAnimate lets startAnimate ignore calls while an animation is running. setTexture has to
 * come before drawing, because the region starts empty and the texture also sets the actor's size.
 */
package com.evlanor.game.swapnumber.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class AnimatedBoxActor extends AbsActor
{
    /**
     * The two animate states last only as long as the one-second action that set them.
     */
    private final static int STATE_IDLE = 0;
    private final static int STATE_ANIMATE_OUT = 1;
    private final static int STATE_ANIMATE_IN = 2;
    private final static int STATE_OUT = 3;

    private int mState;
    private TextureRegion mRegion;
    
    public AnimatedBoxActor()
    {
        mState = STATE_IDLE;
        mRegion = new TextureRegion();
    }

    private Action createSpinScaleFadeOutAction()
    {
        // The instant alpha step runs first in the parallel group, so fadeOut starts from full
        // opacity even if an earlier fade left the alpha lower.
        return Actions.sequence(Actions.parallel(
            Actions.alpha(1.0f),
            Actions.rotateBy(360, 1.0f),
            Actions.scaleTo(0.0f,0.0f, 1.0f),
            Actions.fadeOut(1.0f)),
            new Action() {
                @Override
                public boolean act(float delta) {
                    // This step runs only after the whole parallel group finishes, so the state
                    // becomes out once the box is fully hidden.
                    toNextState(STATE_OUT);
                    return true;
                }
            });
    }

    private Action createSpinScaleFadeInAction()
    {
        // Mirrors the out animation: rotating by -360 cancels the earlier +360 and scaling back to
        // 1 restores the size, so a full out-and-in cycle leaves the actor as it started.
        return Actions.sequence(Actions.parallel(
            Actions.alpha(0),
            Actions.rotateBy(-360, 1.0f),
            Actions.scaleTo(1.0f, 1.0f, 1.0f),
            Actions.fadeIn(1.0f)),
            new Action() {
                @Override
                public boolean act(float delta) {
                    toNextState(STATE_IDLE);
                    return true;
                }
            });
    }

    private void toNextState(int state)
    {
        mState = state;
    }

    public void setTexture(Texture texture)
    {
        setWidth(texture.getWidth());
        setHeight(texture.getHeight());
        mRegion.setRegion(texture);
    }

    public void startAnimate()
    {
        if(isAnimate()){
            return;
        }

        // STATE_OUT is the only other resting state, and it plays the in animation.
        if(mState == STATE_IDLE){
            mState = STATE_ANIMATE_OUT;
            addAction(createSpinScaleFadeOutAction());
        }else{
            mState = STATE_ANIMATE_IN;
            addAction(createSpinScaleFadeInAction());
        }
    }

    public boolean isAnimate()
    {
        return mState == STATE_ANIMATE_OUT || mState == STATE_ANIMATE_IN;
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        if(!isVisible()){
            return;
        }
        // Scale, rotation and alpha are passed so the actions above are visible. This class never
        // sets an origin, so they pivot wherever the caller's origin is.
        batch.setColor(1, 1, 1, getColor().a * parentAlpha);
        batch.draw(mRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        batch.setColor(Color.WHITE);
    }
}
