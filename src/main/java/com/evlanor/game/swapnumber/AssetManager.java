package com.evlanor.game.swapnumber;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/**
 * Holds the game's sounds in static fields shared by the whole process. loadSounds must run before
 * the getters, which return null until then, and before destroy.
 */
public class AssetManager {
    private static Sound mTouchedSound;
    private static Sound mCompleteSound;
    private static Sound mCompleteRecordSound;

    /**
     * Load sounds.
     */
    public static void loadSounds() {
        // Paths are relative to the internal assets folder.
        mTouchedSound = Gdx.audio.newSound(Gdx.files.internal("sounds/touched.ogg"));
        mCompleteSound = Gdx.audio.newSound(Gdx.files.internal("sounds/complete.ogg"));
        mCompleteRecordSound = Gdx.audio.newSound(Gdx.files.internal("sounds/complete_record.ogg"));
    }

    /**
     * Destroy asset.
     */
    public static void destroy() {
        // Destroy sounds.
        mTouchedSound.dispose();
        mCompleteSound.dispose();
        mCompleteRecordSound.dispose();
    }

    /**
     * Return touched sound.
     *
     * @return Touched sound.
     */
    public static Sound getTouchedSound() {
        return mTouchedSound;
    }

    /**
     * Return complete sound.
     *
     * @return Complete sound.
     */
    public static Sound getCompleteSound() {
        return mCompleteSound;
    }

    /**
     * Return complete record sound.
     *
     * @return Complete record sound.
     */
    public static Sound getCompleteRecordSound() {
        return mCompleteRecordSound;
    }
}
