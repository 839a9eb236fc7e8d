/*
 * Stand-in for Google Mobile Ads (not served by any registry here): the calls AndroidLauncher
 * makes, with no ad server behind them.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * There is no ad service to set up.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
