/*
 * Text button for picking a level: a release inside it reports its level and sub-level to a
 * listener, and it draws a row of up to three star images below itself. setLevel and setStars
 * configure what it reports and draws; both default to level 1-1 with no stars.
 */
package com.evlanor.game.swapnumber.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class LevelButton extends TextButton {

    private ILevelButtonListener mListener;

    private TextureRegion mStarRegion;
    private int mLevel    = 1;
    private int mSubLevel = 1;
    private int mStars;

    public LevelButton(String text, TextButtonStyle style, TextureRegion starRegion) {
        super(text, style);

        mStarRegion = starRegion;
        mStars = 0;

        setTouchable(Touchable.enabled);
        addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Releases outside the button's local bounds are treated as cancelled and reported
                // to no one.
                if ((x < 0) || (x > getWidth()) || (y < 0) || (y > getHeight())) return;

                if (mListener != null) {
                    mListener.onLevelButtonClick(mLevel, mSubLevel);
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Claiming the touch here is what makes touchUp arrive at this listener.
                return true;
            }
        });
    }

    public void setButtonListener(ILevelButtonListener listener) {
        mListener = listener;
    }

    public void setLevel(int level, int subLevel) {
        mLevel    = level;
        mSubLevel = subLevel;
    }

    public void setStars(int starCount) {
        // Only capped above: a count of 3 or more draws three stars, while zero or a negative
        // count draws none because the loop in draw never runs.
        mStars = Math.min(3, starCount);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Stars start 8 units in from the left edge and 25 units below the button's bottom; with a
        // 20-wide star region they land at x + 8, x + 36 and x + 64.
        int posX = (int)(getX() + 8);
        float posY = getY() - 25;

        for (int i = 0; i < mStars; i++) {
            batch.draw(mStarRegion, posX, posY);
            posX += mStarRegion.getRegionWidth() + 8;
        }
    }

    public interface ILevelButtonListener {
        void onLevelButtonClick(int level, int subLevel);
    }
}
