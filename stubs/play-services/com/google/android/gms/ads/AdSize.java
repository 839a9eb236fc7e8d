/*
 * Stand-in for Google Mobile Ads: the banner size AndroidLauncher asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /** Full width of the screen, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    private final int mWidthDp;
    private final int mHeightDp;

    public AdSize(int widthDp, int heightDp) {
        mWidthDp = widthDp;
        mHeightDp = heightDp;
    }

    public int getWidth() {
        return mWidthDp;
    }

    public int getHeight() {
        return mHeightDp;
    }
}
