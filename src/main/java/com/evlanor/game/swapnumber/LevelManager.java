/*
 * Reads level definitions from bundled JSON files named level/<level>_<subLevel>.json, so level 1,
 * sub-level 3 reads level/1_3.json. generateLevel writes new definitions with the same keys to a
 * SwapNumber folder on external storage. computeStars turns a move count into a one-to-three star
 * rating, using the level's best move count and a margin that depends on difficulty.
 */
package com.evlanor.game.swapnumber;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Locale;

public class LevelManager {

    /**
     * readLevelInfo and generateLevel both use these keys, so bundled level files must use them
     * too.
     */
    private static final String FIELD_ROW = "r";
    private static final String FIELD_COL = "c";
    private static final String FIELD_MOVES = "m";
    private static final String FIELD_NUMBERS = "n";
    private static final String FIELD_GOAL_NUMBERS = "g";

    /**
     * Missing r, c or m values default to 0. Any exception while reading or parsing, such as a
     * missing file, malformed JSON or an absent number array, returns null, so callers must check
     * for null.
     */
    public static LevelInfo readLevelInfo(int level, int sublevel) {
        String res = String.format(Locale.ENGLISH, "level/%d_%d.json", level, sublevel);
        FileHandle file = Gdx.files.internal(res);
        try {
            JsonObject root = (JsonObject) Json.parse(file.readString());
            int row = root.getInt(FIELD_ROW, 0);
            int col = root.getInt(FIELD_COL, 0);
            int moves = root.getInt(FIELD_MOVES, 0);
            int[] numbers = convertToIntArray(root.get(FIELD_NUMBERS).asArray());
            int[] goalNumbers = convertToIntArray(root.get(FIELD_GOAL_NUMBERS).asArray());
            return new LevelInfo(row, col, level, sublevel, moves, numbers, goalNumbers);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An existing file with the same name is deleted before writing. Write errors are swallowed,
     * and no result reaches the caller.
     */
    public static void generateLevel(int level, int subLevel,
                                     int row, int col, int moves,
                                     int[] numbers, int[] goalNumbers) {
        JsonObject root = new JsonObject();
        root.add(FIELD_ROW, row);
        root.add(FIELD_COL, col);
        root.add(FIELD_MOVES, moves);
        root.add(FIELD_NUMBERS, Json.array(numbers));
        root.add(FIELD_GOAL_NUMBERS, Json.array(goalNumbers));

        File folder = getLevelFolderPath();
        if (!folder.exists()) {
            folder.mkdirs();
        }

        String fileName = getLevelFileName(level, subLevel);
        File file = new File(folder, fileName);
        if (file.exists()) {
            file.delete();
        }

        try {
            BufferedWriter output = new BufferedWriter(new FileWriter(file.getAbsoluteFile(), false));
            output.write(root.toString());
            output.flush();
            output.close();
        } catch (Exception e) {
        }
    }

    private static String getLevelFileName(int level, int subLevel) {
        return String.format(Locale.ENGLISH, "%d_%d.json", level, subLevel);
    }

    /**
     * The folder name is appended directly to the external storage path.
     */
    private static File getLevelFolderPath() {
        String path = String.format(Locale.ENGLISH, "%sSwapNumber", Gdx.files.getExternalStoragePath());
        return new File(path);
    }

    private static int[] convertToIntArray(JsonArray src) {
        int[] out = new int[src.size()];
        for (int i = 0; i < src.size(); i++) {
            out[i] = src.get(i).asInt();
        }
        return out;
    }

    /**
     * Three stars are given for up to best + margin moves, where the margin is 2 for easy, 5 for
     * middle and 10 for any other level. Two stars are given for up to ceil of 1.5 times that
     * limit, and one star otherwise, so this never returns 0. Example: a hard level with best 5
     * gives limits of 15 and ceil(22.5) = 23, so 20 moves earn 2 stars.
     */
    public static int computeStars(LevelInfo levelInfo, int moves) {
        int star3Moves, star2Moves;

        switch (levelInfo.mLevel) {
            case GameConstants.LEVEL_EASY:
                star3Moves = levelInfo.mBestMoves + 2;
                star2Moves = (int) Math.ceil(star3Moves * 1.5);
                break;
            case GameConstants.LEVEL_MIDDLE:
                star3Moves = levelInfo.mBestMoves + 5;
                star2Moves = (int) Math.ceil(star3Moves * 1.5);
                break;
            default:
                star3Moves = levelInfo.mBestMoves + 10;
                star2Moves = (int) Math.ceil(star3Moves * 1.5);
                break;
        }

        if (moves <= star3Moves) {
            return 3;
        } else if (moves <= star2Moves) {
            return 2;
        } else {
            return 1;
        }
    }

}
