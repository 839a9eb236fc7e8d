package com.evlanor.game.swapnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.evlanor.game.swapnumber.device.Phone;
import com.evlanor.game.swapnumber.screen.MenuScreen;
import com.evlanor.game.swapnumber.screen.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashLoadsResourcesThenMenu() {
        Phone phone = Phone.start();
        Play.waitForTextures(phone);
        // The sounds load right after the textures.
        phone.waitSeconds(0.5);

        // FLAG_FULLSCREEN is one bit of the window flags, so the masked value is non-zero only
        // when that bit is set.
        assertTrue((phone.getActivity().getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(phone.getBanner());
        assertTrue(phone.getScreen() instanceof SplashScreen);

        SwapNumberGame game = phone.getGame();
        assertNotNull(game.mGoalLabelFnt);
        assertNotNull(game.mCustomFnt);
        assertNotNull(game.mComicFnt);
        for (String region : new String[]{"box09", "next_btn_on", "grid_slot", "grid_bg",
                "dashboard_bg"}) {
            // The region name is the assertion message, so a failure names the missing region.
            assertNotNull(region, game.mSkin.getRegion(region));
        }
        assertNotNull(AssetManager.getTouchedSound());
        assertNotNull(AssetManager.getCompleteSound());
        assertNotNull(AssetManager.getCompleteRecordSound());
        assertEquals(25, game.mEasyScoreInfo.length);
        assertEquals(25, game.mHardScoreInfo.length);

        phone.waitSeconds(1);
        assertTrue(phone.getScreen() instanceof SplashScreen);
        Play.waitForMenu(phone);
        assertTrue(phone.getScreen() instanceof MenuScreen);
        // finish stops the GL thread and rethrows the first failure it recorded.
        phone.finish();
    }
}
