package com.evlanor.game.swapnumber.stage;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.evlanor.game.swapnumber.AssetManager;
import com.evlanor.game.swapnumber.BaseGame;
import com.evlanor.game.swapnumber.GameConstants;
import com.evlanor.game.swapnumber.GoalManager;
import com.evlanor.game.swapnumber.GridManager;
import com.evlanor.game.swapnumber.LevelInfo;
import com.evlanor.game.swapnumber.LevelManager;
import com.evlanor.game.swapnumber.actor.BoxActor;
import com.evlanor.game.swapnumber.actor.FingerActor;
import com.evlanor.game.swapnumber.actor.GoalActor;
import com.evlanor.game.swapnumber.actor.GoalLabel;
import com.evlanor.game.swapnumber.actor.GridSlot;
import com.evlanor.game.swapnumber.actor.ImageActor;

import java.security.SecureRandom;
import java.util.HashMap;

/**
 * Stage for one level. Slots are laid out in a grid and each holds a box; tapping a box moves it
 * into an adjacent empty slot, and goals are rechecked after every move.
 */
public class ClassicStage extends BaseStage implements BoxActor.IBoxEventListener
{
    private GridSlot[][] 			mSlots;
    private GridManager 			mGridMgr;
    private GoalManager 			mGoalMgr;

    private int[] 					mNumList;
    /**
     * Box ids start at 1 and only increase. mBoxMap looks boxes up by the id a slot reports.
     */
    private int  					mSerialBoxId = 1;
    private HashMap<Integer, BoxActor> mBoxMap;

    private IClassicStageListener 	mListener;

    // Tap sound
    private Sound 					mTouchedSound;

    // Background
    private ImageActor 				mBgActor;
    private TextureRegion 			mGridBgRegion;
    private int 					mGridBackgroundX, mGridBackgroundY;

    // Hand actor
    private FingerActor             mFingerActor;

    // Grid row and col count
    private int 					mGridRow, mGridCol;

    // The row and col index of current empty slot
    private int 					mEmptySlotRow, mEmptySlotCol;

    // Level configuration
    private int mLevel, mSubLevel;

    private LevelInfo mLevelInfo;

    // Logic status or variable
    private int mUserMoves;

    private boolean mIsGamePaused 	= false;
    private boolean mIsGameCompleted = false;

    /**
     * A separate batch for the grid background. It follows the stage camera after each resize and
     * is disposed here.
     */
    private SpriteBatch mStageBatch = new SpriteBatch();

    public ClassicStage(Viewport viewport, Batch batch, BaseGame game, int level, int subLevel)
    {
        super(viewport, batch, game);

        // Order matters. init fills the row and column counts and mLevelInfo that initData reads.
        // The background sets mGridBgRegion and the grid position that setupGoals uses. Slots must
        // exist before boxes bind to them.
        init(level, subLevel);

        initData();
        setupSound();
        setupBackground();
        setupGrid();

        setupBox();
        setupGoals();
        setupHint();
        // Evaluates the goals against the starting layout before any move is made.
        mGoalMgr.refreshGoals(mSlots, mGridRow, mGridCol);
    }

    private void init(int level, int subLevel)
    {
        mLevel = level;
        mSubLevel = subLevel;

        mLevelInfo = LevelManager.readLevelInfo(mLevel, mSubLevel);

        mGridRow = mLevelInfo.mRow;
        mGridCol = mLevelInfo.mCol;
    }

    private void initData()
    {
        mUserMoves = 0;

        mBoxMap = new HashMap<Integer, BoxActor>();

        mGridMgr = new GridManager(mGame, mGridRow, mGridCol, getScaleByLevel(mLevel));

        mGoalMgr = new GoalManager(mGame, mGridRow, mGridCol);

        // Numbers are in row-major order and need at least mGridRow * mGridCol entries. A 0 marks
        // the empty box.
        mNumList = mLevelInfo.mNumbers;
    }

    private void setupBackground()
    {
        // Load grid background region
        mGridBgRegion = mGame.mSkin.getRegion("grid_bg");

        // Fixed position in the 720x1280 world. Goal labels and actors are placed relative to it.
        mGridBackgroundX = 70;
        mGridBackgroundY = 350;

        // Create background actor
        mBgActor = new ImageActor(mGame.mSkin.getRegion("bg01"));

        mBgActor.setPosition(0, 0);
        // Drawn in draw() under the grid background, so it is not added to the stage.
    }

