/*
 * Stand-in for Google Mobile Ads' banner view. No ad server can be reached here: loadAd reports
 * the ad loaded to its listener at once, as the real view does when an ad arrives, and the view
 * then shows a plain grey bar of the banner's size. Each load, pause, resume and destroy is
 * written to standard output as one line, so a run shows what the game asked of the banner.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    private AdSize mAdSize = AdSize.SMART_BANNER;
    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        System.out.println("AdView: ad loaded for " + mAdUnitId);
        setBackgroundColor(Color.GRAY);
        if (mAdListener != null) {
            mAdListener.onAdLoaded();
        }
    }

    public void pause() {
        System.out.println("AdView: paused");
    }

    public void resume() {
        System.out.println("AdView: resumed");
    }

    public void destroy() {
        System.out.println("AdView: destroyed");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = mAdSize.getWidth() < 0 ? MeasureSpec.getSize(widthMeasureSpec)
                : (int) (mAdSize.getWidth() * density);
        setMeasuredDimension(width, (int) (mAdSize.getHeight() * density));
    }
}
