/*
 * Checks rules that need no Robolectric runner. These are LevelManager.computeStars' thresholds
 * for each level, PointUtil.getDirection's four-way swipe mapping, ScoreInfo keeping the fewest
 * moves and most stars, and the ranges and totals of the NumberUtil generators.
 */
package com.evlanor.game.swapnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evlanor.game.swapnumber.core.NumberUtil;
import com.evlanor.game.swapnumber.core.PointUtil;

import org.junit.Test;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The rules that need no device: star thresholds and swipe directions.
 */
public class RulesTest {

    private static LevelInfo level(int level, int bestMoves) {
        // A level whose only varying inputs are the level number and best moves.
        return new LevelInfo(1, 1, level, 1, bestMoves, new int[]{0}, new int[]{0});
    }

    @Test
    public void computeStarsUsesEachLevelsThresholds() {
        // Level 1, best 7: 3 stars up to 9, 2 up to ceil(9 * 1.5) = 14.
        assertEquals(3, LevelManager.computeStars(level(1, 7), 9));
        assertEquals(2, LevelManager.computeStars(level(1, 7), 14));
        assertEquals(1, LevelManager.computeStars(level(1, 7), 15));
        // Level 2, best 10: 3 stars up to 15, 2 up to 23.
        assertEquals(3, LevelManager.computeStars(level(2, 10), 15));
        assertEquals(2, LevelManager.computeStars(level(2, 10), 23));
        assertEquals(1, LevelManager.computeStars(level(2, 10), 24));
        // Level 3, best 10: 3 stars up to 20, 2 up to 30.
        assertEquals(3, LevelManager.computeStars(level(3, 10), 20));
        assertEquals(2, LevelManager.computeStars(level(3, 10), 30));
        assertEquals(1, LevelManager.computeStars(level(3, 10), 31));
    }

    @Test
    public void getDirectionMapsSwipesToTheFourDirections() {
        // y points up in stage coordinates.
        assertEquals(GameConstants.DIRECTION_RIGHT, PointUtil.getDirection(10, 10, 60, 15));
        assertEquals(GameConstants.DIRECTION_UP, PointUtil.getDirection(10, 10, 15, 60));
        assertEquals(GameConstants.DIRECTION_LEFT, PointUtil.getDirection(60, 10, 10, 15));
        assertEquals(GameConstants.DIRECTION_DOWN, PointUtil.getDirection(10, 60, 15, 10));
        // Just under 360 degrees is still right.
        assertEquals(GameConstants.DIRECTION_RIGHT, PointUtil.getDirection(10, 10, 60, 8));
    }

    @Test
    public void scoreInfoKeepsFewestMovesAndMostStars() {
        ScoreInfo score = new ScoreInfo();
        score.updateMoves(9);
        score.updateMoves(12);
        assertEquals(9, score.getMoves());
        score.updateMoves(7);
        assertEquals(7, score.getMoves());

        score.updateStars(2);
        score.updateStars(1);
        assertEquals(2, score.getStars());
        score.updateStars(3);
        assertEquals(3, score.getStars());
    }

    @Test
    public void numberGeneratorsStayInRangeAndKeepTheTotal() {
        // A count of 0 gives null, not an empty array.
        assertNull(NumberUtil.genRandomNumberList(0, 5));
        // 200 draws give any value outside 1 to 3 many chances to show up.
        int[] numbers = NumberUtil.genRandomNumberList(200, 3);
        assertEquals(200, numbers.length);
        for (int number : numbers) {
            assertTrue(number >= 1 && number <= 3);
        }
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 200; i++) {
            int number = NumberUtil.getRandomNumber(random, 5, 6);
            assertTrue(number >= 5 && number <= 6);
        }

        ArrayList<Integer> list = new ArrayList<Integer>(Arrays.asList(4, 1, 3, 5, 2, 2, 9, 1, 6));
        int sum = 0;
        // The nine numbers total 33, and the goal list must add up to the same total.
        for (int goal : NumberUtil.genGoalNumberList(list, 2, 3)) {
            sum += goal;
        }
        assertEquals(33, sum);
        // An empty input gives an empty goal list.
        assertTrue(NumberUtil.genGoalNumberList(new ArrayList<Integer>(), 2, 3).isEmpty());
    }
}
