/*
 * Shared integer, float and string constants for the game: direction codes, level type codes,
 * margins, the world size, animation durations, texture and button names, analytics event strings
 * and the sub-level limit. BaseGame uses the world size to size and centre its camera, and it uses
 * the level type codes to choose a score list.
 */
package com.evlanor.game.swapnumber;

public class GameConstants {

    /// Direction consts ///
    public static final int DIRECTION_LEFT = 1;
    /**
     * Direction codes run from 1 for left through 4 for down, going clockwise, so 0 matches no
     * direction.
     */
    public static final int DIRECTION_UP = 2;
    public static final int DIRECTION_RIGHT = 3;
    public static final int DIRECTION_DOWN = 4;

    /// Level type consts ///
    public static final int LEVEL_EASY = 1;
    /**
     * Level types run from 1 to 3, and BaseGame treats any value other than 2 or 3 as easy when it
     * picks a score list.
     */
    public static final int LEVEL_MIDDLE = 2;
    public static final int LEVEL_HARD = 3;

    public static final boolean GENERATE_MODE = false;
    public static final String TEXTURE_STAR_ON = "star_on";
    public static final String TEXTURE_LIGHT_BULB_ON = "light_bulb_on";
    public static final String TEXTURE_LIGHT_BULB_OFF = "light_bulb_off";
    public static final String TEXTURE_SPLASH = "splash";
    public static final String TEXTURE_GAME_HEADER = "game_header";
    public static final String TEXTURE_RESTART_OFF = "restart_btn_off";
    public static final String TEXTURE_RESTART_ON = "restart_btn_on";
    public static final String TEXTURE_DASHBOARD_BG = "dashboard_bg";

    /// Size consts ///
    public static final float MARGIN_SMALL = 10f;
    /**
     * Margins grow in steps of ten: 10, 20 and 30.
     */
    public static final float MARGIN_MIDDLE = 20f;
    public static final float MARGIN_LARGE = 30f;

    // World units
    public static final int WORLD_WIDTH = 720;
    /**
     * The world is 720 by 1280 units, a 9:16 portrait shape, and BaseGame's camera covers exactly
     * this area.
     */
    public static final int WORLD_HEIGHT = 1280;

    /**
     * Box textures are named box01 to box09, one name for each two-digit index.
     */
    public static final String TEXTURE_BOX_01 = "box01";
    public static final String TEXTURE_BOX_02 = "box02";
    public static final String TEXTURE_BOX_03 = "box03";
    public static final String TEXTURE_BOX_04 = "box04";
    public static final String TEXTURE_BOX_05 = "box05";
    public static final String TEXTURE_BOX_06 = "box06";
    public static final String TEXTURE_BOX_07 = "box07";
    public static final String TEXTURE_BOX_08 = "box08";
    public static final String TEXTURE_BOX_09 = "box09";

    public static final String TEXTURE_LEVEL_HEADER_BG = "level_header_bg";
    public static final String TEXTURE_TOMENU_OFF = "tomenu_btn_off";
    public static final String TEXTURE_TOMENU_ON = "tomenu_btn_on";
    public static final String TEXTURE_GRID_BG = "grid_bg";
    public static final String TEXTURE_GRID_SLOT = "grid_slot";
    public static final String TEXTURE_BG_01 = "bg01";
    public static final String TEXTURE_FINGER = "finger";
    public static final String TEXTURE_SMALL_RESTART_OFF = "small_restart_btn_off";
    public static final String TEXTURE_SMALL_RESTART_ON = "small_restart_btn_on";
    public static final String TEXTURE_NEXT_OFF = "next_btn_off";
    public static final String TEXTURE_NEXT_ON = "next_btn_on";
    public static final String TEXTURE_BACK_OFF = "back_btn_off";
    public static final String TEXTURE_BACK_ON = "back_btn_on";

    public static final String TEXTURE_LITTLE_STAR = "little_star";

    public static final String BUTTON_MENU_UP_NAME = "menu_btn_off";
    public static final String BUTTON_MENU_DOWN_NAME = "menu_btn_on";
    public static final String BUTTON_LEVEL_UP = "level_btn_off";
    public static final String BUTTON_LEVEL_DOWN = "level_btn_on";

    /// Duration consts ///
    public static final float DURATION_BOX_APPEAR = 0.3f;
    public static final float DURATION_BOX_DISAPPEAR = 0.25f;
    public static final float DURATION_BIND_BOX_TO_SLOT = 0.25f;

    /// Ga event.
    public static final String GA_CATEGORY_PLAY = "play_classic";
    /**
     * Category and action strings for an analytics event, of the kind
     * AndroidLauncher.onSendGaEvent passes to its tracker.
     */
    public static final String GA_ACTION_COMPLETE = "complete";

    /// Maximum sub-level.
    public static final int MAX_SUB_LEVEL = 25;
}
