/*
 * Walks from the menu to the Middle level list and checks it holds 25 buttons labelled 01 to 25 in
 * order. It opens sub-level 7, then returns by the back key and by the on-screen back button.
 * Finally it opens the Hard list and leaves it with the back key.
 */
package com.evlanor.game.swapnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evlanor.game.swapnumber.device.Phone;
import com.evlanor.game.swapnumber.screen.ClassicScreen;
import com.evlanor.game.swapnumber.screen.LevelScreen;
import com.evlanor.game.swapnumber.screen.MenuScreen;
import com.evlanor.game.swapnumber.widget.LevelButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelScreenTest {

    @Test
    public void listsSubLevelsPlaysOneAndGoesBack() {
        Phone phone = Phone.start();
        Play.waitForMenu(phone);
        // y 820 is the second menu button, level 2 by Play.open's 670 + 150 * (level - 1).
        phone.tap(360, 820);
        assertEquals("Middle", Play.field(phone.getScreen(), "mLevelText"));
        Table table = (Table) Play.field(phone.getScreen(), "mLevelTable");
        assertEquals(25, table.getChildren().size);
        int index = 1;
        for (Actor button : table.getChildren()) {
            assertEquals(String.format("%02d", index++),
                    ((LevelButton) button).getText().toString());
        }

        // Sub-level 7 is the second button of the second row: x = 115 + 120 * 1 = 235 and y = 366
        // + 146 * 1 = 512.
        Play.tapSubLevel(phone, 7);
        assertTrue(phone.getScreen() instanceof ClassicScreen);
        assertEquals(2, Play.field(phone.getScreen(), "mLevel"));
        assertEquals(7, Play.field(phone.getScreen(), "mSubLevel"));

        phone.back();
        assertTrue(phone.getScreen() instanceof LevelScreen);
        assertEquals(2, Play.field(phone.getScreen(), "mLevel"));
        // This tap leads from the level list back to the menu, as the next assert checks.
        phone.tap(70, 70);
        assertTrue(phone.getScreen() instanceof MenuScreen);

        phone.tap(360, 970);
        assertEquals("Hard", Play.field(phone.getScreen(), "mLevelText"));
        phone.back();
        assertTrue(phone.getScreen() instanceof MenuScreen);
        phone.finish();
    }
}
