/*
 * Entry point of the libGDX game. create runs the base setup, catches the back key and shows the
 * splash screen first. loadResource adds a button atlas and three single-texture regions to the
 * shared skin under names that other classes look up, then loads sounds. Each navigation method
 * disposes of the current screen before switching to the menu, level-select or play screen.
 * dispose releases AssetManager resources before the base class disposes.
 */
package com.evlanor.game.swapnumber;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evlanor.game.swapnumber.screen.ClassicScreen;
import com.evlanor.game.swapnumber.screen.LevelScreen;
import com.evlanor.game.swapnumber.screen.MenuScreen;
import com.evlanor.game.swapnumber.screen.SplashScreen;

public class SwapNumberGame extends BaseGame {

    public SwapNumberGame(IActivityRequestHandler handler) {
        super(handler);
    }

    @Override
    public void create() {
        super.create();

        // Catch the back key instead of letting the system handle it.
        Gdx.input.setCatchBackKey(true);
        setScreen(new SplashScreen(this));
    }

    @Override
    public void loadResource() {
        super.loadResource();
        loadTextures();
        AssetManager.loadSounds();
    }

    /**
     * The region names must match their lookups; GridManager reads "grid_slot". GoalManager's
     * light-bulb regions are not added here.
     */
    private void loadTextures() {
        TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("images/buttons.atlas"));
        mSkin.addRegions(atlas);

        TextureRegion gridSlotRegion = new TextureRegion(
                new Texture(Gdx.files.internal("images/grid_slot.png")));
        mSkin.add("grid_slot", gridSlotRegion);

        TextureRegion gridBgRegion = new TextureRegion(
                new Texture(Gdx.files.internal("images/grid_bg.png")));
        mSkin.add("grid_bg", gridBgRegion);

        TextureRegion dashboardBgRegion = new TextureRegion(
                new Texture(Gdx.files.internal("images/dashboard_bg.png")));
        mSkin.add("dashboard_bg", dashboardBgRegion);
    }

    @Override
    public void onPlayGame(int level, int subLevel) {
        disposePreviousScreen();
        setScreen(new ClassicScreen(this, level, subLevel));
    }

    @Override
    public void onShowLevel(int level) {
        disposePreviousScreen();
        setScreen(new LevelScreen(this, level));
    }

    @Override
    public void onShowMenu() {
        disposePreviousScreen();
        setScreen(new MenuScreen(this));
    }

    /**
     * libGDX's setScreen hides the old screen but does not dispose of it, so it is disposed here.
     * The screen is null before the first switch.
     */
    private void disposePreviousScreen() {
        Screen screen = getScreen();
        if (screen != null) {
            screen.dispose();
        }
    }

    @Override
    public void dispose() {
        AssetManager.destroy();
        super.dispose();
    }

}
