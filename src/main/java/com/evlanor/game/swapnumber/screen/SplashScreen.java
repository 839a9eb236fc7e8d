/*
 * Shows a centred splash image while the game loads its resources, then moves to the menu. Loading
 * runs inside show, so the loading flag is already false by the first render; the switch waits
 * until at least MIN_MILLIS have also passed since show began.
 */
package com.evlanor.game.swapnumber.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.evlanor.game.swapnumber.BaseGame;
import com.evlanor.game.swapnumber.GameConstants;

public class SplashScreen extends AbsScreen {
    private static final int MIN_MILLIS = 2000;

    private BaseGame mGame;
    private TextureRegion mSplashRegion;
    private int mSplashPosX;
    private int mSplashPosY;

    private SpriteBatch mBatch;
    private Stage mStage;

    private long mBegMillis;

    /**
     * Cleared at the end of show, after loadResource returns.
     */
    private boolean mIsLoading = true;

    public SplashScreen(BaseGame game) {
        mGame = game;
        mBatch = new SpriteBatch();
        mStage = new Stage(new FitViewport(GameConstants.WORLD_WIDTH, GameConstants.WORLD_HEIGHT, mGame.mCamera));

        initSplashRegion();
    }

    private void initSplashRegion() {
        Texture splashTexture = new Texture(Gdx.files.internal("images/splash.png"));
        mSplashRegion = new TextureRegion(splashTexture);
        // Centres the image; integer division rounds down, so a 720-wide world and a 501-wide
        // image give 109.
        mSplashPosX = (GameConstants.WORLD_WIDTH - mSplashRegion.getRegionWidth()) / 2;
        mSplashPosY = (GameConstants.WORLD_HEIGHT - mSplashRegion.getRegionHeight()) / 2;
    }

    @Override
    public void show() {
        super.show();
        // Taken before loading, so load time counts toward the minimum display time.
        mBegMillis = System.currentTimeMillis();
        mGame.loadResource();
        mIsLoading = false;
    }

    @Override
    public void resize(final int width, final int height) {
        super.resize(width, height);
        mStage.getViewport().update(width, height, true);
        mBatch.setProjectionMatrix(mStage.getCamera().combined);
    }

    @Override
    public void render(final float deltaTime) {
        if (!mIsLoading && System.currentTimeMillis() - mBegMillis > MIN_MILLIS) {
            // Returns right after switching so nothing is drawn this frame.
            mGame.onShowMenu();
            return;
        }

        Gdx.gl.glClearColor(0.1f, 0.12f, 0.16f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        mBatch.begin();
        mBatch.draw(mSplashRegion, mSplashPosX, mSplashPosY);
        mBatch.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        mBatch.dispose();
        mStage.dispose();
        // The texture was created in initSplashRegion, so this screen disposes it.
        mSplashRegion.getTexture().dispose();
    }
}