    private void setupGrid()
    {
        mSlots = mGridMgr.getSlots();

        // Get the size of GridSlot to layout grid slots
        int slotSize = (int) mSlots[0][0].getWidth();

        int totalGridWidth = slotSize * mGridCol;
        int totalGridHeight = slotSize * mGridRow;

        // Get start position of grid
        int startX = (GameConstants.WORLD_WIDTH - totalGridWidth) / 2;
        // Centres the grid on the 720x1280 world, and startY is the top row's y. For a 4x4 grid of
        // 150-pixel slots: startX = (720-600)/2 = 60 and startY = (600+1280)/2-150 = 790. The
        // bottom row is at 340, so the grid spans 340..940, centred on 640.
        int startY = (totalGridHeight + GameConstants.WORLD_HEIGHT) / 2 - slotSize;
        for (int r = 0; r < mGridRow; ++r)
        {
            for (int c = 0; c < mGridCol; ++c)
            {
                // Layout grid slot
                mSlots[r][c].setPosition(startX + c * slotSize, startY - r * slotSize);

                // Add grid slot to stage
                addActor(mSlots[r][c]);
            }
        }
    }

    private void setupSound()
    {
        mTouchedSound = AssetManager.getTouchedSound();
    }

    private void setupBox()
    {
        BoxActor boxActor;
        float slotScale = mGridMgr.getSlotScale();
        // index walks mNumList in the same row-major order as the slots.
        for (int r = 0, index = 0; r < mGridRow; ++r)
        {
            for (int c = 0; c < mGridCol; ++c, ++index)
            {
                // create number box
                if (mNumList[index] == 0)
                {
                    // create empty box
                    boxActor = createEmptyBox(slotScale);
                }
                else
                {
                    boxActor = createNumberBox(mNumList[index], slotScale);
                    boxActor.setBoxEventListener(this);
                }
                // bind box to grid slot
                boxActor.bindToSlot(mSlots[r][c], BoxActor.ANIM_APPEAR_FROM_SLOT_CENTER);
            }
        }
    }

    private void setupGoals()
    {
        GoalLabel[] vGoalLabels = mGoalMgr.getVerticalGoalLabels();
        GoalLabel[] hGoalLabels = mGoalMgr.getHorizontalGoalLabels();
        GoalActor[] vGoalActors = mGoalMgr.getVerticalGoalActors();
        GoalActor[] hGoalActors = mGoalMgr.getHorizontalGoalActors();
        int vGoalCount = vGoalLabels.length;
        int hGoalCount = hGoalLabels.length;
        // Same row-major layout as the numbers. For a 2x2 grid with goals {1,2,3,4}, the column
        // sums are 4 and 6 and the row sums are 3 and 7.
        int[] goals = mLevelInfo.mGoalNumbers;

        for (int c = 0; c < vGoalCount; ++c)
        {
            int total = 0;

            // compute vertical goal number
            for (int r = 0; r < mGridRow; ++r)
            {
                total += goals[r * mGridCol + c];
            }
            GridSlot slot = mSlots[mGridRow - 1][c];
            GoalLabel goalLabel = vGoalLabels[c];
            goalLabel.setGoalValue(total);
            // Centred under its column, with the text's top at the bottom edge of the grid
            // background.
            goalLabel.setPosition(
                    (slot.getX() + (slot.getWidth() - goalLabel.getTextWidth()) / 2.0f),
                    mGridBackgroundY - goalLabel.getTextHeight());
            addActor(goalLabel);

            // add vertical goal actor into stage scene
            slot = mSlots[0][c];
            GoalActor goalActor = vGoalActors[c];
            // Sits on the top edge of the grid background, overlapping it by 15 pixels.
            goalActor.setPosition(slot.getX() + (slot.getWidth() - goalActor.getWidth()) / 2.0f,
                    mGridBackgroundY + mGridBgRegion.getRegionHeight() - 15);
            addActor(goalActor);
        }

        for (int r = 0; r < hGoalCount; ++r)
        {
            int total = 0;

            // calculate horizontal goal number
            for (int c = 0; c < mGridCol; ++c)
            {
                total += goals[r * mGridCol + c];
            }
            GridSlot slot = mSlots[r][0];
            GoalLabel goalLabel = hGoalLabels[r];
            goalLabel.setGoalValue(total);
            // Right edge of the text meets the left edge of the grid background, vertically
            // centred on the row.
            goalLabel.setPosition(mGridBackgroundX - goalLabel.getTextWidth(),
                    slot.getY() + (slot.getHeight() - goalLabel.getTextHeight()) / 2.0f);
            addActor(goalLabel);

            // add horizontal goal frame into stage scene
            slot = mSlots[r][mGridCol - 1];
            GoalActor goalActor = hGoalActors[r];
            goalActor.setPosition(mGridBackgroundX + mGridBgRegion.getRegionWidth() - 15,
                    slot.getY() + (slot.getHeight() - goalActor.getHeight()) / 2.0f);
            // Turned a quarter clockwise so it faces the grid from the right side.
            goalActor.rotateBy(-90);

            addActor(goalActor);
        }
    }

