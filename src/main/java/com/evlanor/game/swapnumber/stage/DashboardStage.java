/*
 * Draws the top bar of a level screen: a background image, a level label, a moves counter, and
 * back and restart buttons that report to a caller-supplied listener. The constructor measures and
 * places the texts once, and setMovesValue later rebuilds the moves string and its measured size.
 * The font comes from the game, while the SpriteBatch and ShapeRenderer are owned here, get their
 * projection in resize and are disposed with the stage. In draw, the Stage's actors are rendered
 * first, then the background and both texts are painted through the stage's own batch.
 */
package com.evlanor.game.swapnumber.stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.evlanor.game.swapnumber.BaseGame;
import com.evlanor.game.swapnumber.GameConstants;
import com.evlanor.game.swapnumber.widget.FunctionButton;

import java.util.Locale;

public class DashboardStage extends BaseStage
{
    private TextureRegion mBackgroundRegion;

    private BitmapFont mFont;

    private CharSequence mMovesText;

    private CharSequence  mLevelText;

    private GlyphLayout mLayout;

    private float mMovesTextWidth,
            mMovesTextHeight;

    private int mBgX, mBgY;

    private int mLevelTextX, mLevelTextY;

    private int mMovesTextX, mMovesTextY;

    private int mMoves = 0;

    private SpriteBatch mBatch;

    private ShapeRenderer mShapeRenderer;

    public DashboardStage(Viewport viewport, Batch batch, BaseGame game, 
    	int level, int subLevel, FunctionButton.IFunctionButtonListener callback)
    {
        super(viewport, batch, game);

        mLayout = new GlyphLayout();
        mBatch = new SpriteBatch();
        mFont = mGame.mCustomFnt;

        mShapeRenderer = new ShapeRenderer();

        setupBackground();
        setupLevelText(level, subLevel);
        setupMovesText();
        setupButtons(callback);
    }

    private void setupBackground()
    {
        // Get the background region of dashboard
        mBackgroundRegion = mGame.mSkin.getRegion("dashboard_bg");

        // Centers the region horizontally and aligns its top with the top of the world.
        mBgX = (GameConstants.WORLD_WIDTH - mBackgroundRegion.getRegionWidth()) / 2;
        mBgY = GameConstants.WORLD_HEIGHT - mBackgroundRegion.getRegionHeight();
    }

    private void setupLevelText(int level, int subLevel)
    {
        // Locale.ENGLISH keeps the digits fixed whatever the device locale, so level 2, sub-level
        // 3 gives "2-3".
        mLevelText = String.format(Locale.ENGLISH, "%d-%d", level, subLevel);

        mLayout.reset();
        mLayout.setText(mFont, mLevelText);

        mLevelTextX = 20;
        // Both texts sit 20 units below the top edge of the world.
        mLevelTextY = GameConstants.WORLD_HEIGHT - 20;

    }

    private void setupMovesText()
    {
        // Set moves value, 0 initially
        setMovesValue(0);

        // Centers the text using the width measured for "Moves: 0"; the X is not recomputed when
        // the count changes.
        mMovesTextX = (int) (GameConstants.WORLD_WIDTH / 2 - mMovesTextWidth / 2);
        mMovesTextY = GameConstants.WORLD_HEIGHT - 20;
    }

    private void setupButtons(FunctionButton.IFunctionButtonListener callback)
    {
        // The buttons hang 20 units below the dashboard background; since setPosition takes the
        // bottom-left corner, subtracting the height puts each button's top at topY.
        int topY = mBgY - 20;
        // Back button
        FunctionButton button;
        ImageButton.ImageButtonStyle imgBtnStyle = new ImageButton.ImageButtonStyle();
        imgBtnStyle.up = mGame.mSkin.getDrawable("back_btn_off");
        imgBtnStyle.down = mGame.mSkin.getDrawable("back_btn_on");
        // The ID is how the shared callback tells back from restart.
        button = new FunctionButton(imgBtnStyle, FunctionButton.ID_BACK);
        button.setPosition(30, topY - button.getHeight());
        button.setButtonListener(callback);
        this.addActor(button);
        // Restart button
        imgBtnStyle = new ImageButton.ImageButtonStyle();
        imgBtnStyle.up = mGame.mSkin.getDrawable("small_restart_btn_off");
        imgBtnStyle.down = mGame.mSkin.getDrawable("small_restart_btn_on");
        button = new FunctionButton(imgBtnStyle, FunctionButton.ID_RESTART);
        button.setPosition(GameConstants.WORLD_WIDTH - button.getWidth() - 30, topY - button.getHeight());
        button.setButtonListener(callback);
        this.addActor(button);
    }
    
    public int getMoves()
    {
    	return mMoves;
    }

    /**
     * Stores the count and re-measures the new string through the GlyphLayout that setupLevelText
     * also uses; reset clears the earlier text first, so width and height reflect only this
     * string.
     */
    public void setMovesValue(int moves)
    {
        mMoves = moves;

        mMovesText = "Moves: " + moves;

        mLayout.reset();
        mLayout.setText(mFont, mMovesText);

        mMovesTextWidth = mLayout.width;
        mMovesTextHeight = mLayout.height;
    }

    @Override
    public void resize(int width, int height)
    {
        super.resize(width, height);

        // These renderers draw outside the Stage's batch, so they need the camera's combined
        // matrix after every viewport update to match the world coordinates the actors use.
        mBatch.setProjectionMatrix(getCamera().combined);
        mShapeRenderer.setProjectionMatrix(getCamera().combined);
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
    }

    private void drawRect()
    {
        mShapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        mShapeRenderer.setColor(1, 0, 0, 1);
        mShapeRenderer.rect(10, 1120, 700, 150);
        mShapeRenderer.end();
    }

    @Override
    public void draw()
    {
        // Actors are drawn before the background and texts, so where they overlap, the background
        // image and the texts end up on top.
        super.draw();
        mBatch.begin();

        mBatch.draw(mBackgroundRegion, mBgX, mBgY);

        // Colors are RGBA floats in the range 0 to 1, and setColor changes the shared font, so
        // each text sets its own color before drawing.
        mFont.setColor(0.027f, 0.231f, 0.298f, 1);
        mFont.draw(mBatch, mLevelText, mLevelTextX, mLevelTextY);
        mFont.setColor(0.137f, 0.396f, 0.611f, 1);
        mFont.draw(mBatch, mMovesText, mMovesTextX, mMovesTextY);

        mBatch.end();

    }

    @Override
    public void dispose()
    {
        // Only mBatch and mShapeRenderer are created by this stage, so they are disposed here, and
        // the font, which belongs to the game, is left alone.
        super.dispose();
        mBatch.dispose();
        mShapeRenderer.dispose();
    }
}
