/*
 * Opens each of the three levels from the menu and backs out again. It checks that the managed
 * shader count ends where it began, and that back on the menu finishes the activity.
 */
package com.evlanor.game.swapnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.evlanor.game.swapnumber.device.Phone;
import com.evlanor.game.swapnumber.screen.LevelScreen;
import com.evlanor.game.swapnumber.screen.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void buttonsOpenTheirLevelAndBackExits() {
        Phone phone = Phone.start();
        Play.waitForMenu(phone);
        // Counted once the menu is up, so only the screens opened after this point are measured.
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        // The three menu buttons share x 360 and lie 150 apart, the same spacing Play.open uses.
        float[] buttonY = {670, 820, 970};
        for (int level = 1; level <= 3; level++) {
            phone.tap(360, buttonY[level - 1]);
            assertTrue(phone.getScreen() instanceof LevelScreen);
            assertEquals(level, Play.field(phone.getScreen(), "mLevel"));
            phone.back();
            assertTrue(phone.getScreen() instanceof MenuScreen);
        }
        // The screens left behind released their stages' batches.
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
        // Only the final back, pressed on the menu, should finish the activity.
        assertFalse(phone.getActivity().isFinishing());
        phone.back();
        assertTrue(phone.getActivity().isFinishing());
        phone.finish();
    }
}