    /**
     * Show the hand hint on the very first launch of the first level.
     */
    private void setupHint()
    {
        // no need to showHint
        if (!mGame.mActivityRequestCallback.isFirstLaunched())
        {
            return;
        }
        // The hint appears only on the first launch and only in level 1-1.
        if ((mLevel != GameConstants.LEVEL_EASY) || (mSubLevel != 1))
        {
            return;
        }
        // Create the hand actor.
        mFingerActor = new FingerActor(mGame.mSkin.getRegion("finger"));
        // Needs a grid of at least 2x2.
        GridSlot slot = mSlots[1][1];
        mFingerActor.setX(slot.getX() + (slot.getWidth() / 2.0f));
        mFingerActor.setY(slot.getY());
        addActor(mFingerActor);
        mFingerActor.showHint();
        // don't showHint again
        mGame.mActivityRequestCallback.setFirstLaunchedDisabled();
    }

    /**
     * @param number the number which we need to create
     * @return, valid box
     */
    private BoxActor createNumberBox(int number, float scale)
    {
        // create box
        BoxActor box = new BoxActor(mSerialBoxId, BoxActor.TYPE_NUMBER,
                number, getBoxNormalRegion(number), scale);
        mBoxMap.put(mSerialBoxId, box);
        // increase serial id
        ++mSerialBoxId;
        // add box to stage
        addActor(box);

        return box;
    }

    /**
     * @return, empty box
     */
    private BoxActor createEmptyBox(float scale)
    {
        // create empty box
        BoxActor box = new BoxActor(mSerialBoxId, BoxActor.TYPE_EMPTY, 0,
                getBoxNormalRegion(1), scale);
        mBoxMap.put(mSerialBoxId, box);

        mSerialBoxId++;

        addActor(box);

        return box;
    }

    /**
     * @param number, the number of box
     * @return TextureRegion for building box element
     */
    private TextureRegion getBoxNormalRegion(int number)
    {
        TextureRegion region = null;

        // Every value outside 2..9, including 0 and 1, falls back to box01.
        switch (number)
        {
            default:
                region = mGame.mSkin.getRegion("box01");
                break;
            case 2:
                region = mGame.mSkin.getRegion("box02");
                break;
            case 3:
                region = mGame.mSkin.getRegion("box03");
                break;
            case 4:
                region = mGame.mSkin.getRegion("box04");
                break;
            case 5:
                region = mGame.mSkin.getRegion("box05");
                break;
            case 6:
                region = mGame.mSkin.getRegion("box06");
                break;
            case 7:
                region = mGame.mSkin.getRegion("box07");
                break;
            case 8:
                region = mGame.mSkin.getRegion("box08");
                break;
            case 9:
                region = mGame.mSkin.getRegion("box09");
                break;
        }
        return region;
    }

    public void setStageListener(IClassicStageListener listener)
    {
        mListener = listener;
    }

    /**
     * @param width  The width of stage.
     * @param height The height of stage
     */
    @Override
    public void resize(int width, int height)
    {
        super.resize(width, height);

        // Run after the viewport update so the background batch uses the same projection as the
        // stage camera.
        mStageBatch.setProjectionMatrix(getCamera().combined);
    }

    /**
     * Update all actors
     */
    @Override
    public void act(float delta)
    {
        super.act(delta);
    }

    /**
     * Render custom background
     */
    @Override
    public void draw()
    {
        // The background, then the grid background, are drawn before the actors so boxes and
        // slots appear on top of them.
        mStageBatch.begin();
        mBgActor.draw(mStageBatch, 1);
        mStageBatch.draw(mGridBgRegion, mGridBackgroundX, mGridBackgroundY);
        mStageBatch.end();

        super.draw();
    }

    @Override
    public void dispose()
    {
        mTouchedSound = null;

        // Only the batch created here is disposed. The batch passed to the constructor belongs to
        // its caller, since libGDX Stage does not own a supplied batch.
        mStageBatch.dispose();

        super.dispose();
    }

    /**
     * Listen the touched event from user.
     */
    @Override
    public void onBoxMoveEvent(BoxActor box, int direction)
    {
        // Input is ignored once the level is complete, which also ensures onGameComplete fires at
        // most once.
        if (mIsGameCompleted || 
        	mIsGamePaused)
        {
            return;
        }
        GridSlot boxBindSlot = box.getBindSlot();
        // Get the neighbor slot for box
        GridSlot nearbySlot = mGridMgr.findNearbySlot(boxBindSlot, direction);
        // There is no empty space around current box
        if (null == nearbySlot)
        {
            return;
        }

        BoxActor actor = mBoxMap.get(nearbySlot.getBoxId());

        // There is no empty space around current box
        if (actor != null && actor.getBoxType() != BoxActor.TYPE_EMPTY)
        {
            return;
        }
        // Play tap sound for the move
        mTouchedSound.play();
        // Move box and update its bound grid slot.
        swapBox(boxBindSlot, nearbySlot, BoxActor.ANIM_MOVE_TO_TARGET);
        // Always increase the number.
        ++mUserMoves;

        if (null != mListener)
        {
            mListener.onBoxMove(mUserMoves);
        }

        // Refresh goals when each box moves
        if (mGoalMgr.refreshGoals(mSlots, mGridRow, mGridCol))
        {
            // game completed
            mIsGameCompleted = true;
            if (null != mListener)
            {
                // 计算三星
                int stars = LevelManager.computeStars(mLevelInfo, mUserMoves);
                mListener.onGameComplete(mUserMoves, stars);
            }
        }
    }

