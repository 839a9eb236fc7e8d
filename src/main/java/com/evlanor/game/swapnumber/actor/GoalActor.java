/*
 * A goal marker that draws its normal or its finished region depending on setFinished. Its size
 * comes from the normal region, so the finished region is drawn stretched to that size.
 */
package com.evlanor.game.swapnumber.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GoalActor extends AbsActor
{
    private TextureRegion mNormalRegion;
    private TextureRegion mFinishRegion;
    private TextureRegion mDisplayRegion;

    private boolean mIsFinish;

    public GoalActor(TextureRegion normalRegion, TextureRegion finishRegion)
    {
        mNormalRegion = normalRegion;
        mFinishRegion = finishRegion;

        setFinished(false);

        setWidth(mNormalRegion.getRegionWidth());
        setHeight(mNormalRegion.getRegionHeight());
        setBounds(0,0,getWidth(),getHeight());
        setOrigin(getWidth()/2, getHeight()/2);
    }

    public void setFinished(boolean finish)
    {
        // This swaps only the region that is drawn; size and position stay unchanged.
        mDisplayRegion = finish ? mFinishRegion : mNormalRegion;
        mIsFinish = finish;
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
