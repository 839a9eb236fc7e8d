/*
 * Shows the main menu: a background, a header image and three buttons for easy, middle and hard,
 * stacked upward from hard at the bottom. Each button carries its difficulty, and a click opens
 * the level list for it through the game. The Back key exits the application. Unlike the other
 * screens here, its viewport is not given the game's shared camera.
 */
package com.evlanor.game.swapnumber.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.evlanor.game.swapnumber.BaseGame;
import com.evlanor.game.swapnumber.GameConstants;
import com.evlanor.game.swapnumber.actor.ImageActor;
import com.evlanor.game.swapnumber.widget.MenuButton;

public class MenuScreen extends AbsScreen implements MenuButton.IMenuButtonListener {
    private BaseGame mGame;
    private Stage mStage;
    private SpriteBatch mBatch;

    private TextButton.TextButtonStyle mBtnStyle;

    private ImageActor mBgActor;
    private ImageActor mHeaderActor;

    public MenuScreen(BaseGame game) {
        mGame = game;
        mBatch = new SpriteBatch();

        mStage = new Stage();
        // A FitViewport made without a camera creates its own, so this screen's camera is separate
        // from mGame.mCamera.
        mStage.setViewport(new FitViewport(GameConstants.WORLD_WIDTH, GameConstants.WORLD_HEIGHT));

        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(mStage);
        Gdx.input.setInputProcessor(inputMultiplexer);

        // One style shared by all three buttons.
        mBtnStyle = new TextButton.TextButtonStyle();
        mBtnStyle.up = mGame.mSkin.getDrawable("menu_btn_off");
        mBtnStyle.down = mGame.mSkin.getDrawable("menu_btn_on");
        mBtnStyle.font = mGame.mCustomFnt;

        // The background is added first, so it is drawn under the header and buttons.
        setupBg();
        setupHeader();
        setupButton();
    }

    private void setupHeader() {
        mHeaderActor = new ImageActor(mGame.mSkin.getRegion("game_header"));
        // 20 units from the left edge, with the header's top 100 units below the top of the world.
        mHeaderActor.setPosition(20, GameConstants.WORLD_HEIGHT - mHeaderActor.getHeight() - 100);
        mStage.addActor(mHeaderActor);
    }

    private void setupBg() {
        mBgActor = new ImageActor(mGame.mSkin.getRegion("bg01"));
        mBgActor.setPosition(0, 0);
        mStage.addActor(mBgActor);
    }

    private void setupButton() {
        MenuButton hardButton = new MenuButton("Hard", mBtnStyle);
        hardButton.setLevel(GameConstants.LEVEL_HARD);
        // Hard sits lowest at y 250; each following button starts 30 units above the top of the
        // one below, so with 100-unit buttons Middle is at 380 and Easy at 510.
        hardButton.setPosition((GameConstants.WORLD_WIDTH - hardButton.getWidth()) * 0.5f, 250);
        hardButton.setButtonListener(this);

        int posY = (int) (250 + 30 + hardButton.getHeight());
        MenuButton middleButton = new MenuButton("Middle", mBtnStyle);
        middleButton.setLevel(GameConstants.LEVEL_MIDDLE);
        middleButton.setPosition((GameConstants.WORLD_WIDTH - middleButton.getWidth()) * 0.5f, posY);
        middleButton.setButtonListener(this);

        posY = (int) (posY + 30 + middleButton.getHeight());
        MenuButton easyButton = new MenuButton("Easy", mBtnStyle);
        easyButton.setLevel(GameConstants.LEVEL_EASY);
        easyButton.setPosition((GameConstants.WORLD_WIDTH - easyButton.getWidth()) * 0.5f, posY);
        easyButton.setButtonListener(this);

        // Added after the header, so the buttons draw over the background and header.
        mStage.addActor(easyButton);
        mStage.addActor(middleButton);
        mStage.addActor(hardButton);
    }

    @Override
    public void resize(final int width, final int height) {
        super.resize(width, height);
        // Passing true centres the camera on the world.
        mStage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onMenuButtonClick(int level) {
        // The level value was set on the button in setupButton.
        mGame.onShowLevel(level);
    }

    @Override
    public void render(final float deltaTime) {
        // Back exits the application from the menu.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            Gdx.app.exit();
            return;
        }

        mStage.act(deltaTime);

        Gdx.gl.glClearColor(0.607f, 0.756f, 0.737f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        mBatch.begin();
        mStage.draw();
        mBatch.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        mBatch.dispose();
        mStage.dispose();
    }
}
