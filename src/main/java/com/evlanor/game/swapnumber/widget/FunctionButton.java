/*
 * Image button that reports a fixed function id (menu, restart, resume, next, back) to a single
 * listener when a touch is released inside it. The id is chosen at construction; the listener can
 * be set or replaced later.
 */
package com.evlanor.game.swapnumber.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class FunctionButton extends ImageButton {
    public static final int ID_TO_MENU  = 1;
    public static final int ID_RESTART  = 2;
    public static final int ID_RESUME   = 3;
    public static final int ID_NEXT     = 4;
    public static final int ID_BACK     = 5;

    private int mFunctionId;

    private IFunctionButtonListener mListener;

    public FunctionButton(ImageButtonStyle style, int functionId) {
        super(style);

        mFunctionId = functionId;

        setTouchable(Touchable.enabled);
        addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Coordinates are local to the button, so a press dragged off the button before
                // release is ignored as a cancelled click.
                if ((x < 0) || (x > getWidth()) || (y < 0) || (y > getHeight())) return;

                // Clicks made before setButtonListener is called are dropped.
                if (mListener != null) {
                    mListener.onFunctionButtonClick(mFunctionId);
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch so this listener receives the matching touchUp.
                return true;
            }
        });
    }

    public void setButtonListener(IFunctionButtonListener listener) {
        mListener = listener;
    }

    public interface IFunctionButtonListener {
        void onFunctionButtonClick(int functionId);
    }
}
