/*
 * Shows the end-of-level score screen: a background, up to three stars, menu/restart/next buttons
 * and the player's and best move counts. The constructor builds every piece hidden; the caller
 * then uses setMoves and setStarCount to fill in the result and finally displayStage to run the
 * reveal animation. That animation plays a sound chosen by the record flag from setMoves, then
 * turns on the stars, buttons and move text. The move text is drawn by draw with a separate batch
 * after the stage, so resize must have set that batch's projection for it to match the stage
 * camera.
 */
package com.evlanor.game.swapnumber.stage;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.evlanor.game.swapnumber.AssetManager;
import com.evlanor.game.swapnumber.BaseGame;
import com.evlanor.game.swapnumber.GameConstants;
import com.evlanor.game.swapnumber.actor.ScoreBackgroundActor;
import com.evlanor.game.swapnumber.actor.StarActor;
import com.evlanor.game.swapnumber.widget.FunctionButton;

public class ScoreStage extends BaseStage {

    /**
     * Background actor whose scale is animated by displayStage; its action sequence drives the
     * timing of everything revealed after it.
     */
    private ScoreBackgroundActor mBgActor;

    private FunctionButton mToMenuButton;
    private FunctionButton mNextButton;
    private FunctionButton mRestartButton;

    private Sound mCompleteSound;
    private Sound mCompleteRecordSound;

    /**
     * Always three actors, created hidden; only the first mMaxStars are positioned and shown.
     */
    private StarActor[] mStarActors;

    private boolean mIsRecord = false;
    /**
     * Defaults to 1, so calling displayStage without setStarCount still shows one star at its
     * unpositioned spot.
     */
    private int mMaxStars = 1;

    /**
     * Stays false until the reveal sequence finishes, so draw skips the move text while the
     * background is still hidden or scaling in.
     */
    private boolean mShowMovesText = false;
    private String mUserMovesText;
    private String mBestMovesText;

    /**
     * Separate batch used only for the move text; it is owned here and disposed in dispose, unlike
     * mFont, which belongs to the game.
     */
    private SpriteBatch mBatch = new SpriteBatch();
    private BitmapFont mFont;
    private int mUserMovesPosX;
    private int mUserMovesPosY;
    private int mBestMovesPosX;
    private int mBestMovesPosY;

    private int mStageWidth;
    private int mStageHeight;
    private int mStageDockX;
    private int mStageDockY;

    public ScoreStage(Viewport viewport,
                      Batch batch,
                      BaseGame game,
                      FunctionButton.IFunctionButtonListener listener) {
        super(viewport, batch, game);

        mFont = game.mCustomFnt;

        // The stage covers the whole world from the origin; button, background and star positions
        // are all offsets from these values.
        mStageWidth  = GameConstants.WORLD_WIDTH;
        mStageHeight = GameConstants.WORLD_HEIGHT;
        mStageDockX  = 0;
        mStageDockY  = 0;

        setupSound();
        setupBackground();
        setupStar();
        setupButtons(listener);
    }

    private void setupSound() {
        mCompleteSound       = AssetManager.getCompleteSound();
        mCompleteRecordSound = AssetManager.getCompleteRecordSound();
    }

    private void setupBackground() {
        mBgActor = new ScoreBackgroundActor(mStageWidth, mStageHeight);
        mBgActor.setPosition(mStageDockX, mStageDockY);
        addActor(mBgActor);
    }

    private void setupStar() {
        mStarActors = new StarActor[3];

        for (int i = 0; i < 3; i++) {
            mStarActors[i] = new StarActor(mGame.mSkin.getRegion("star_on"));
            mStarActors[i].setVisible(false);
            addActor(mStarActors[i]);
        }
    }

    private void setupButtons(FunctionButton.IFunctionButtonListener listener) {
        // Each button gets a fresh style object, so changing one button's drawables never affects
        // the others.
        ImageButton.ImageButtonStyle btnStyle = new ImageButton.ImageButtonStyle();

        btnStyle.up          = mGame.mSkin.getDrawable("tomenu_btn_off");
        btnStyle.down        = mGame.mSkin.getDrawable("tomenu_btn_on");
        mToMenuButton        = new FunctionButton(btnStyle, FunctionButton.ID_TO_MENU);
        // All three buttons share y = 290: the menu button 30 units from the left edge, restart
        // centered, next 30 units from the right edge.
        mToMenuButton.setPosition(mStageDockX + 30, 290);
        mToMenuButton.setVisible(false);
        mToMenuButton.setButtonListener(listener);

        btnStyle             = new ImageButton.ImageButtonStyle();
        btnStyle.up          = mGame.mSkin.getDrawable("restart_btn_off");
        btnStyle.down        = mGame.mSkin.getDrawable("restart_btn_on");
        mRestartButton       = new FunctionButton(btnStyle, FunctionButton.ID_RESTART);
        mRestartButton.setPosition(GameConstants.WORLD_WIDTH / 2 - mRestartButton.getWidth() / 2, 290);
        mRestartButton.setVisible(false);
        mRestartButton.setButtonListener(listener);

        btnStyle             = new ImageButton.ImageButtonStyle();
        btnStyle.up          = mGame.mSkin.getDrawable("next_btn_off");
        btnStyle.down        = mGame.mSkin.getDrawable("next_btn_on");
        mNextButton          = new FunctionButton(btnStyle, FunctionButton.ID_NEXT);
        mNextButton.setPosition(mStageDockX + mStageWidth - mNextButton.getWidth() - 30, 290);
        mNextButton.setVisible(false);
        mNextButton.setButtonListener(listener);

        addActor(mToMenuButton);
        addActor(mRestartButton);
        addActor(mNextButton);
    }

