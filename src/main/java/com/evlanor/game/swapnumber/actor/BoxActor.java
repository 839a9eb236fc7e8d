/*
 * A tile on the board that carries an id, a value and a type, and reports a swipe on itself to one
 * listener as a direction. Touch-down stores the press point; touch-up passes the press and
 * release points to PointUtil.getDirection, reports the result and clears the stored point.
 * bindToSlot ties the box to a GridSlot, copies its id and value into the slot and places the box
 * at the slot's corner, with an optional animation; unbindFromSlot clears the slot again. Only
 * number boxes accept touches, and empty or disappearing boxes draw nothing.
 */
package com.evlanor.game.swapnumber.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.evlanor.game.swapnumber.GameConstants;
import com.evlanor.game.swapnumber.core.PointUtil;

public class BoxActor extends AbsActor
{
    // 小盒子的不同状态
    public static final int STATE_NONE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DISAPPEAR = 1;

    // 小盒子的不同类型
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_NUMBER = 1;
    public static final int TYPE_ROCK = 2;

    // 动画的类型
    public static final int ANIM_NONE = 100;
    public static final int ANIM_APPEAR_FROM_SLOT_CENTER = 101;
    public static final int ANIM_MOVE_TO_TARGET = 102;

    /**
     * With no listener registered, touches are still consumed but nothing is recorded or reported.
     */
    public interface IBoxEventListener
    {
        // 当点击盒子进行滑动时，响应该事件
        void onBoxMoveEvent(BoxActor actor, int direction);
    }


    private float mDownY;
    private float mDownX;

    private int mState;
    private int mBoxId;
    private int mBoxValue;
    private int mBoxType;

    private IBoxEventListener mListener;

    private TextureRegion mNormalRegion;
    private TextureRegion mDisplayRegion;   // 当前状态下显示出来的region
    private GridSlot mGridSlot;

    /**
     * Size is the region size times width_factor; for example, a 100 by 100 region with a factor
     * of 0.8 gives an 80 by 80 box. The centred origin makes the appear animation grow from the
     * middle.
     */
    public BoxActor(int id, int type, int val, TextureRegion region, float width_factor)
    {
        mState = STATE_NORMAL;
        mBoxId = id;
        mBoxValue = val;
        mBoxType = type;
        mNormalRegion = region;
        mDisplayRegion = mNormalRegion;

        setWidth(width_factor*mNormalRegion.getRegionWidth());
        setHeight(width_factor*mNormalRegion.getRegionHeight());
        setBounds(0, 0, getWidth(), getHeight());
        setOrigin(getWidth()/2, getHeight()/2);

        setBoxType(type);

        addListener(new InputListener()
        {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                handleTouchUp(x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                handleTouchDown(x, y);
                // Returning true claims the touch, so this actor also receives the matching
                // touchUp.
                return true;
            }
        });
    }

    public void handleTouchDown(float x, float y)
    {
        if(mListener == null){
            return;
        }

        mDownX = x;
        mDownY = y;
    }

    public void handleTouchUp(float x, float y)
    {
        if(mListener == null){
            return;
        }
        // Both points are in this actor's local coordinates, so the direction is measured from
        // where the press began on the box.
        mListener.onBoxMoveEvent(this, PointUtil.getDirection(mDownX, mDownY, x, y));
        mDownX = 0;
        mDownY = 0;
    }

    public void setBoxEventListener(IBoxEventListener l)
    {
        mListener = l;
    }

    public int getBoxId()
    {
        return mBoxId;
    }

    public int getBoxValue()
    {
        return mBoxValue;
    }

    public void setBoxType(int type)
    {
        mBoxType = type;
        // Only TYPE_NUMBER is touchable; empty, rock and any unknown type ignore input.
        switch(mBoxType)
        {
        case TYPE_EMPTY:
        case TYPE_ROCK:
        default:{
            setTouchable(Touchable.disabled);
        }
        break;
        case TYPE_NUMBER:{
            setTouchable(Touchable.enabled);
        }
        break;
        }
    }

    public int getBoxType()
    {
        return mBoxType;
    }

    /**
     * 将该盒子绑定到指定的格子里
     * @param slot
     */
    public void bindToSlot(GridSlot slot, int anim)
    {
        mGridSlot = slot;
        // The slot's previous box info is overwritten, and any slot this box was bound to before
        // is not cleared here.
        mGridSlot.setBoxInfo(mBoxId, mBoxValue);

        // Slot coordinates are truncated to whole pixels before use.
        int nx = (int)slot.getX();
        int ny = (int)slot.getY();

        switch(anim)
        {
        default:
        case ANIM_NONE:
        {
            setX(nx);
            setY(ny);
        }
        break;
        case ANIM_APPEAR_FROM_SLOT_CENTER:
            setX(nx);
            setY(ny);
            // Scale jumps to 0 first, so the box grows from its centre to full size.
            this.addAction(Actions.sequence(Actions.scaleTo(0,0), Actions.scaleTo(1.0f, 1.0f, GameConstants.DURATION_BOX_APPEAR)));
        break;
        case ANIM_MOVE_TO_TARGET:
            // The box slides from its current position, so its start point is wherever it stands
            // when this is called.
            this.addAction(Actions.sequence(Actions.moveTo(nx, ny, GameConstants.DURATION_BIND_BOX_TO_SLOT)));
        break;
        }
    }

    public void unbindFromSlot()
    {
        // This needs a bound slot, because mGridSlot is dereferenced; id -1 and value 0 mark the
        // slot as holding no box.
        mGridSlot.setBoxInfo(-1, 0);
        mGridSlot = null;
    }

    public GridSlot getBindSlot()
    {
        return mGridSlot;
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
        if(mState == STATE_DISAPPEAR){
            return;
        }
        
        if(mBoxType == TYPE_EMPTY){
            return;
        }
        batch.draw(mDisplayRegion, getX(), getY(), getOriginX(), getOriginY(),
            getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
