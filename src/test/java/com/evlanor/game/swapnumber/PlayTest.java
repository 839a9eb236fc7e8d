/*
 * Plays level 1-2 through swipes and checks the rules a swipe obeys, the move counter and the
 * column goal bulbs. It then checks the dashboard's restart and back buttons and the back key. The
 * helpers reach the slots, dashboard and bulbs through Play.field on the current screen. They are
 * called again after each step because restart replaces the screen.
 */
package com.evlanor.game.swapnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.evlanor.game.swapnumber.actor.GoalActor;
import com.evlanor.game.swapnumber.actor.GridSlot;
import com.evlanor.game.swapnumber.device.Phone;
import com.evlanor.game.swapnumber.screen.ClassicScreen;
import com.evlanor.game.swapnumber.screen.LevelScreen;
import com.evlanor.game.swapnumber.stage.DashboardStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private static GridSlot[][] slots(Phone phone) {
        // Indexed [row][column]; a value of 0 is the empty slot.
        return (GridSlot[][]) Play.field(Play.field(phone.getScreen(), "mClassicStage"), "mSlots");
    }

    private static DashboardStage dashboard(Phone phone) {
        return (DashboardStage) Play.field(phone.getScreen(), "mDashboardStage");
    }

    private static boolean columnBulbLit(Phone phone, int col) {
        Object goals = Play.field(Play.field(phone.getScreen(), "mClassicStage"), "mGoalMgr");
        return (Boolean) Play.field(((GoalActor[]) Play.field(goals, "mVerticalGoalActors"))[col],
                "mIsFinish");
    }

    @Test
    public void swipeSlidesABoxIntoTheEmptySlotAndDashboardWorks() {
        Phone phone = Phone.start();
        Play.waitForMenu(phone);
        // Level 1-2 starts as 4 5 2 / 4 2 1 / 3 _ 2; its goals are the sums of 5 2 _ / 4 4 1 / 3 2 2.
        Play.open(phone, 1, 2);
        assertEquals("1-2", Play.field(dashboard(phone), "mLevelText").toString());
        assertFalse(columnBulbLit(phone, 2));

        // Toward the edge, and toward a box: nothing moves.
        Play.swipes(phone, "20L 10R");
        assertEquals(0, dashboard(phone).getMoves());
        assertEquals(3, slots(phone)[2][0].getBoxValue());
        assertEquals(0, slots(phone)[2][1].getBoxValue());

        // Row 2, column 2 holds 2 and the empty slot is to its left, so this swipe slides it in.
        Play.swipes(phone, "22L");
        assertEquals(1, dashboard(phone).getMoves());
        assertEquals("Moves: 1", Play.field(dashboard(phone), "mMovesText").toString());
        assertEquals(2, slots(phone)[2][1].getBoxValue());
        assertEquals(0, slots(phone)[2][2].getBoxValue());
        // The last column now sums 2 + 1 + 0 = 3, its goal; the first does not.
        assertTrue(columnBulbLit(phone, 2));
        assertFalse(columnBulbLit(phone, 0));

        Screen played = phone.getScreen();
        // This tap restarts the level: a new play screen with moves back at 0 and the grid at its
        // start.
        phone.tap(640, 230);
        assertNotSame(played, phone.getScreen());
        assertTrue(phone.getScreen() instanceof ClassicScreen);
        assertEquals(0, dashboard(phone).getMoves());
        assertEquals(2, slots(phone)[2][2].getBoxValue());

        phone.tap(80, 230);
        assertTrue(phone.getScreen() instanceof LevelScreen);
        Play.tapSubLevel(phone, 2);
        // The back key on the play screen also returns to the level list.
        phone.back();
        assertTrue(phone.getScreen() instanceof LevelScreen);
        phone.finish();
    }
}