    /**
     * Stores the record flag that playSound later reads, so it should be called before
     * displayStage's sound step runs.
     */
    public void setMoves(int userMoves, int bestMoves, boolean isRecord) {
        mIsRecord = isRecord;
        mUserMovesText = "MOVES: " + userMoves;
        mBestMovesText = "BEST: " + bestMoves;

        GlyphLayout layout = new GlyphLayout();

        layout.setText(mFont, mUserMovesText);
        // Both lines are centered horizontally and placed one text-height above and below y = 640,
        // so they straddle that line symmetrically.
        mUserMovesPosX = (int)((GameConstants.WORLD_WIDTH - layout.width) / 2);
        mUserMovesPosY = (int)(640 + layout.height);

        layout.reset();
        layout.setText(mFont, mBestMovesText);
        mBestMovesPosX = (int)((GameConstants.WORLD_WIDTH - layout.width) / 2);
        mBestMovesPosY = (int)(640 - layout.height);
    }

    public void setStarCount(int starCount) {
        // Caps the count at three, the number of star actors. With a star 64 wide and 3 stars,
        // totalWidth is 64*3 + 2*10 = 212, so in a 480-wide world the first star starts at x =
        // 134; in an 800-high stage the row sits at y = 800 - 128 - 30 = 642.
        mMaxStars = Math.min(3, starCount);

        int starWidth  = (int)mStarActors[0].getWidth();
        int padding    = 10;
        int totalWidth = starWidth * mMaxStars + (mMaxStars - 1) * padding;
        int starPosX   = (GameConstants.WORLD_WIDTH - totalWidth) / 2;
        int starPosY   = mStageDockY + mStageHeight - starWidth * 2 - 30;

        for (int i = 0; i < mMaxStars; i++) {
            mStarActors[i].setPosition(starPosX, starPosY);
            starPosX += (starWidth + padding);
        }
    }

    private void displayStar() {
        for (int i = 0; i < mMaxStars; i++) {
            // Each star starts 0.3 s after the previous one, giving a staggered reveal.
            mStarActors[i].show(true, i * 0.3f);
        }
    }

    private void displayButtons() {
        mToMenuButton.setVisible(true);
        mRestartButton.setVisible(true);
        mNextButton.setVisible(true);
    }

    private void displayRecords() {
        mShowMovesText = true;
    }

    public void displayStage(float duration) {
        // Collapses the background at once, holds it at zero scale for duration (a scale from 0 to
        // 0 acts as a delay), plays the sound, grows it back over 0.3 s, then reveals stars,
        // buttons and move text; each custom action returns true so it runs once and the sequence
        // moves on.
        mBgActor.addAction(Actions.sequence(Actions.scaleTo(0, 0),
                            Actions.scaleTo(0, 0, duration),
                            new Action() {@Override
                                public boolean act(float delta) {
                                    playSound();
                                    return true;
                                }
                            },
                            Actions.scaleTo(1, 1, 0.3f),
                            new Action() {
                                @Override
                                public boolean act(float delta) {
                                    displayStar();
                                    displayButtons();
                                    displayRecords();
                                    return true;
                                }
                            }
        ));
    }

    private void playSound() {
        if (mIsRecord) {
            mCompleteRecordSound.play();
        } else {
            mCompleteSound.play();
        }
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        // Keeps the text batch aligned with the stage camera; before the first resize it uses its
        // default projection.
        mBatch.setProjectionMatrix(this.getCamera().combined);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw() {
        super.draw();

        // The batch is begun and ended every frame even when no text is shown.
        mBatch.begin();

        if (mShowMovesText) {
            mFont.setColor(1, 1, 1, 1);
            mFont.draw(mBatch, mUserMovesText, mUserMovesPosX, mUserMovesPosY);
            mFont.draw(mBatch, mBestMovesText, mBestMovesPosX, mBestMovesPosY);
        }

        mBatch.end();
    }

    @Override
    public void dispose(){
        super.dispose();
        mBatch.dispose();
        mBgActor.dispose();
    }
}
