/*
 * Shows the sub-level picker for one difficulty: a header with its name, a back button, and a
 * five-by-five grid of numbered buttons, each marked with the stars stored for that sub-level. The
 * difficulty picks both the score array and the title, with anything other than middle or hard
 * treated as easy. The grid is built in show, after the constructor has set the score array and
 * button style it reads. Clicking a grid button starts that sub-level, while the back button or
 * Back key returns to the menu. The title is drawn with a separate batch after the stage, so it
 * lies over the header image.
 */
package com.evlanor.game.swapnumber.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.evlanor.game.swapnumber.BaseGame;
import com.evlanor.game.swapnumber.GameConstants;
import com.evlanor.game.swapnumber.ScoreInfo;
import com.evlanor.game.swapnumber.actor.ImageActor;
import com.evlanor.game.swapnumber.widget.FunctionButton;
import com.evlanor.game.swapnumber.widget.LevelButton;

import java.util.Locale;

public class LevelScreen extends AbsScreen implements LevelButton.ILevelButtonListener,
        FunctionButton.IFunctionButtonListener {
    private BaseGame mGame;
    private Stage mStage;
    private SpriteBatch mBatch;
    /**
     * Shared by every grid button; built in the constructor before show reads it.
     */
    private TextButton.TextButtonStyle mBtnStyle;

    private ImageActor mBgActor;
    private ImageActor mLevelHeader;
    private BitmapFont mLabelFont;
    private Table mLevelTable;

    private FunctionButton mBackButton;

    private int mLevel;

    /**
     * Text and position set in setupLabel and used in render when the title is drawn.
     */
    private String mLevelText;
    private int mLevelTextPosX;
    private int mLevelTextPosY;

    private ScoreInfo[] mScores;

    public LevelScreen(final BaseGame game, final int level) {
        mGame = game;
        mLevel = level;
        mLabelFont = game.mCustomFnt;
        mBatch = new SpriteBatch();
        mStage = new Stage(new FitViewport(GameConstants.WORLD_WIDTH, GameConstants.WORLD_HEIGHT, mGame.mCamera));

        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(mStage);
        Gdx.input.setInputProcessor(inputMultiplexer);

        mBtnStyle = new TextButton.TextButtonStyle();
        mBtnStyle.up = mGame.mSkin.getDrawable("level_btn_off");
        mBtnStyle.down = mGame.mSkin.getDrawable("level_btn_on");
        mBtnStyle.font = mGame.mComicFnt;

        initScores();
        setupBg();
        setupLabel();
        setupFunctionButton();
    }

    private void initScores() {
        switch (mLevel) {
            case GameConstants.LEVEL_MIDDLE:
                mScores = mGame.mMiddleScoreInfo;
                break;
            case GameConstants.LEVEL_HARD:
                mScores = mGame.mHardScoreInfo;
                break;
            default:
                mScores = mGame.mEasyScoreInfo;
                break;
        }
    }

    private void setupBg() {
        mBgActor = new ImageActor(mGame.mSkin.getRegion("bg01"));
        mBgActor.setPosition(0, 0);
        mStage.addActor(mBgActor);
    }

    private void setupLabel() {
        switch (mLevel) {
            case GameConstants.LEVEL_MIDDLE:
                mLevelText = "Middle";
                break;
            case GameConstants.LEVEL_HARD:
                mLevelText = "Hard";
                break;
            default:
                mLevelText = "Easy";
                break;
        }

        GlyphLayout boundRect = new GlyphLayout();
        boundRect.setText(mLabelFont, mLevelText);

        // X centres the text across the world; Y puts it 50 units plus the text height below the
        // top.
        mLevelTextPosX = (int) ((GameConstants.WORLD_WIDTH - boundRect.width) * 0.5f);
        mLevelTextPosY = (int) (GameConstants.WORLD_HEIGHT - boundRect.height - 50);

        mLevelHeader = new ImageActor(mGame.mSkin.getRegion("level_header_bg"));
        // Vertically the header spans posY minus (H+h)/2 to posY plus (H-h)/2 for header height H
        // and text height h, so its middle sits h/2 below posY, the middle of text whose top is at
        // posY; with H 100 and h 40 it is 20 below.
        mLevelHeader.setPosition((GameConstants.WORLD_WIDTH - mLevelHeader.getWidth()) * 0.5f,
                mLevelTextPosY - mLevelHeader.getHeight() + (mLevelHeader.getHeight() - boundRect.height) * 0.5f);
        mStage.addActor(mLevelHeader);
    }

    private void setupFunctionButton() {
        final ImageButton.ImageButtonStyle btnStyle = new ImageButton.ImageButtonStyle();
        btnStyle.up = mGame.mSkin.getDrawable("back_btn_off");
        btnStyle.down = mGame.mSkin.getDrawable("back_btn_on");

        // ID_BACK is handled in onFunctionButtonClick as a return to the menu.
        mBackButton = new FunctionButton(btnStyle, FunctionButton.ID_BACK);
        // Top-left corner, 20 units in from each edge.
        mBackButton.setPosition(20, GameConstants.WORLD_HEIGHT - mBackButton.getHeight() - 20);
        mBackButton.setButtonListener(this);
        mStage.addActor(mBackButton);
    }

    @Override
    public void resize(final int width, final int height) {
        super.resize(width, height);
        mStage.getViewport().update(width, height, true);
        // The title batch takes the stage camera's projection so the text stays aligned with the
        // actors after a resize.
        mBatch.setProjectionMatrix(mStage.getCamera().combined);
    }

    @Override
    public void show() {
        super.show();

        mLevelTable = new Table();
        mLevelTable.setFillParent(true);
        mLevelTable.center();

        TextureRegion starRegion = mGame.mSkin.getRegion("little_star");

        // index runs 1 to 25, row by row; the label is zero-padded (7 shows as 07) and the star
        // count comes from mScores[index - 1], so the array needs at least 25 entries.
        int index = 1;
        for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 5; x++) {
                LevelButton levelButton = new LevelButton(String.format(Locale.ENGLISH, "%02d", index), mBtnStyle, starRegion);
                levelButton.setLevel(mLevel, index);
                levelButton.setStars(mScores[index - 1].getStars());
                levelButton.setButtonListener(this);

                mLevelTable.add(levelButton).padRight(10).padTop(36);
                index++;
            }

            // Ends a table row after every five buttons.
            mLevelTable.row();
        }

        mStage.addActor(mLevelTable);
    }

    @Override
    public void render(final float deltaTime) {
        // Back goes to the menu and skips drawing this frame.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            mGame.onShowMenu();
            return;
        }

        mStage.act(deltaTime);

        Gdx.gl.glClearColor(0.607f, 0.756f, 0.737f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        mStage.draw();

        // Drawn after the stage so the title appears on top of the header image.
        mBatch.begin();
        mLabelFont.setColor(0.274f, 0.258f, 0.4f, 1);
        mLabelFont.draw(mBatch, mLevelText, mLevelTextPosX, mLevelTextPosY);
        mBatch.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        mBatch.dispose();
        mStage.dispose();
    }

    @Override
    public void onLevelButtonClick(int level, int subLevel) {
        // Passes the difficulty and 1-based sub-level that the button was given in show.
        mGame.onPlayGame(level, subLevel);
    }

    @Override
    public void onFunctionButtonClick(int functionId) {
        if (functionId == FunctionButton.ID_BACK) {
            mGame.onShowMenu();
        }
    }
}
