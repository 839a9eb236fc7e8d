package com.evlanor.game.swapnumber;

import static org.junit.Assert.assertEquals;

import com.evlanor.game.swapnumber.core.PointUtil;

import org.junit.Test;

/**
 * The rules that need no device: star thresholds and swipe directions.
 */
public class RulesTest {

    private static LevelInfo level(int level, int bestMoves) {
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
}
