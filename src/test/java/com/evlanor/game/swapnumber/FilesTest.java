/*
 * Reads the game's shipped files the way the game does and checks them. The button atlas must name
 * every region the code looks up, and every level file must hold a playable grid. A missing level
 * file must give null, and each level's score file must round-trip. setUp points Gdx.files at the
 * Robolectric application's assets and storage, because these tests never start the game and every
 * one of them reads or writes through Gdx.files.
 */
package com.evlanor.game.swapnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/**
 * The files the game reads, as it reads them: shipped assets and the scores in local storage.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    @Before
    public void setUp() {
        // Built straight from the application so internal() reads packaged assets and local()
        // writes app storage. The final false keeps external storage out of use.
        Gdx.files = new DefaultAndroidFiles(RuntimeEnvironment.getApplication().getAssets(),
                RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void atlasHoldsEveryRegionTheCodeLooksUp() {
        // Parses only the atlas text and loads no textures, so no GL context is needed; the last
        // false means regions are not flipped.
        TextureAtlas.TextureAtlasData data = new TextureAtlas.TextureAtlasData(
                Gdx.files.internal("images/buttons.atlas"), Gdx.files.internal("images"), false);
        Set<String> names = new HashSet<String>();
        for (TextureAtlas.TextureAtlasData.Region region : data.getRegions()) {
            names.add(region.name);
            // Each region's page image must exist, so a renamed image fails here with the region
            // name as the message.
            assertTrue(region.name, region.page.textureFile.exists());
        }
        // Region names the game code asks the atlas for; a lookup added to the code needs its name
        // added here.
        String[] used = {"star_on", "little_star", "light_bulb_on", "light_bulb_off",
                "game_header", "level_header_bg", "bg01", "finger",
                "box01", "box02", "box03", "box04", "box05", "box06", "box07", "box08", "box09",
                "menu_btn_off", "menu_btn_on", "level_btn_off", "level_btn_on",
                "back_btn_off", "back_btn_on", "small_restart_btn_off", "small_restart_btn_on",
                "restart_btn_off", "restart_btn_on", "tomenu_btn_off", "tomenu_btn_on",
                "next_btn_off", "next_btn_on"};
        for (String name : used) {
            assertTrue(name, names.contains(name));
        }
    }

    @Test
    public void everyLevelFileIsAPlayableGrid() {
        // Indexed by level number 1 to 3, with slot 0 unused. Level 1 grids are 3 by 3 with
        // numbers up to 5; levels 2 and 3 are 4 by 4 and 5 by 5 with numbers up to 9.
        int[] size = {0, 3, 4, 5};
        int[] maxNumber = {0, 5, 9, 9};
        for (int level = GameConstants.LEVEL_EASY; level <= GameConstants.LEVEL_HARD; level++) {
            for (int sub = 1; sub <= GameConstants.MAX_SUB_LEVEL; sub++) {
                LevelInfo info = LevelManager.readLevelInfo(level, sub);
                String name = level + "_" + sub;
                assertNotNull(name, info);
                assertEquals(name, size[level], info.mRow);
                assertEquals(name, size[level], info.mCol);
                assertEquals(name, info.mRow * info.mCol, info.mNumbers.length);
                assertTrue(name, info.mBestMoves > 0);
                // Each start number counts up and each goal number counts down, so all zeros mean
                // the goal layout rearranges the start one. Ten slots cover 0 to 9, the largest
                // number allowed.
                int[] counts = new int[10];
                int empty = 0;
                for (int i = 0; i < info.mNumbers.length; i++) {
                    assertTrue(name, info.mNumbers[i] <= maxNumber[level]);
                    counts[info.mNumbers[i]]++;
                    counts[info.mGoalNumbers[i]]--;
                    if (info.mNumbers[i] == 0) {
                        empty++;
                    }
                }
                // Exactly one zero: the empty slot boxes slide into.
                assertEquals(name, 1, empty);
                for (int count : counts) {
                    assertEquals(name + " holds the same numbers in n and g", 0, count);
                }
                // meetsGoals compares row and column sums; a level whose start already met every
                // goal would be solved before the first move.
                assertTrue(name + " starts solved", !meetsGoals(info));
            }
        }
    }

    @Test
    public void readLevelInfoGivesNullForAMissingFile() {
        // Levels stop at LEVEL_HARD, so there is no level 4 file to read.
        assertNull(LevelManager.readLevelInfo(4, 1));
    }

    @Test
    public void scoresLoadSaveAndReadBack() {
        // No file yet: 25 empty entries.
        ScoreInfo[] scores = PlayerDataManager.loadScoresFromDisk(GameConstants.LEVEL_MIDDLE);
        // With no score file, loading still gives one entry per sub-level, numbered 1 to 25, each
        // with 0 moves.
        assertEquals(25, scores.length);
        assertEquals(25, scores[24].getSubLevel());
        assertEquals(0, scores[24].getMoves());

        scores[6].setMoves(12);
        scores[6].setStars(2);
        // Saving writes that level's local file, so the load right after reads back what was just
        // saved.
        PlayerDataManager.saveScoresToDisk(GameConstants.LEVEL_MIDDLE, scores);
        ScoreInfo[] loaded = PlayerDataManager.loadScoresFromDisk(GameConstants.LEVEL_MIDDLE);
        assertEquals(12, loaded[6].getMoves());
        assertEquals(2, loaded[6].getStars());
        // Each level has its own file.
        assertEquals(0, PlayerDataManager.loadScoresFromDisk(GameConstants.LEVEL_HARD)[6].getMoves());

        // A sub-level outside 1..25 ends loading: entries before it stay, the rest are empty.
        Gdx.files.local("score_easy.json").writeString("{\"scores\":[{\"m\":5,\"s\":3,\"lv\":1},"
                + "{\"m\":6,\"s\":3,\"lv\":26},{\"m\":7,\"s\":3,\"lv\":2}]}", false);
        // The second entry has lv 26, so loading stops there: index 1 stays empty even though the
        // file's third entry is lv 2.
        loaded = PlayerDataManager.loadScoresFromDisk(GameConstants.LEVEL_EASY);
        assertEquals(5, loaded[0].getMoves());
        assertEquals(0, loaded[1].getMoves());
    }

    /** Every column and row sum of the start layout equals that of the solved layout. */
    private static boolean meetsGoals(LevelInfo info) {
        for (int i = 0; i < info.mRow; i++) {
            int row = 0, goalRow = 0, col = 0, goalCol = 0;
            for (int j = 0; j < info.mCol; j++) {
                // mNumbers is row-major with mCol per row, so i * mCol + j walks row i and j *
                // mCol + i walks column i; in a 3 by 3 grid, i = 1 and j = 2 give 5 and 7. Using i
                // as both a row and a column index relies on mRow equal to mCol, which the asserts
                // above check.
                row += info.mNumbers[i * info.mCol + j];
                goalRow += info.mGoalNumbers[i * info.mCol + j];
                col += info.mNumbers[j * info.mCol + i];
                goalCol += info.mGoalNumbers[j * info.mCol + i];
            }
            if (row != goalRow || col != goalCol) {
                return false;
            }
        }
        return true;
    }
}
