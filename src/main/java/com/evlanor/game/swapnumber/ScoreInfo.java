/*
 * Mutable record of one sub-level's result, with moves, stars and sub-level defaulting to 0, 0 and
 * 1.
 */
package com.evlanor.game.swapnumber;

public class ScoreInfo {

    private int mMoves;
    private int mStars;
    private int mSubLevel;

    public ScoreInfo() {
        mMoves = 0;
        mStars = 0;
        mSubLevel = 1;
    }

    public void copyFrom(ScoreInfo src) {
        mMoves = src.getMoves();
        mStars = src.getStars();
        mSubLevel = src.getSubLevel();
    }

    public void setMoves(int moves) {
        mMoves = moves;
    }

    public int getMoves() {
        return mMoves;
    }

    public void setStars(int stars) {
        mStars = stars;
    }

    public int getStars() {
        return mStars;
    }

    public void setSubLevel(int subLevel) {
        mSubLevel = subLevel;
    }

    public int getSubLevel() {
        return mSubLevel;
    }

    /**
     * Zero means no moves are recorded, so the first real count is always stored, and after that
     * only a lower count replaces it. Example: 0 then 14 stores 14, 16 keeps 14, and 12 stores 12.
     */
    public void updateMoves(int moves) {
        if (mMoves == 0 || moves < mMoves) {
            mMoves = moves;
        }
    }

    /**
     * Keeps the highest star count seen, so a lower or equal value is ignored.
     */
    public void updateStars(int stars) {
        if (mStars < stars) {
            mStars = stars;
        }
    }

}