    /**
     * Random walk of the empty slot. Each step swaps it with a random neighbour, but never the
     * slot it just left, so a step cannot undo the previous one. Reads mEmptySlotRow and
     * mEmptySlotCol as the start and keeps them updated.
     */
    private void shuffleGrid(int steps)
    {
        SecureRandom random = new SecureRandom();

        GridSlot curEmptySlot = mSlots[mEmptySlotRow][mEmptySlotCol];
        GridSlot lastSlot = curEmptySlot;
        // make shuffle
        for (int i = 0; i < steps; ++i)
        {
            // Get the random direction
            int direction = 1 + random.nextInt(4);
            // Get the neighbor slot
            GridSlot neighborSlot = mGridMgr.findNearbySlot(curEmptySlot, direction);
            if (null == neighborSlot || neighborSlot == lastSlot)
            {
                // A rejected direction is retried, so exactly `steps` swaps are made.
                --i;
                continue;
            }
            // swap box between last slot and the slot
            swapBox(curEmptySlot, neighborSlot, BoxActor.ANIM_NONE);
            // Update current empty slot
            mEmptySlotRow = neighborSlot.getRow();
            mEmptySlotCol = neighborSlot.getCol();

            lastSlot = curEmptySlot;
            curEmptySlot = neighborSlot;
        } // end for

        // Update goal for all slots after shuffle
        mGoalMgr.refreshGoals(mSlots, mGridRow, mGridCol);
    }

    private void swapBox(GridSlot thisSlot, GridSlot thatSlot, int aniType)
    {
        BoxActor thisBox = mBoxMap.get(thisSlot.getBoxId());
        BoxActor thatBox = mBoxMap.get(thatSlot.getBoxId());
        // Both boxes are unbound before either is rebound, so each slot is free when the other box
        // binds to it. A slot with no mapped box is skipped.
        if (null != thisBox)
        {
            thisBox.unbindFromSlot();
        }
        if (null != thatBox)
        {
            thatBox.unbindFromSlot();
        }
        if (null != thisBox)
        {
            thisBox.bindToSlot(thatSlot, aniType);
        }
        if (null != thatBox)
        {
            thatBox.bindToSlot(thisSlot, aniType);
        }
    }

    /**
     * Only for master user.
     * Tap the label to generate current level data.
     */
    private void setupMasterLabel(GoalLabel staticsLabel)
    {
        staticsLabel.setTouchable(Touchable.enabled);

        staticsLabel.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                dumpLevelData();
            }
        });
    }

    /**
     * Dump the current level's data
     */
    private void dumpLevelData()
    {
        // Captures the current slot values in the same row-major layout as mNumList.
        int[] curLevelNums = new int[mGridRow * mGridCol];
        for (int r = 0, index = 0; r < mGridRow; ++r)
        {
            for (int c = 0; c < mGridCol; ++c, ++index)
            {
                curLevelNums[index] = mSlots[r][c].getBoxValue();
            }
        }
        LevelManager.generateLevel(mLevel, mSubLevel, mGridRow, mGridCol, mUserMoves, curLevelNums, mNumList);
        mTouchedSound.play();
    }

    /**
     * Level 1 allows numbers up to 5; every other level allows up to 9.
     */
    private int getMaxNumberByLevel(int level)
    {
        int maxNumber = 9;
        switch (level)
        {
            case GameConstants.LEVEL_EASY:
                maxNumber = 5;
                break;
        }
        return maxNumber;
    }

    /**
     * Level 2 draws slots at 0.90 and level 3 at 0.80. All other levels use 1.0.
     */
    private float getScaleByLevel(int level)
    {
        float scale = 1.0f;
        switch (level)
        {
            case GameConstants.LEVEL_MIDDLE:
                scale = 0.90f;
                break;
            case GameConstants.LEVEL_HARD:
                scale = 0.80f;
                break;
        }
        return scale;
    }

    /**
     * Callback methods for ClassicStage.
     */
    public interface IClassicStageListener
    {
        public void onGameComplete(int moves, int stars);

        public void onBoxMove(int moves);
    }
}
