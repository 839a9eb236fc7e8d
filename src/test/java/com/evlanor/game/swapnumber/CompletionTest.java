/*
 * Solves level 1-1 and checks the score panel the play screen shows. It then drives the panel's
 * restart, next and menu buttons, including next wrapping from sub-level 25 back to 1. Every check
 * reads private fields through Play.field, so renaming a field such as mScoreStage, mMaxStars or
 * mIsGameCompleted breaks these tests. Shader counts and a texture handle taken before restart
 * show that the replaced play screen let go of what it created.
 */
package com.evlanor.game.swapnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.evlanor.game.swapnumber.device.Phone;
import com.evlanor.game.swapnumber.screen.ClassicScreen;
import com.evlanor.game.swapnumber.screen.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompletionTest {

    /**
     * Looked up again on each call, because restart and next replace the play screen and its
     * panel.
     */
    private static Object scorePanel(Phone phone) {
        return Play.field(phone.getScreen(), "mScoreStage");
    }

    /**
     * A fresh play screen at the given level and sub-level, not yet completed.
     */
    private static void assertPlaying(Phone phone, int level, int subLevel) {
        assertTrue(phone.getScreen() instanceof ClassicScreen);
        assertEquals(level, Play.field(phone.getScreen(), "mLevel"));
        assertEquals(subLevel, Play.field(phone.getScreen(), "mSubLevel"));
        assertEquals(false, Play.field(phone.getScreen(), "mIsGameCompleted"));
    }

    @Test
    public void solvingShowsTheScorePanelAndItsButtonsWork() {
        Phone phone = Play.startAndSolveLevel11();
        assertEquals(true, Play.field(phone.getScreen(), "mIsGameCompleted"));
        assertEquals(true, Play.field(scorePanel(phone), "mShowMovesText"));
        assertEquals(3, Play.field(scorePanel(phone), "mMaxStars"));
        // Play.SOLVE_1_1 is four moves, and the best shown is also 4, so this first solve counts
        // as a record.
        assertEquals("MOVES: 4", Play.field(scorePanel(phone), "mUserMovesText"));
        assertEquals("BEST: 4", Play.field(scorePanel(phone), "mBestMovesText"));
        assertEquals(true, Play.field(scorePanel(phone), "mIsRecord"));
        // Input has stopped: a box beside the empty slot stays.
        Play.swipes(phone, "11R");
        assertEquals(4, Play.field(Play.field(phone.getScreen(), "mClassicStage"), "mUserMoves"));
        // Both are taken before restart so that the later asserts can compare against the screen
        // that restart throws away.
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        TextureRegion panelBackground = (TextureRegion) Play.field(
                Play.field(scorePanel(phone), "mBgActor"), "mBackgroundRegion");

        // Restart, and solve again with two detours: 8 moves, 2 stars, best still 4.
        phone.tap(360, 940);
        assertPlaying(phone, 1, 1);
        // libGDX sets a texture's handle to 0 when it is deleted, so 0 shows the old panel's
        // background texture was disposed.
        assertEquals(0, panelBackground.getTexture().getTextureObjectHandle());
        // Two right-left detours add 4 moves before the known solution, giving 8 in all.
        Play.swipes(phone, "20R 21L 20R 21L " + Play.SOLVE_1_1);
        phone.waitSeconds(1);
        assertEquals(2, Play.field(scorePanel(phone), "mMaxStars"));
        assertEquals("MOVES: 8", Play.field(scorePanel(phone), "mUserMovesText"));
        assertEquals("BEST: 4", Play.field(scorePanel(phone), "mBestMovesText"));
        assertEquals(false, Play.field(scorePanel(phone), "mIsRecord"));
        // The play screen left behind released what it made.
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());

        // Next from sub-level 1 opens sub-level 2.
        phone.tap(600, 940);
        assertPlaying(phone, 1, 2);

        // Next from the last sub-level wraps to the first.
        phone.back();
        // Sub-level 25 is the last one, so solving it and tapping next must wrap to 1-1.
        Play.tapSubLevel(phone, 25);
        Play.swipes(phone, Play.SOLVE_1_25);
        phone.waitSeconds(1);
        phone.tap(600, 940);
        assertPlaying(phone, 1, 1);

        Play.swipes(phone, Play.SOLVE_1_1);
        phone.waitSeconds(1);
        // This third panel button returns to the menu.
        phone.tap(120, 940);
        assertTrue(phone.getScreen() instanceof MenuScreen);
        phone.finish();
    }
}
