/*
 * Checks that the banner follows the play screen. It loads two seconds after a level opens, hides
 * when the player leaves, stays hidden if an ad arrives while hidden, and stays hidden when there
 * is no network. Standard output is captured with Play.captureOutput and searched for the "ad
 * loaded", "AdView: paused" and "AdView: resumed" lines, then restored in the finally block.
 */
package com.evlanor.game.swapnumber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.evlanor.game.swapnumber.device.Phone;
import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerShowsTwoSecondsIntoPlayAndHidesOnLeaving() {
        Phone phone = Phone.start();
        Play.waitForMenu(phone);
        ByteArrayOutputStream output = Play.captureOutput();
        try {
            Play.open(phone, 1, 2);
            // Right after opening level 1-2 nothing has loaded yet; the first load comes only
            // after the two-second wait.
            assertEquals(0, Play.count(output.toString(), "ad loaded"));
            phone.waitSeconds(2);
            assertEquals(1, Play.count(output.toString(), "ad loaded"));
            assertEquals(View.VISIBLE, phone.getBanner().getVisibility());

            // This tap leaves the play screen for the level list, the same tap PlayTest asserts
            // lands on LevelScreen.
            phone.tap(80, 230);
            assertEquals(View.INVISIBLE, phone.getBanner().getVisibility());
            // An ad refreshed while hidden stays hidden.
            ((AdListener) Play.field(phone.getBanner(), "mAdListener")).onAdLoaded();
            assertEquals(View.INVISIBLE, phone.getBanner().getVisibility());
            Play.tapSubLevel(phone, 2);
            assertEquals(View.INVISIBLE, phone.getBanner().getVisibility());
            phone.waitSeconds(2);
            assertEquals(View.VISIBLE, phone.getBanner().getVisibility());
            // Reopening a sub-level shows the banner again without a second "ad loaded" line.
            assertEquals(1, Play.count(output.toString(), "ad loaded"));

            // Shown again, the ad was resumed; then the activity pauses and resumes it.
            phone.pauseAndResume();
            assertEquals(1, Play.count(output.toString(), "AdView: paused"));
            // Two resumes: one from showing the banner again, one from the activity's own resume.
            assertEquals(2, Play.count(output.toString(), "AdView: resumed"));

            // Offline, leaving the play screen still hides the banner, and playing shows nothing.
            ConnectivityManager connectivity = (ConnectivityManager)
                    phone.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network, ConnectivityManager reports none, so the game sees the
            // device as offline.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            phone.tap(80, 230);
            assertEquals(View.INVISIBLE, phone.getBanner().getVisibility());
            Play.tapSubLevel(phone, 2);
            phone.waitSeconds(2);
            assertEquals(View.INVISIBLE, phone.getBanner().getVisibility());
        } finally {
            // Restoring in finally keeps a failed assertion from leaving System.out redirected for
            // the tests that run after this one.
            Play.restoreOutput();
        }
        phone.finish();
    }
}
