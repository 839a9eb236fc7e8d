/*
 * Creates a row-by-column array of grid slots, each told its own row and column, and finds the
 * slot beside a given one in one of four directions. findNearbySlot relies on each slot's stored
 * row and column matching its array position, which createSlots sets up.
 */
package com.evlanor.game.swapnumber;

import com.evlanor.game.swapnumber.actor.GridSlot;

public class GridManager {

    private GridSlot[][] mSlots;
    private BaseGame mGame;
    private int mRow, mCol;
    private float mScale;

    public GridManager(BaseGame game, int row, int col, float slotScale) {
        mGame = game;
        mRow = row;
        mCol = col;
        mScale = slotScale;

        createSlots();
    }

    private void createSlots() {
        mSlots = new GridSlot[mRow][mCol];
        for (int i = 0; i < mRow; i++) {
            for (int j = 0; j < mCol; j++) {
                mSlots[i][j] = new GridSlot(i, j, mGame.mSkin.getRegion("grid_slot"), mScale);
            }
        }
    }

    public float getSlotScale() {
        return mScale;
    }

    public GridSlot[][] getSlots() {
        return mSlots;
    }

    /**
     * Returns null for an unknown direction or a step off the grid. For example, UP from row 0,
     * column 2 gives row -1, so the result is null.
     */
    public GridSlot findNearbySlot(GridSlot slot, int direction) {
        int row = slot.getRow();
        int col = slot.getCol();

        switch (direction) {
            case GameConstants.DIRECTION_LEFT:
                col--;
                break;
            case GameConstants.DIRECTION_UP:
                row--;
                break;
            case GameConstants.DIRECTION_RIGHT:
                col++;
                break;
            case GameConstants.DIRECTION_DOWN:
                row++;
                break;
            default:
                return null;
        }

        if (row < 0 || row >= mRow || col < 0 || col >= mCol) {
            return null;
        }

        return mSlots[row][col];
    }

}
