/*
 * Builds one goal indicator, a light-bulb actor plus a label, for each grid column and each grid
 * row. On every refresh it sums the box values down each column and across each row, gives each
 * sum to its label, and turns the matching bulb on or off. The arrays are created once in the
 * constructor and handed out by the getters, so callers share the same instances that refreshGoals
 * updates. refreshGoals returns true only when every column goal and every row goal reports a
 * match.
 */
package com.evlanor.game.swapnumber;

import com.evlanor.game.swapnumber.actor.GoalActor;
import com.evlanor.game.swapnumber.actor.GoalLabel;
import com.evlanor.game.swapnumber.actor.GridSlot;

public class GoalManager {

    private BaseGame mGame;

    /**
     * Vertical arrays hold one entry per column and horizontal arrays hold one per row, always at
     * the same index as the matching label.
     */
    private GoalActor[] mVerticalGoalActors;
    private GoalActor[] mHorizontalGoalActors;
    private GoalLabel[] mVerticalGoalLabels;
    private GoalLabel[] mHorizontalGoalLabels;

    public GoalManager(BaseGame game, int col, int row) {
        mGame = game;
        createGoals(col, row);
    }

    private void createGoals(int col, int row) {
        mVerticalGoalActors = new GoalActor[col];
        mHorizontalGoalActors = new GoalActor[row];
        mVerticalGoalLabels = new GoalLabel[col];
        mHorizontalGoalLabels = new GoalLabel[row];
        for (int i = 0; i < col; i++) {
            mVerticalGoalActors[i] = new GoalActor(
                    mGame.mSkin.getRegion("light_bulb_off"),
                    mGame.mSkin.getRegion("light_bulb_on"));
            mVerticalGoalLabels[i] = new GoalLabel(mGame.mGoalLabelFnt, 10);
        }
        for (int i = 0; i < row; i++) {
            mHorizontalGoalActors[i] = new GoalActor(
                    mGame.mSkin.getRegion("light_bulb_off"),
                    mGame.mSkin.getRegion("light_bulb_on"));
            mHorizontalGoalLabels[i] = new GoalLabel(mGame.mGoalLabelFnt, 10);
        }
    }

    public GoalLabel[] getVerticalGoalLabels() {
        return mVerticalGoalLabels;
    }

    public GoalLabel[] getHorizontalGoalLabels() {
        return mHorizontalGoalLabels;
    }

    public GoalActor[] getVerticalGoalActors() {
        return mVerticalGoalActors;
    }

    public GoalActor[] getHorizontalGoalActors() {
        return mHorizontalGoalActors;
    }

    /**
     * Slots are indexed [row][col]; row and col must not exceed the grid, and the label arrays
     * must match the grid size. Example: a 2x2 grid of 1,2 / 3,4 gives column sums 4 and 6 and row
     * sums 3 and 7.
     */
    public boolean refreshGoals(GridSlot[][] slots, int row, int col) {
        int vgLen = mVerticalGoalLabels.length;
        int hgLen = mHorizontalGoalLabels.length;
        int countGoalMatched = 0;
        int sum;

        for (int i = 0; i < vgLen; i++) {
            sum = 0;
            for (int j = 0; j < row; j++) {
                sum += slots[j][i].getBoxValue();
            }
            mVerticalGoalLabels[i].setCurrentValue(sum);
            if (mVerticalGoalLabels[i].isGoalMatched()) {
                countGoalMatched++;
                mVerticalGoalActors[i].setFinished(true);
            } else {
                mVerticalGoalActors[i].setFinished(false);
            }
        }

        for (int i = 0; i < hgLen; i++) {
            sum = 0;
            for (int j = 0; j < col; j++) {
                sum += slots[i][j].getBoxValue();
            }
            mHorizontalGoalLabels[i].setCurrentValue(sum);
            if (mHorizontalGoalLabels[i].isGoalMatched()) {
                countGoalMatched++;
                mHorizontalGoalActors[i].setFinished(true);
            } else {
                mHorizontalGoalActors[i].setFinished(false);
            }
        }

        // True only when all vgLen + hgLen goals match; with no rows and no columns this is 0 ==
        // 0, so it returns true.
        if (countGoalMatched == vgLen + hgLen) {
            return true;
        }

        return false;
    }

}
