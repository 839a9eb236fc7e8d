/*
 * Runs one classic round by layering three stages that share a SpriteBatch and the game camera:
 * the play grid, the dashboard and the score panel. The play stage reports each move and the
 * finish through its listener; moves go to the dashboard, and the finish fills the score panel and
 * saves the result to the game. Button clicks from the dashboard and score panel come back through
 * onFunctionButtonClick, which picks the next screen. The score panel is only acted and drawn once
 * the round is complete, and an ad is requested for as long as the screen lives.
 */
package com.evlanor.game.swapnumber.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.evlanor.game.swapnumber.BaseGame;
import com.evlanor.game.swapnumber.GameConstants;
import com.evlanor.game.swapnumber.ScoreInfo;
import com.evlanor.game.swapnumber.stage.ClassicStage;
import com.evlanor.game.swapnumber.stage.DashboardStage;
import com.evlanor.game.swapnumber.stage.ScoreStage;
import com.evlanor.game.swapnumber.widget.FunctionButton;

import java.util.Locale;

public class ClassicScreen extends AbsScreen implements ClassicStage.IClassicStageListener,
        FunctionButton.IFunctionButtonListener {
    private BaseGame mGame;
    private SpriteBatch mBatch;

    private ClassicStage mClassicStage;
    private DashboardStage mDashboardStage;
    private ScoreStage mScoreStage;

    private int mLevel;
    private int mSubLevel;

    /**
     * Flips once, in onGameComplete; render checks it to add the score panel.
     */
    private boolean mIsGameCompleted = false;

    private ScoreInfo mScoreInfo;

    public ClassicScreen(final BaseGame game, final int level, final int subLevel) {
        mGame = game;

        mLevel = level;
        mSubLevel = subLevel;
        mBatch = new SpriteBatch();

        mScoreInfo = game.getScoreInfo(level, subLevel);
        initStage();

        final InputMultiplexer inputMultiplexer = new InputMultiplexer();
        // The multiplexer offers each event to processors in the order added, so the play stage
        // sees touches before the score and dashboard stages.
        inputMultiplexer.addProcessor(mClassicStage);
        inputMultiplexer.addProcessor(mScoreStage);
        inputMultiplexer.addProcessor(mDashboardStage);
        Gdx.input.setInputProcessor(inputMultiplexer);

        mGame.mActivityRequestCallback.onShowAd(true);
    }

    private void initStage() {
        mClassicStage = new ClassicStage(new FitViewport(GameConstants.WORLD_WIDTH, GameConstants.WORLD_HEIGHT, mGame.mCamera),
                mBatch, mGame, mLevel, mSubLevel);
        mClassicStage.setStageListener(this);
        mDashboardStage = new DashboardStage(new FitViewport(GameConstants.WORLD_WIDTH, GameConstants.WORLD_HEIGHT, mGame.mCamera),
                mBatch, mGame, mLevel, mSubLevel, this);
        mScoreStage = new ScoreStage(new FitViewport(GameConstants.WORLD_WIDTH, GameConstants.WORLD_HEIGHT, mGame.mCamera),
                mBatch, mGame, this);
    }

    @Override
    public void onBoxMove(int moves) {
        mDashboardStage.setMovesValue(moves);
    }

    @Override
    public void onGameComplete(int moves, int stars) {
        mIsGameCompleted = true;
        // Taken before the stored moves are updated so it compares with the earlier result; a
        // stored 0 counts as no earlier result.
        final boolean isNewRecord = mScoreInfo.getMoves() == 0 || moves < mScoreInfo.getMoves();
        mScoreStage.setStarCount(stars);
        mScoreStage.displayStage(0.25f);
        mScoreInfo.updateMoves(moves);
        mScoreInfo.updateStars(stars);
        // The second value is read after updateMoves, so it is the stored moves that go with this
        // result.
        mScoreStage.setMoves(moves, mScoreInfo.getMoves(), isNewRecord);
        mGame.updateScoreInfo(mLevel, mScoreInfo);

        // The label joins level and sub-level, so level 2, sub-level 5 sends 2_5.
        mGame.mActivityRequestCallback.onSendGaEvent("play_classic", "complete",
                String.format(Locale.ENGLISH, "%d_%d", mLevel, mSubLevel),
                moves);
    }

    @Override
    public void onFunctionButtonClick(int functionId) {
        switch (functionId) {
            case FunctionButton.ID_TO_MENU:
                mGame.onShowMenu();
                break;
            case FunctionButton.ID_RESTART:
                mGame.onPlayGame(mLevel, mSubLevel);
                break;
            case FunctionButton.ID_NEXT:
                int subLevel = mSubLevel + 1;
                // Past the last sub-level, play wraps to sub-level 1 of the same level.
                if (subLevel > GameConstants.MAX_SUB_LEVEL) {
                    subLevel = 1;
                }
                mGame.onPlayGame(mLevel, subLevel);
                break;
            case FunctionButton.ID_BACK:
                mGame.onShowLevel(mLevel);
                break;
        }
    }

    @Override
    public void resize(final int width, final int height) {
        super.resize(width, height);
        // Each stage has its own viewport, so each one must be resized.
        mClassicStage.resize(width, height);
        mDashboardStage.resize(width, height);
        mScoreStage.resize(width, height);
    }

    @Override
    public void render(final float deltaTime) {
        // Back leaves for the level list of this difficulty and skips the rest of the frame.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            mGame.onShowLevel(mLevel);
            return;
        }

        mClassicStage.act(deltaTime);
        mDashboardStage.act(deltaTime);
        if (mIsGameCompleted) {
            mScoreStage.act(deltaTime);
        }

        Gdx.gl.glClearColor(0.607f, 0.756f, 0.737f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        mClassicStage.draw();
        mDashboardStage.draw();

        if (mIsGameCompleted) {
            mScoreStage.draw();
        }
    }

    @Override
    public void dispose() {
        mGame.mActivityRequestCallback.onShowAd(false);
        // Stages are disposed before the batch they all draw with.
        mScoreStage.dispose();
        mDashboardStage.dispose();
        mClassicStage.dispose();
        mBatch.dispose();
        super.dispose();
    }
}
