package com.evlanor.game.swapnumber.core;

import com.badlogic.gdx.math.Vector2;

public class PointUtil {
    private static Vector2 mDownPoint = new Vector2();
    private static Vector2 mUpPoint = new Vector2();
    private static Vector2 mDirection = new Vector2();

    // Maps the angle of the swipe vector to a direction code.
    public static int getDirection(float downX, float downY, float upX, float upY) {
        // The static vectors are shared by every call, so calls must not overlap.
        mDownPoint.set(downX, downY).nor();
        mUpPoint.set(upX, upY).nor();
        mDirection.set(upX - downX, upY - downY);

        // angle() gives degrees counterclockwise from the +x axis in the range 0 to 360. The value
        // is truncated to int before the bucket checks.
        int angle = (int) mDirection.angle();
        if (0 <= angle && angle < 45) {
            return 3;
        } else if (45 <= angle && angle < 135) {
            return 2;
        } else if (135 <= angle && angle < 225) {
            return 1;
        } else if (225 <= angle && angle < 315) {
            return 4;
        } else {
            return 3;
        }
    }
}
