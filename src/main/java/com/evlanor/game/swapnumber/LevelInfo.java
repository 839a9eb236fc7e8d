/*
 * Holds one puzzle's grid size, level and sub-level, best move count, starting numbers and goal
 * numbers. Both arrays are copied on construction, so later changes to the caller's arrays do not
 * reach this object.
 */
package com.evlanor.game.swapnumber;

public class LevelInfo {

    public int mRow, mCol;
    public int mLevel, mSubLevel, mBestMoves;
    public int[] mNumbers, mGoalNumbers;

    public LevelInfo(int row, int col, int level, int subLevel,
                     int bestMoves, int[] numbers, int[] goalNumbers) {
        mRow = row;
        mCol = col;
        mLevel = level;
        mSubLevel = subLevel;
        mBestMoves = bestMoves;
        mNumbers = new int[numbers.length];
        mGoalNumbers = new int[numbers.length];
        System.arraycopy(numbers, 0, mNumbers, 0, numbers.length);
        System.arraycopy(goalNumbers, 0, mGoalNumbers, 0, goalNumbers.length);
    }

}
