/*
 * Saves and loads a score table for each difficulty as JSON in local storage, with one file per
 * difficulty holding a "scores" array of sub-level, moves and stars objects. Loading starts from a
 * full table of MAX_SUB_LEVEL blank entries and overwrites the entries named in the file, so
 * callers get a full array even when the file is missing or unreadable. updateScore changes only
 * the in-memory table; saveScoresToDisk must be called afterwards to keep the change.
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
import java.io.IOException;

public class PlayerDataManager {

    private static final String ROOT_TAG_SCORES = "scores";
    private static final String FIELD_SUB_LEVEL = "lv";
    private static final String FIELD_MOVES = "m";
    private static final String FIELD_STARS = "s";
    private static final String SAVE_DATA_EASY = "score_easy.json";
    private static final String SAVE_DATA_MIDDLE = "score_middle.json";
    private static final String SAVE_DATA_HARD = "score_hard.json";

    public static void saveScoresToDisk(int level, ScoreInfo[] scores) {
        JsonObject root = new JsonObject();
        JsonArray scoreRoot = new JsonArray();
        for (int i = 0; i < scores.length; i++) {
            JsonObject obj = new JsonObject();
            obj.add(FIELD_MOVES, scores[i].getMoves());
            obj.add(FIELD_STARS, scores[i].getStars());
            obj.add(FIELD_SUB_LEVEL, scores[i].getSubLevel());
            scoreRoot.add(obj);
        }
        root.add(ROOT_TAG_SCORES, scoreRoot);

        String fileName = getScoreFilenameByLevel(level);
        FileHandle file = Gdx.files.local(fileName);
        File target = file.file();
        // The scores go to a temporary file first, and the old file is replaced only once they
        // are all written. A failure keeps the old file and is logged; callers get no signal.
        File written = new File(target.getAbsolutePath() + ".tmp");

        try {
            BufferedWriter output = new BufferedWriter(new FileWriter(written, false));
            output.write(root.toString());
            output.flush();
            output.close();
            // File.renameTo is not guaranteed to replace an existing file on every platform, so
            // the target is removed first.
            if (target.exists()) {
                target.delete();
            }
            if (!written.renameTo(target)) {
                throw new IOException("cannot rename " + written);
            }
        } catch (Exception e) {
            Gdx.app.error("PlayerDataManager", "Scores not saved to " + fileName, e);
        }
    }

    /**
     * Any level other than middle or hard, including unknown values, maps to the easy file.
     */
    private static String getScoreFilenameByLevel(int level) {
        switch (level) {
            case GameConstants.LEVEL_MIDDLE: return SAVE_DATA_MIDDLE;
            case GameConstants.LEVEL_HARD: return SAVE_DATA_HARD;
            default: return SAVE_DATA_EASY;
        }
    }

    /**
     * A sub-level missing from an entry is read as 1. A sub-level outside 1..MAX_SUB_LEVEL, or any
     * parse error, throws and is swallowed, which stops the loop; entries already applied stay,
     * and the rest keep their blank defaults.
     */
    public static ScoreInfo[] loadScoresFromDisk(int level) {
        ScoreInfo[] scores = createEmptyScoreData();

        String fileName = getScoreFilenameByLevel(level);
        FileHandle file = Gdx.files.local(fileName);
        if(!file.exists()) {
            return scores;
        }

        try {
            JsonObject root = (JsonObject) Json.parse(file.readString());
            JsonArray scoreRoot = root.get(ROOT_TAG_SCORES).asArray();
            for (int i = 0; i < scoreRoot.size(); i++) {
                JsonObject scoreItem = (JsonObject) scoreRoot.get(i);
                int subLevel = scoreItem.getInt(FIELD_SUB_LEVEL, 1);
                int moves = scoreItem.getInt(FIELD_MOVES, 0);
                int stars = scoreItem.getInt(FIELD_STARS, 0);
                scores[subLevel - 1].setMoves(moves);
                scores[subLevel - 1].setStars(stars);
                scores[subLevel - 1].setSubLevel(subLevel);
            }
        } catch (Exception e) {
        }

        return scores;
    }

    /**
     * Overwrites the entry at subLevel - 1 completely, with no best-score comparison. A sub-level
     * outside 1..MAX_SUB_LEVEL throws, because nothing here catches it.
     */
    public static void updateScore(ScoreInfo[] scores, ScoreInfo newScore) {
        int subLevel = newScore.getSubLevel();
        scores[subLevel - 1].copyFrom(newScore);
    }

    /**
     * Entry i gets sub-level i + 1, which keeps the subLevel - 1 indexing used by loading and
     * updating consistent.
     */
    private static ScoreInfo[] createEmptyScoreData() {
        ScoreInfo[] scores = new ScoreInfo[GameConstants.MAX_SUB_LEVEL];
        for (int i = 0; i < scores.length; i++) {
            scores[i] = new ScoreInfo();
            scores[i].setSubLevel(i + 1);
            scores[i].setStars(0);
            scores[i].setMoves(0);
        }
        return scores;
    }

}
