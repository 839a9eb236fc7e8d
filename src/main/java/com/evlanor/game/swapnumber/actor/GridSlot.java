/*
 * One cell of the board grid: it knows its row and column and records the id and value of the box
 * bound to it, but draws nothing itself.
 */
package com.evlanor.game.swapnumber.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 盒子容器中的格子
 */
public class GridSlot extends AbsActor
{
    private int mRow;
    private int mCol;
    private int mBoxSerialId;
    private int mBoxValue;

    private TextureRegion mSlotRegion;

    public GridSlot(int row, int col,  TextureRegion region, float width_factor)
    {
        mRow = row;
        mCol = col;
        mSlotRegion = region;

        // Only the size is set here; boxes copy the slot's x and y when they bind, so its position
        // has to be set before then.
        setWidth(width_factor*mSlotRegion.getRegionWidth());
        setHeight(width_factor*mSlotRegion.getRegionHeight());
    }

    public void setBoxInfo(int id, int value)
    {
        // BoxActor.bindToSlot writes these fields and unbindFromSlot resets them to id -1 and
        // value 0; before any bind, both are 0.
        mBoxSerialId = id;
        mBoxValue = value;
    }

    public int getBoxId()
    {
        return mBoxSerialId;
    }

    public int getBoxValue()
    {
        return mBoxValue;
    }

    public int getRow()
    {
        return mRow;
    }

    public int getCol()
    {
        return mCol;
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
    }
}
