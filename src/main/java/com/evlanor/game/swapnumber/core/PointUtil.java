package com.evlanor.game.swapnumber.core;

import com.badlogic.gdx.math.Vector2;
import com.evlanor.game.swapnumber.GameConstants;

public class PointUtil {
    private static Vector2 mDirection = new Vector2();

    // Maps the angle of the swipe vector to a direction code.
    public static int getDirection(float downX, float downY, float upX, float upY) {
        // The static vector is shared by every call, so calls must not overlap.
        mDirection.set(upX - downX, upY - downY);

        // angle() gives degrees counterclockwise from the +x axis in the range 0 to 360. The value
        // is truncated to int before the bucket checks.
        int angle = (int) mDirection.angle();
        if (0 <= angle && angle < 45) {
            return GameConstants.DIRECTION_RIGHT;
        } else if (45 <= angle && angle < 135) {
            return GameConstants.DIRECTION_UP;
        } else if (135 <= angle && angle < 225) {
            return GameConstants.DIRECTION_LEFT;
        } else if (225 <= angle && angle < 315) {
            return GameConstants.DIRECTION_DOWN;
        } else {
            return GameConstants.DIRECTION_RIGHT;
        }
    }
}
