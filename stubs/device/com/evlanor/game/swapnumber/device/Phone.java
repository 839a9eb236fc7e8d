/*
 * Device stand-in: the phone that Robolectric cannot fully be. It builds AndroidLauncher with
 * Robolectric (the launcher's own onCreate does the rest), plays GLSurfaceView's GL thread for the
 * backend's renderer (surface created, 720x1280, then a frame about every 16 ms until finish,
 * through pause and destroy), delivers taps, swipes and the Back key to the game view in screen
 * pixels (y down), and runs the main looper's messages as time passes.
 */
package com.evlanor.game.swapnumber.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.evlanor.game.swapnumber.AndroidLauncher;
import com.evlanor.game.swapnumber.SwapNumberGame;
import com.google.android.gms.ads.AdView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public final class Phone {

    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;

    private static final long FRAME_MILLIS = 16;
    /** After each touch: time for the game to take it in and for its animations to end. */
    private static final double SETTLE_SECONDS = 0.5;

    private static Phone sLast;

    private final ActivityController<AndroidLauncher> mController;
    private final AndroidLauncher mActivity;
    private final View mGameView;
    private final Thread mGlThread;
    private volatile boolean mRunning = true;
    private volatile Throwable mFailure;

    private Phone(ActivityController<AndroidLauncher> controller) {
        mController = controller;
        mActivity = controller.get();
        final AndroidGraphics graphics = (AndroidGraphics) mActivity.getGraphics();
        mGameView = graphics.getView();
        mGlThread = new Thread(new Runnable() {
            @Override
            public void run() {
                GL10 gl = EGLContext.getGL10();
                try {
                    graphics.onSurfaceCreated(gl, EGLContext.getConfig());
                    graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
                } catch (Throwable t) {
                    mFailure = t;
                }
                while (mRunning) {
                    try {
                        graphics.onDrawFrame(gl);
                    } catch (Throwable t) {
                        // The first failure is kept for the caller; frames go on, since pause
                        // and destroy wait for one.
                        if (mFailure == null) {
                            mFailure = t;
                        }
                    }
                    try {
                        Thread.sleep(FRAME_MILLIS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "GL stand-in");
        mGlThread.setDaemon(true);
        mGlThread.start();
    }

    /**
     * Starts AndroidLauncher as the phone would, and its GL thread.
     */
    public static Phone start() {
        // A run that ended without finish leaves its GL thread drawing: it stops here.
        if (sLast != null) {
            sLast.mRunning = false;
        }
        sLast = new Phone(Robolectric.buildActivity(AndroidLauncher.class).setup());
        return sLast;
    }

    public AndroidLauncher getActivity() {
        return mActivity;
    }

    public SwapNumberGame getGame() {
        return (SwapNumberGame) mActivity.getApplicationListener();
    }

    public Screen getScreen() {
        return ((Game) getGame()).getScreen();
    }

    public AdView getBanner() {
        ViewGroup layout = (ViewGroup) mGameView.getParent();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof AdView) {
                return (AdView) layout.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The screen that the game shows and the banner's state, e.g. "MenuScreen, banner gone".
     */
    public String describe() {
        Screen screen = getScreen();
        int visibility = getBanner().getVisibility();
        return (screen == null ? "no screen" : screen.getClass().getSimpleName()) + ", banner "
                + (visibility == View.VISIBLE ? "visible"
                : visibility == View.INVISIBLE ? "invisible" : "gone");
    }

    /**
     * Lets time pass: the GL thread draws its frames and the main looper runs what is due.
     */
    public void waitSeconds(double seconds) {
        long last = System.nanoTime();
        long end = last + (long) (seconds * 1e9);
        while (last < end) {
            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // The looper's clock moves as far as real time has, so delayed messages stay on time.
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
            last = now;
            checkFailure();
        }
    }

    public void tap(float x, float y) {
        swipe(x, y, x, y);
    }

    public void swipe(float fromX, float fromY, float toX, float toY) {
        long downTime = SystemClock.uptimeMillis();
        touch(downTime, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(downTime, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(downTime, MotionEvent.ACTION_UP, toX, toY);
        waitSeconds(SETTLE_SECONDS);
    }

    public void back() {
        mGameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        mGameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitSeconds(SETTLE_SECONDS);
    }

    private void touch(long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        mGameView.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The activity goes to the background and comes back, as when the user switches apps.
     */
    public void pauseAndResume() {
        mController.pause();
        waitSeconds(SETTLE_SECONDS);
        mController.resume();
        waitSeconds(SETTLE_SECONDS);
    }

    /**
     * Pauses, stops and destroys the activity, then ends the GL thread.
     */
    public void finish() {
        mController.pause().stop().destroy();
        mRunning = false;
        try {
            mGlThread.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        checkFailure();
    }

    private void checkFailure() {
        if (mFailure != null) {
            throw new AssertionError("the game failed on the GL thread", mFailure);
        }
    }
}
