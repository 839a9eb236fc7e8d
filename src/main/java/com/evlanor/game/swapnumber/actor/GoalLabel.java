/*
 * Draws a goal number as text and compares it with a current value that other code sets.
 * setTextValue measures the text with a GlyphLayout, sizes the actor to it and caches the point
 * where the text is drawn. setPosition refreshes that point as well.
 */
package com.evlanor.game.swapnumber.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class GoalLabel extends AbsActor
{
    private BitmapFont mFont;
    private CharSequence mValueText;
    private GlyphLayout mLayout;
    private int mGoalValue;
    private int mCurValue;

    private float mTextWidth;
    private float mTextHeight;
    private int mTextPosX;
    private int mTextPosY;

    public GoalLabel(BitmapFont font, int goalValue)
    {
        mFont = font;
        mCurValue = 0;
        setTextValue(goalValue);
    }

    public void setGoalValue(int value)
    {
        setTextValue(value);
    }
    
    public void setCurrentValue(int val)
    {
        mCurValue = val;
    }
    
    /**
     * This is plain equality: with a goal of 10, only a current value of exactly 10 matches, and
     * the current value starts at 0.
     */
    public boolean isGoalMatched()
    {
        return mCurValue == mGoalValue;
    }

    private void setTextValue(int value)
    {
        mGoalValue = value;
        mValueText = value + "";

        if(mLayout == null){
            mLayout = new GlyphLayout();
        }else{
            mLayout.reset();
        }
        // The measured width and height become the actor's size, so getWidth reflects the drawn
        // digits; a goal of 128, for example, is measured as the text "128".
        mLayout.setText(mFont, mValueText);

        mTextWidth = mLayout.width;
        mTextHeight = mLayout.height;

        setWidth(mTextWidth);
        setHeight(mTextHeight);
        updateTextPosition();
    }

    public float getTextWidth()
    {
        return mTextWidth;
    }

    public float getTextHeight()
    {
        return mTextHeight;
    }

    @Override
    public void setPosition(float x, float y)
    {
        super.setPosition(x, y);
        updateTextPosition();
    }

    private void updateTextPosition()
    {
        mTextPosX = (int)getX();
        // BitmapFont draws downward from the given y, so adding the text height puts the bottom of
        // the text on the actor's y. Only setPosition and setTextValue refresh this point.
        mTextPosY = (int)(getY()+mTextHeight);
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
        // The font is set to a fixed grey before each draw.
        mFont.setColor(0.301f, 0.301f, 0.301f, 1.0f);
        mFont.draw(batch, mValueText, mTextPosX, mTextPosY);
    }
}
