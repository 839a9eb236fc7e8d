/*
 * Stand-in for Google Mobile Ads: the callback AndroidLauncher overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
