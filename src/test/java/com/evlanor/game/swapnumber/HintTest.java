/*
 * Checks that the finger hint shows only on the first play of level 1-1. Opening 1-2 first leaves
 * the first-launch flag set; the first 1-1 shows the finger and clears the flag; a second 1-1
 * shows none.
 */
package com.evlanor.game.swapnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evlanor.game.swapnumber.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HintTest {

    private static Object finger(Phone phone) {
        // The finger actor lives on the play stage; null means no hint was created.
        return Play.field(Play.field(phone.getScreen(), "mClassicStage"), "mFingerActor");
    }

    @Test
    public void hintShowsOnTheFirstPlayOfLevel11Only() {
        Phone phone = Phone.start();
        Play.waitForMenu(phone);
        Play.open(phone, 1, 2);
        // Opening another sub-level first neither shows the hint nor uses up the first-launch
        // flag.
        assertNull(finger(phone));
        assertTrue(Settings.isFirstLaunch(phone.getActivity()));

        phone.back();
        Play.tapSubLevel(phone, 1);
        assertNotNull(finger(phone));
        assertFalse(Settings.isFirstLaunch(phone.getActivity()));

        phone.back();
        Play.tapSubLevel(phone, 1);
        assertEquals(1, Play.field(phone.getScreen(), "mSubLevel"));
        assertNull(finger(phone));
        phone.finish();
    }
}
