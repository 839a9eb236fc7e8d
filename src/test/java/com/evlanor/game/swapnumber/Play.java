package com.evlanor.game.swapnumber;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evlanor.game.swapnumber.device.Phone;
import com.evlanor.game.swapnumber.screen.MenuScreen;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

/**
 * Helpers for the tests that play the game: what it holds, and touches in screen pixels.
 */
final class Play {

    /** Level 1-1's known solution: box at row 2, column 0 right, then row 1, column 0 down... */
    static final String SOLVE_1_1 = "20R 10D 11L 12L";
    static final String SOLVE_1_25 = "01L 02L 12U 11R 01D 00R 10U 20U 21L 22L";

    private static PrintStream sOriginalOut;

    private Play() {
    }

    static Object field(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // Declared higher up.
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Up to 10 s until the splash has loaded the fonts and then the textures, dashboard_bg last. */
    static void waitForTextures(Phone phone) {
        for (int i = 0; i < 100
                && !phone.getGame().mSkin.has("dashboard_bg", TextureRegion.class); i++) {
            phone.waitSeconds(0.1);
        }
    }

    /** Lets the splash pass: up to 10 s until the menu shows. */
    static void waitForMenu(Phone phone) {
        for (int i = 0; i < 100 && !(phone.getScreen() instanceof MenuScreen); i++) {
            phone.waitSeconds(0.1);
        }
    }

    /** From the menu: the level's button, then the sub-level's button. */
    static void open(Phone phone, int level, int subLevel) {
        phone.tap(360, 670 + 150 * (level - 1));
        tapSubLevel(phone, subLevel);
    }

    static void tapSubLevel(Phone phone, int subLevel) {
        phone.tap(115 + 120 * ((subLevel - 1) % 5), 366 + 146 * ((subLevel - 1) / 5));
    }

    /** Starts the game and solves level 1-1 by its known moves, from the menu. */
    static Phone startAndSolveLevel11() {
        Phone phone = Phone.start();
        waitForMenu(phone);
        open(phone, 1, 1);
        // The first-launch hint covers the grid for its first 3 s.
        phone.waitSeconds(3);
        swipes(phone, SOLVE_1_1);
        phone.waitSeconds(1);
        return phone;
    }

    /** Swipes on an Easy grid, e.g. "20R": the box at row 2, column 0 to the right (L, U, D). */
    static void swipes(Phone phone, String moves) {
        for (String move : moves.split(" ")) {
            float x = 210 + 150 * (move.charAt(1) - '0');
            float y = 490 + 150 * (move.charAt(0) - '0');
            char way = move.charAt(2);
            phone.swipe(x, y, x + (way == 'R' ? 80 : way == 'L' ? -80 : 0),
                    y + (way == 'D' ? 80 : way == 'U' ? -80 : 0));
        }
    }

    /** Copies standard output, as printed by the game and the stand-ins, until restoreOutput. */
    static ByteArrayOutputStream captureOutput() {
        final ByteArrayOutputStream copy = new ByteArrayOutputStream();
        sOriginalOut = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                copy.write(b);
                sOriginalOut.write(b);
            }
        }, true));
        return copy;
    }

    static void restoreOutput() {
        System.setOut(sOriginalOut);
    }

    static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
