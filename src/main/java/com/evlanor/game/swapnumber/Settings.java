/*
 * Keeps a first-launch flag in Android's default shared preferences. It reads true until
 * setFirstLaunchDisabled stores false.
 */
package com.evlanor.game.swapnumber;

import android.content.Context;
import android.preference.PreferenceManager;

public class Settings {

    private static final String PREF_KEY_FIRST_LAUNCH = "first_launch";

    public static boolean isFirstLaunch(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx)
                .getBoolean(PREF_KEY_FIRST_LAUNCH, true);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * isFirstLaunch sees false straight away.
     */
    public static void setFirstLaunchDisabled(Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean(PREF_KEY_FIRST_LAUNCH, false)
                .apply();
    }

}
