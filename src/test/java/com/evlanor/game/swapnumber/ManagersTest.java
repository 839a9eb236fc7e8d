/*
 * Builds GridManager and GoalManager directly on the running game's resources. That is why setUp
 * waits for the splash to load the textures they draw with, and tearDown finishes the activity.
 * One test checks neighbour lookup at the grid's edges. The other sets a 2 by 2 grid and its goal
 * values by hand, then checks which goal bulbs light and whether refreshGoals reports every goal
 * met.
 */
package com.evlanor.game.swapnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evlanor.game.swapnumber.actor.GoalActor;
import com.evlanor.game.swapnumber.actor.GoalLabel;
import com.evlanor.game.swapnumber.actor.GridSlot;
import com.evlanor.game.swapnumber.device.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The grid and goal rules, on the game's own loaded resources.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagersTest {

    private Phone mPhone;

    @Before
    public void setUp() {
        mPhone = Phone.start();
        // Waits only for the textures, not for the menu, since these tests build their own
        // managers.
        Play.waitForTextures(mPhone);
    }

    @After
    public void tearDown() {
        mPhone.finish();
    }

    @Test
    public void findNearbySlotStopsAtTheEdges() {
        // 2 rows by 3 columns; slots are indexed [row][column].
        GridManager grid = new GridManager(mPhone.getGame(), 2, 3, 1f);
        GridSlot[][] slots = grid.getSlots();
        // Corner [0][0] has no neighbour to the left or above, and the opposite corner [1][2] has
        // none to the right or below.
        assertNull(grid.findNearbySlot(slots[0][0], GameConstants.DIRECTION_LEFT));
        assertNull(grid.findNearbySlot(slots[0][0], GameConstants.DIRECTION_UP));
        assertSame(slots[0][1], grid.findNearbySlot(slots[0][0], GameConstants.DIRECTION_RIGHT));
        assertSame(slots[1][0], grid.findNearbySlot(slots[0][0], GameConstants.DIRECTION_DOWN));
        assertNull(grid.findNearbySlot(slots[1][2], GameConstants.DIRECTION_RIGHT));
        assertNull(grid.findNearbySlot(slots[1][2], GameConstants.DIRECTION_DOWN));
        assertSame(slots[1][1], grid.findNearbySlot(slots[1][2], GameConstants.DIRECTION_LEFT));
        assertSame(slots[0][2], grid.findNearbySlot(slots[1][2], GameConstants.DIRECTION_UP));
        assertNull(grid.findNearbySlot(slots[1][1], 0));
    }

    private static boolean lit(GoalActor bulb) {
        // The bulb's private lit state.
        return (Boolean) Play.field(bulb, "mIsFinish");
    }

    @Test
    public void refreshGoalsLightsMatchedSumsAndReportsAllMatched() {
        // 1 2 / 3 4: columns sum to 4 and 6, rows to 3 and 7.
        GridSlot[][] slots = new GridManager(mPhone.getGame(), 2, 2, 1f).getSlots();
        slots[0][0].setBoxInfo(1, 1);
        slots[0][1].setBoxInfo(2, 2);
        slots[1][0].setBoxInfo(3, 3);
        slots[1][1].setBoxInfo(4, 4);
        GoalManager goals = new GoalManager(mPhone.getGame(), 2, 2);
        GoalLabel[] columns = goals.getVerticalGoalLabels();
        GoalLabel[] rows = goals.getHorizontalGoalLabels();
        columns[0].setGoalValue(4);
        columns[1].setGoalValue(6);
        rows[0].setGoalValue(3);
        rows[1].setGoalValue(7);
        // All four sums match, so refreshGoals returns true and lights the bulbs.
        assertTrue(goals.refreshGoals(slots, 2, 2));
        assertTrue(lit(goals.getVerticalGoalActors()[0]));
        assertTrue(lit(goals.getHorizontalGoalActors()[1]));

        columns[0].setGoalValue(5);
        // Column 0 now wants 5 but sums to 4, so that bulb goes out and the result is false, while
        // the other three stay lit.
        assertFalse(goals.refreshGoals(slots, 2, 2));
        assertFalse(lit(goals.getVerticalGoalActors()[0]));
        assertTrue(lit(goals.getVerticalGoalActors()[1]));
        assertTrue(lit(goals.getHorizontalGoalActors()[0]));

        columns[1].setGoalValue(0);
        rows[0].setGoalValue(0);
        rows[1].setGoalValue(0);
        // Every sum here is positive, so a goal of 0 can't match and every bulb is off.
        assertFalse(goals.refreshGoals(slots, 2, 2));
        assertFalse(lit(goals.getVerticalGoalActors()[1]));
        assertFalse(lit(goals.getHorizontalGoalActors()[0]));
        assertFalse(lit(goals.getHorizontalGoalActors()[1]));
    }
}
