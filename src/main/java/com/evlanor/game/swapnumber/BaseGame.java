/*
 * Holds what the game's screens share: an empty skin, three bitmap fonts, a camera over the 720 by
 * 1280 world, the activity callback and one score array per level type. The constructor sets up
 * the camera and skin. loadResource must then run to fill the fonts and score arrays before
 * getScoreInfo, updateScoreInfo or dispose use them. Subclasses supply the moves between the menu,
 * the level list and play.
 */
package com.evlanor.game.swapnumber;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public abstract class BaseGame extends Game {
    public Skin mSkin;
    public BitmapFont mGoalLabelFnt;
    public BitmapFont mCustomFnt;
    public BitmapFont mComicFnt;
    public Camera mCamera;
    public IActivityRequestHandler mActivityRequestCallback;

    public BaseGame(IActivityRequestHandler activityRequestCallback) {
        mActivityRequestCallback = activityRequestCallback;
        mSkin = new Skin();

        // Create camera.
        mCamera = new OrthographicCamera(GameConstants.WORLD_WIDTH, GameConstants.WORLD_HEIGHT);
        // The camera starts centred on the origin, so moving it by half the world, 360 and 640,
        // puts world point (0, 0) at the bottom-left corner of the view.
        mCamera.translate(GameConstants.WORLD_WIDTH / 2, GameConstants.WORLD_HEIGHT / 2, 0);
    }

    @Override
    public void create() {
    }

    public void loadResource() {
        loadFont();
        loadScore();
    }

    private void loadFont() {
        mGoalLabelFnt = new BitmapFont(Gdx.files.internal("font/goal_label.fnt"), false);
        mCustomFnt = new BitmapFont(Gdx.files.internal("font/custom.fnt"), false);
        mComicFnt = new BitmapFont(Gdx.files.internal("font/comic.fnt"), false);
    }

    /**
     * Reads each level type's scores into its own array, easy, then middle, then hard.
     */
    private void loadScore() {
        mEasyScoreInfo = PlayerDataManager.loadScoresFromDisk(GameConstants.LEVEL_EASY);
        mMiddleScoreInfo = PlayerDataManager.loadScoresFromDisk(GameConstants.LEVEL_MIDDLE);
        mHardScoreInfo = PlayerDataManager.loadScoresFromDisk(GameConstants.LEVEL_HARD);
    }

    public ScoreInfo getScoreInfo(int type, int subLevel) {
        // Select the score list for the level type.
        ScoreInfo[] list;

        // Any type other than middle or hard, including an unknown value, reads the easy list.
        switch (type) {
            case GameConstants.LEVEL_MIDDLE:
                list = mMiddleScoreInfo;
                break;

            case GameConstants.LEVEL_HARD:
                list = mHardScoreInfo;
                break;

            case GameConstants.LEVEL_EASY:
            default:
                list = mEasyScoreInfo;
                break;
        }

        // Sub-levels count from one, so sub-level 1 reads index 0, and a sub-level of 0 or one
        // past the array's end throws ArrayIndexOutOfBoundsException.
        return list[subLevel - 1];
    }

    public void updateScoreInfo(int type, ScoreInfo scoreInfo) {
        // Select the score list for the level type.
        ScoreInfo[] list;

        switch (type) {
            case GameConstants.LEVEL_MIDDLE:
                list = mMiddleScoreInfo;
                break;

            case GameConstants.LEVEL_HARD:
                list = mHardScoreInfo;
                break;

            case GameConstants.LEVEL_EASY:
            default:
                list = mEasyScoreInfo;
                break;
        }

        // The held array is updated in place first, and then the whole array is written to disk
        // under the given type.
        PlayerDataManager.updateScore(list, scoreInfo);

        // Save to disk
        PlayerDataManager.saveScoresToDisk(type, list);
    }

    @Override
    public void dispose() {
        // The skin and all three fonts are released before the Game base dispose runs, and the
        // fonts are set only by loadResource.
        mSkin.dispose();
        mGoalLabelFnt.dispose();
        mCustomFnt.dispose();
        mComicFnt.dispose();

        super.dispose();
    }

    /**
     * Play the game with specific level and sub-level.
     *
     * @param level    level.
     * @param subLevel sub-level.
     */
    public abstract void onPlayGame(int level, int subLevel);

    /**
     * Show level.
     *
     * @param level Level.
     */
    public abstract void onShowLevel(int level);

    /**
     * Show menu
     */
    public abstract void onShowMenu();

    // Array to hold easy score information.
    public ScoreInfo[] mEasyScoreInfo;

    // Array to hold middle score information.
    public ScoreInfo[] mMiddleScoreInfo;

    // Array to hold hard score information.
    public ScoreInfo[] mHardScoreInfo;
}
