/*
 * Text button for choosing a level from a menu: releasing a touch inside it passes its stored
 * level (1 unless setLevel changed it) to one listener. Touches that end outside the button, or
 * arrive while no listener is set, produce no callback.
 */
package com.evlanor.game.swapnumber.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class MenuButton extends TextButton {

    private IMenuButtonListener mListener;

    private int mLevel = 1;

    public MenuButton(String text, TextButtonStyle style) {
        super(text, style);

        setTouchable(Touchable.enabled);
        addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Bounds are in local coordinates, so sliding off the button before lifting
                // cancels the click.
                if ((x < 0) || (x > getWidth()) || (y < 0) || (y > getHeight())) return;

                if (mListener != null) {
                    mListener.onMenuButtonClick(mLevel);
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true keeps the touch routed to this listener so touchUp fires.
                return true;
            }
        });
    }

    public void setButtonListener(IMenuButtonListener listener) {
        mListener = listener;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Only delegates; the button draws exactly as a plain text button.
        super.draw(batch, parentAlpha);
    }

    public interface IMenuButtonListener {
        void onMenuButtonClick(int level);
    }
}
