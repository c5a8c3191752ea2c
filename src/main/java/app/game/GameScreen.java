/*
 * Runs one full-screen light effect, chosen by AppSettings.effectIndex, together with a back
 * button and a touch slider; the screen is also its own input processor. show() rebuilds the
 * static state that every effect reads. render() clears to black, then runs each effect block
 * whose index or colorPhase flag matches, so effect 17 can layer effect 1, 2, 3, 5, 12 or 14
 * beneath its sprites. The touch handlers only set flags, brightness and touch points for render()
 * to act on, and a back press is handled at the very end of render(), after the frame is drawn and
 * paced by limitFps. For indices in AppSettings.premiumEffectIndices, torch and lock requests go
 * out through game.platform.onResult.
 */
package app.game;

import android.opengl.GLES20;
import android.view.KeyEvent;

import glutils.ShapeRenderer;

import app.core.Gdx;
import app.core.InputProcessor;
import app.core.Screen;

import java.util.Calendar;

import graphics.Color;
import graphics.OrthographicCamera;

import g2d.GlyphLayout;
import g2d.SpriteBatch;

public class GameScreen implements Screen, InputProcessor {

	// GL color and depth buffer bits
	private static final int CLEAR_MASK = GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT;

	/**
	 * Bounds passed to f1.d_2.h in show() to get the number of pieces spawned before the first
	 * frame.
	 */
	private static final int[] spriteCountRange = new int[] { 20, 100 };
	/**
	 * Bounds handed to f1.d_2.g for pieceGravity, the fall rate that effect 17 in pieceMode 0
	 * multiplies by delta and AppSettings.speed.
	 */
	private static final float[] scaleRange = new float[] { 100.5F, 400.5F };
	/**
	 * Bounds for pieceScale, the per-piece factor that multiplies every beat length to give the
	 * drawn size.
	 */
	private static final float[] speedRange = new float[] { 0.6F, 0.7F };
	/**
	 * Bounds in milliseconds, compared against System.currentTimeMillis, for spawnDelay between
	 * spawns in pieceMode 0.
	 */
	private static final long[] delayRange = new long[] { 100L, 400L };
	/**
	 * On/off sequence that effects 5 and 6 step through once per frame via colorStep: white,
	 * black, white, black in a four-frame cycle.
	 */
	private static final boolean[] flashPattern = new boolean[] { false, true, false, true };
	/**
	 * Colour codes that effect 12 steps through once per frame via modeSwitch, mapped in render as
	 * 0 black, 1 blue, 2 red and 3 white; render wraps modeSwitch after index 82.
	 */
	private static final int[] colorSequence = new int[] { 1, 0, 1, 3, 0, 0, 1, 0, 1, 3, 0, 1, 0, 1, 3, 0, 0, 1, 0, 1, 0,
			1, 0, 1, 3, 0, 0, 1, 0, 1, 3, 0, 1, 0, 1, 3, 0, 0, 1, 0, 1, 0, 2, 0, 2, 3, 0, 0, 2, 0, 2, 3, 0, 2, 0, 2, 3,
			0, 0, 2, 0, 2, 0, 2, 0, 2, 3, 0, 0, 2, 0, 2, 3, 0, 2, 0, 2, 3, 0, 0, 2, 0, 2, 0 };

	/**
	 * Fade state for effect 3, with fadeTimer and fadeRate also used by effect 4. Each frame
	 * fadeTimer drops by fadeRate and each channel by its step, where a step is channel / (1 /
	 * fadeRate). With fadeRate 0.2, a channel of 0.6 loses 0.12 per frame and reaches about zero
	 * after five frames, the same time fadeTimer does.
	 */
	private static float redStep;
	private static float greenStep;
	private static float blueStep;
	private static float fadeRate;
	private static float fadeTimer;

	/**
	 * Points recorded by touchDown and touchDragged while effect 10 runs; render draws one circle
	 * per stored point, and touchCount stops growing at the 5000-entry array length set in show().
	 */
	private static float[] touchXs;
	private static float[] touchYs;
	private static int touchCount;

	/**
	 * Effect 9 state: a grid of cells stored row-major at index col + row * cellColumns, each cell
	 * with colour components divided by 254 in show() and an x that scrolls left every frame.
	 */
	private static float cellAlpha;
	private static float[] cellRed;
	private static float[] cellGreen;
	private static float[] cellBlue;
	private static int cellColumns;
	private static int cellRows;
	private static int[] cellXs;
	private static int[] cellYs;
	private static int fadeMultiplier;
	private static int gridMode;
	private static int cellWidth;
	private static int cellHeight;
	private static float gridOffsetY;
	private static int gridStartX;
	private static int cellRowIndex;
	private static int alphaValue;
	private static int cellOffset;

	/**
	 * centerX and centerY are the screen centre used by the rings and triangle fans; scrollX is
	 * the x of the sprite that effect 9 moves left, and cells near it are drawn brighter.
	 */
	private static float centerX;
	private static float centerY;
	private static float scrollX;

	/**
	 * Colour history shared by effects 14, 15 and 16: entry 0 is the newest colour, and every
	 * frame the older entries move to higher indices. Effect 4 instead uses the first gridCols *
	 * gridRows2 entries as per-cell colours, and the velocity arrays hold each cell's per-frame
	 * fade step.
	 */
	private static float[] trailX;
	private static float[] trailY;
	private static float[] trailZ;
	private static float[] velocityX;
	private static float[] velocityY;
	private static float[] velocityZ;

	/**
	 * Layout for effect 14, also read by effects 15 and 16. cellWidthF and cellHeightF size the
	 * mode-0 grid, and stepSize is both the ring spacing and the border step of the triangle fan.
	 * trailLength and trailLengthAlt are how many trail entries the rings and the fan read.
	 */
	private static float cellWidthF;
	private static float cellHeightF;
	private static float stepSize;
	private static int effectMode;
	private static int gridColumns;
	private static int gridRows;
	private static int trailLength;
	private static int trailLengthAlt;

	/**
	 * The walker moves along the screen border one stepSize at a time, and (x2, y2) is its next
	 * point, so each triangle spans one border step plus the centre. Every lap ends with the
	 * walker back at (0, 0) and direction 0.
	 */
	private static float walkerX;
	private static float walkerY;
	private static float x2;
	private static float y2;
	private static int walkerDirection;
	private static int walkerIndex;

	/**
	 * Effect 4 grid: gridX and gridY2 hold each cell's corner, row-major with gridCols cells per
	 * row, and each cell is cellSpanX by cellSpanY.
	 */
	private static float[] gridX;
	private static float[] gridY2;
	private static float cellSpanX;
	private static float cellSpanY;
	private static int gridCols;
	private static int gridRows2;

	/**
	 * objectKind offsets the sprite that effect 11 draws (sprite 5 + objectKind); modeSwitch is
	 * effect 12's position in colorSequence.
	 */
	private static int objectKind;
	private static int modeSwitch;

	/**
	 * Effect 18 clock: eight glyphs, each digitWidth wide (one eighth of the screen width), laid
	 * side by side from clockX. The hours, minutes and seconds are read from Calendar every frame
	 * and split into tens and ones digits.
	 */
	private static float clockX;
	private static float clockMinutesX;
	private static float clockSecondsX;
	private static float clockY;
	private static float digitWidth;
	private static float digitHeight;
	private static long seconds;
	private static long minutes;
	private static long hours;
	private static int hourTens;
	private static int hourOnes;
	private static int minuteTens;
	private static int minuteOnes;
	private static int secondTens;
	private static int secondOnes;

	/**
	 * Effect 0: torchTimer counts frames until the next reshuffle, flashColorMode picks one of two
	 * palettes, and spriteCountShown is how many piece slots are drawn.
	 */
	private static int torchTimer;
	private static int flashColorMode;
	private static int spriteCountShown;

	/**
	 * Effect 11: animScale eases toward animMaxScale by 0.05 per frame and angle toward
	 * angleTarget by 5 degrees, and each gets a new target once it comes near.
	 */
	private static float animScale;
	private static float animMaxScale;
	private static float angle;
	private static float angleTarget;

	/**
	 * Back button rectangle and the centred position of its label, set by layoutBackButton and
	 * used for drawing and for the hit tests in touchDown and touchDragged.
	 */
	private static float backX;
	private static float backY;
	private static float backTextWidth;
	private static float backTextHeight;
	private static float backTextX;
	private static float backTextY;

	/**
	 * Current colour shared by several effects. brightness is the slider value, the touch x as a
	 * fraction of the width, and it also sets the frame rate in limitFps. colorTimer counts down
	 * how much longer colorChannel keeps drifting in the direction reverseDirection gives, where
	 * true means rising.
	 */
	private static float red;
	private static float green;
	private static float blue;
	private static float colorTimer;
	private static float brightness;
	private static boolean reverseDirection;
	private static int colorChannel;
	private static int colorStep;
	private static int colorIndex;
	private static int lastRandomOption;

	/**
	 * touchDownFlag marks a touch that began on the back button, and touchInsideBack says whether
	 * it is still over the button; render acts on backPressed at its end. touchActive shows the
	 * slider, and sliderDisabled hides it for the featured effects.
	 */
	private static boolean touchDownFlag;
	private static boolean touchInsideBack;
	private static boolean backPressed;
	private static boolean touchActive;
	private static boolean torchOn;
	private static boolean sliderDisabled;

	/**
	 * Set only for effect 17, with at most one true per showing. Each makes render also run
	 * another effect's block: A runs effect 2, B effect 1, C effect 5, D a black clear, E effect
	 * 3, F effect 12 and G effect 14.
	 */
	private static boolean colorPhaseA;
	private static boolean colorPhaseB;
	private static boolean colorPhaseC;
	private static boolean colorPhaseD;
	private static boolean colorPhaseE;
	private static boolean colorPhaseF;
	private static boolean colorPhaseG;

	/**
	 * Effect 17 pieces, kept as parallel arrays of 1000 slots with the live ones packed at indices
	 * 0 to particleCount - 1. pieceFrames is each piece's position in AppSettings.beatLengths,
	 * beatTimers is the time spent at that position, and pieceSpeed is the current draw scale.
	 */
	private static int particleCount;
	private static int pieceCount;
	private static int nextFrameIndex;
	private static int pieceMode;
	private static int modeSelector;
	private static int modeFlag;
	private static float beatDuration;
	private static int[] pieceFrames;
	private static int[] spriteTypes;
	private static int[] spriteKinds;
	private static float[] pieceX;
	private static float[] pieceY;
	private static float[] pieceSpeed;
	private static float[] pieceScale;
	private static float[] pieceGravity;
	private static float[] pieceRed;
	private static float[] pieceGreen;
	private static float[] pieceBlue;
	private static float[] pieceAlpha;
	private static float[] beatTimers;
	private static float[] pieceBaseScale;
	private static float[] pieceRotation;
	private static float[] pieceRotationSpeed;
	private static long spawnStartTime;
	private static long spawnDelay;

	/**
	 * Time of the lock request in show(); effect 6 waits 500 ms after it before driving the torch.
	 */
	private static long lockTime;

	/**
	 * Tint built for each sprite in the effect 0 and effect 17 loops.
	 */
	private static Color currentColor;

	/**
	 * Loop counters kept as static fields and shared by render and initGrid; render calls initGrid
	 * only after its effect 14 loops have finished with them.
	 */
	private static int loopIndex;
	private static int innerIndex;

	private SpriteBatch spriteBatch;
	private OrthographicCamera camera;
	/**
	 * lastFrameMillis is when limitFps last returned (or when show() ran) and is the start point
	 * for measuring the next frame; lastFrameDuration keeps the measured time.
	 */
	private long lastFrameDuration;
	private long lastFrameMillis;
	/**
	 * Effect 14 switches sub-effects: once more than nextEffectDelay ms have passed since
	 * effectStart, render calls initGrid, which resets both fields.
	 */
	private long effectStart;
	private long nextEffectDelay;
	private ShapeRenderer shapeRenderer;
	private GlyphLayout textBounds;

	/**
	 * Owner that gives access to the platform bridge and to the menu screen that the back button
	 * returns to.
	 */
	GameApp game;

	/**
	 * Stores the owner only; all drawing state is built in show().
	 */
	public GameScreen(GameApp game) {
		this.game = game;
	}

	/**
	 * Returns the magnitude of value. For Integer.MIN_VALUE the negation overflows and the value
	 * comes back unchanged. Effect 9 uses it for distances to scrollX and to the middle row.
	 */
	private int absolute(int value) {
		return value < 0 ? value * -1 : value;
	}

	// Picks a new sub-effect for the random pattern mode.
	private void initGrid() {
		// Repeats the effect 14 setup from show(). Unlike show(), the reseed below also zeroes one
		// channel of each trail colour.
		effectMode = f1.d_2.h(0, 4);
		// Restarting the clock here is what makes render call this again after the next delay.
		effectStart = System.currentTimeMillis();
		nextEffectDelay = f1.d_2.h(5000, 15000);
		gridColumns = f1.d_2.h(5, 20);
		gridRows = f1.d_2.h(10, 40);
		cellWidthF = AppSettings.width / gridColumns;
		cellHeightF = AppSettings.height / gridRows;
		stepSize = f1.d_2.g(30.0F * AppSettings.scale, AppSettings.scale * 100.0F);

		// Modes 3 and 4 step around the border, so their step is scaled from the screen height
		// rather than from AppSettings.scale.
		if (effectMode == 3 || effectMode == 4)
			stepSize = f1.d_2.g(AppSettings.height / 20.0F, AppSettings.height / 7.0F);

		// Enough rings to reach the corners, since the outermost radius stepSize * (trailLength -
		// 1) must be at least half the diagonal. A 1080 by 1920 screen has a diagonal of about
		// 2203, so stepSize 100 gives 11 + 2 = 13 rings and an outer radius of 1200, past the 1101
		// needed.
		trailLength = (int) (Math.sqrt(AppSettings.height * AppSettings.height + AppSettings.width * AppSettings.width)
				/ (stepSize * 2.0F)) + 2;

		// Reseeds the first 1000 trail entries, which the sub-effects read until their per-frame
		// shifts replace them.
		for (loopIndex = 0; loopIndex < 1000; loopIndex++) {
			trailX[loopIndex] = f1.d_2.g(0.0F, 1.0F);
			trailY[loopIndex] = f1.d_2.g(0.0F, 1.0F);
			trailZ[loopIndex] = f1.d_2.g(0.0F, 1.0F);

			lastRandomOption = f1.d_2.h(0, 2);

			if (lastRandomOption == 0)
				trailX[loopIndex] = 0.0F;

			if (lastRandomOption == 1)
				trailY[loopIndex] = 0.0F;

			if (lastRandomOption == 2)
				trailZ[loopIndex] = 0.0F;
		}

		// The walker's position needs no reset here: every frame finishes a whole lap and leaves
		// it at (0, 0).
		walkerDirection = 0;

		// One trail entry per border step, plus a margin of 10, because 2 * height / stepSize + 2
		// * width / stepSize is the perimeter in steps. With 1080 by 1920 and stepSize 120 that
		// gives 32 + 18 + 10 = 60 entries.
		trailLengthAlt = (int) (AppSettings.height / stepSize * 2.0F + AppSettings.width / stepSize * 2.0F) + 10;
	}

	/**
	 * Appends one piece at index particleCount, starting at beat 0 with a beat timer of 0, and
	 * grows the count. With allowHiddenStart true the piece may start anywhere from one height
	 * above the top down the screen; otherwise it starts exactly one height above the top. The
	 * call also restarts the spawn clock, so render's pieceMode 0 adds at most one piece per
	 * spawnDelay.
	 */
	private void spawnPiece(boolean allowHiddenStart) {
		int index = particleCount;
		// Index 998 is the highest this writes, so particleCount stays at most 999. removePiece's
		// shift can then read index + 1 for the last live piece without leaving the 1000-slot
		// arrays.
		if (index < 999) {
			pieceFrames[index] = 0;
			pieceScale[index] = f1.d_2.g(speedRange[0], speedRange[1]);
			// pieceSpeed is the draw scale: beat length 0 times this piece's factor. render
			// recomputes it every frame.
			pieceSpeed[index] = pieceScale[index] * AppSettings.beatLengths[pieceFrames[index]];
			beatTimers[index] = 0.0F;
			// Size of sprite 10 at that scale, so the piece can start up to one full width past
			// the left edge.
			float pieceWidth = Assets.spriteWidths[10] * pieceSpeed[index];
			float pieceHeight = Assets.spriteHeights[10] * pieceSpeed[index];
			pieceGravity[index] = f1.d_2.g(scaleRange[0], scaleRange[1]);
			pieceX[index] = f1.d_2.g(0.0F - pieceWidth, AppSettings.width);

			if (allowHiddenStart) {
				pieceY[index] = f1.d_2.g(0.0F - pieceHeight, AppSettings.height);
			} else {
				pieceY[index] = 0.0F - pieceHeight;
			}

			spawnStartTime = System.currentTimeMillis();
			spawnDelay = f1.d_2.i(delayRange[0], delayRange[1]);
			spriteTypes[index] = f1.d_2.h(0, 6);
			spriteKinds[index] = f1.d_2.h(0, 3);
			pieceRed[index] = f1.d_2.g(0.0F, 1.0F);
			pieceGreen[index] = f1.d_2.g(0.0F, 1.0F);
			pieceBlue[index] = f1.d_2.g(0.0F, 1.0F);
			pieceAlpha[index] = 1.0F;
			// Reference scale for the alpha of kind-0 pieces in render, alpha = pieceSpeed /
			// pieceBaseScale * 0.7 + 0.3. A beat length of 17 gives alpha 1.0, and a beat length
			// of 8.5 gives 0.5 * 0.7 + 0.3 = 0.65.
			pieceBaseScale[index] = pieceScale[index] * 17.0F;
			particleCount = index + 1;
		}
	}

	/**
	 * Starts a new drift for render's colour cycling by choosing a direction, a channel and a
	 * timer. The timer's upper bound is the room the channel has left in that direction: 1 - value
	 * when rising, value when falling. render moves the channel and the timer by 0.03 per frame
	 * each, so a timer within that bound ends the drift before the channel leaves 0..1. For
	 * example, red at 0.7 and rising gets a bound of 0.3, about ten frames.
	 */
	private void randomizeColorTimer() {
		reverseDirection = f1.d_2.j();
		colorChannel = f1.d_2.h(0, 2);

		if (reverseDirection) {
			if (colorChannel == 0)
				colorTimer = f1.d_2.g(0.0F, 1.0F - red);

			if (colorChannel == 1)
				colorTimer = f1.d_2.g(0.0F, 1.0F - green);

			if (colorChannel == 2)
				colorTimer = f1.d_2.g(0.0F, 1.0F - blue);
		} else {
			if (colorChannel == 0)
				colorTimer = f1.d_2.g(0.0F, red);

			if (colorChannel == 1)
				colorTimer = f1.d_2.g(0.0F, green);

			if (colorChannel == 2)
				colorTimer = f1.d_2.g(0.0F, blue);
		}
	}

	/**
	 * Removes the piece at index by shifting every later slot down by one, then shrinks
	 * particleCount. Returns true when slots were shifted and false when index was the last live
	 * slot, where only the count drops. pieceRotation and pieceRotationSpeed are not shifted, and
	 * effect 17 draws with rotation 0.
	 */
	private boolean removePiece(int index) {
		boolean removed;

		if (index < particleCount - 1) {
			for (; index < particleCount; index++) {
				pieceFrames[index] = pieceFrames[index + 1];
				pieceScale[index] = pieceScale[index + 1];
				pieceSpeed[index] = pieceSpeed[index + 1];
				beatTimers[index] = beatTimers[index + 1];
				pieceGravity[index] = pieceGravity[index + 1];
				pieceX[index] = pieceX[index + 1];
				pieceY[index] = pieceY[index + 1];
				spriteTypes[index] = spriteTypes[index + 1];
				pieceRed[index] = pieceRed[index + 1];
				pieceGreen[index] = pieceGreen[index + 1];
				pieceBlue[index] = pieceBlue[index + 1];
				pieceAlpha[index] = pieceAlpha[index + 1];
				pieceBaseScale[index] = pieceBaseScale[index + 1];
				spriteKinds[index] = spriteKinds[index + 1];
			}
			removed = true;
		} else {
			removed = false;
		}

		// Keeps the count from going below zero when called with no live pieces.
		if (particleCount > 0)
			particleCount--;

		return removed;
	}

	/**
	 * Centres the button horizontally and sets backY to height - topMargin - 1.5 button heights,
	 * then centres the label inside the button using a measurement with the same font render draws
	 * it with. It reads sprite sizes, so it must run after Assets.computeSizes, as it does in
	 * resize.
	 */
	private void layoutBackButton() {
		backX = (AppSettings.width - Assets.spriteWidths[3]) / 2.0F;
		backY = AppSettings.height - AppSettings.topMargin - Assets.spriteHeights[3] - Assets.spriteHeights[3] / 2.0F;

		GlyphLayout bounds = new GlyphLayout();
		bounds.setText(Assets.font, "<-Back");
		backTextWidth = bounds.width;
		backTextHeight = bounds.height;
		backTextX = backX + (Assets.spriteWidths[3] - backTextWidth) / 2.0F;
		backTextY = backY + (Assets.spriteHeights[3] / 2.0F - backTextHeight / 2.0F);
	}

	/**
	 * Linear interpolation: elapsed 0 gives from, and elapsed equal to duration gives to. With
	 * from 10, to 20, elapsed 0.1 and duration 0.25 it returns 14. An elapsed value past duration
	 * extrapolates beyond to.
	 */
	private float lerp(float from, float to, float elapsed, float duration) {
		return from + elapsed / duration * (to - from);
	}

	/**
	 * A touch on the back button only arms it, and the press completes in touchUp. Any other touch
	 * feeds the current effect: effect 10 stores a point, effect 7 lights the torch while held,
	 * and every effect except 8 and 13 sets brightness from x and shows the slider.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// The comparisons are strict, so a touch exactly on the button's border falls through to
		// the effect handling.
		if (screenX > backX && screenX < backX + Assets.spriteWidths[3] && screenY > backY
				&& screenY < backY + Assets.spriteHeights[3]) {
			touchDownFlag = true;
			touchInsideBack = true;
			return true;
		}

		if (AppSettings.effectIndex == 10) {
			if (touchCount < touchXs.length) {
				touchXs[touchCount] = screenX;
				touchYs[touchCount] = screenY;

				touchCount++;
			}
		} else if (AppSettings.effectIndex == 7) {
			torchOn = true;
			game.platform.onResult("torchOn");
		} else if (AppSettings.effectIndex != 8 && AppSettings.effectIndex != 13) {
			// Touch x as a fraction of the width: x = 270 on a 1080-wide screen gives 0.25. The
			// same value places the slider knob and sets the frame rate.
			brightness = screenX / AppSettings.width;
			touchActive = true;
		}

		return true;
	}

	/**
	 * Effect 19 also requests the torch in show(); this repeats that request.
	 */
	@Override
	public void resume() {
		if (AppSettings.effectIndex == 19)
			game.platform.onResult("torchOn");
	}

	/**
	 * While paused, the premium effects only have the torch switched off; the lock is released in
	 * render's back handling and in releaseResources.
	 */
	@Override
	public void pause() {
		for (int i = 0; i < AppSettings.premiumEffectIndices.length; i++)
			if (AppSettings.premiumEffectIndices[i] == AppSettings.effectIndex)
				game.platform.onResult("torchOff");
	}

	/**
	 * Recomputes the AppSettings and Assets sizes first, because the camera, both projections and
	 * the back button layout are derived from them. The width and height arguments are not read.
	 */
	@Override
	public void resize(int width, int height) {
		AppSettings.updateScreenMetrics();
		Assets.computeSizes();
		camera.setToOrtho(true, AppSettings.width, AppSettings.height);
		camera.position.set(AppSettings.width / 2.0F, AppSettings.height / 2.0F, 0.0F);
		camera.update();
		spriteBatch.setProjectionMatrix(camera.combined);
		shapeRenderer.setProjectionMatrix(camera.combined);
		layoutBackButton();
	}

	/**
	 * Rebuilds all per-showing state. The fields are static, so values from an earlier showing
	 * remain until they are reassigned here; everything render reads must be set before the first
	 * frame. The camera comes first because both renderers take camera.combined.
	 */
	@Override
	public void show() {
		camera = new OrthographicCamera(AppSettings.width, AppSettings.height);
		camera.setToOrtho(true, AppSettings.width, AppSettings.height);
		camera.position.set(AppSettings.width / 2.0F, AppSettings.height / 2.0F, 0.0F);
		camera.update();

		// The renderers are made on the first showing and serve every later one;
		// releaseResources disposes them.
		if (spriteBatch == null)
			spriteBatch = new SpriteBatch();
		spriteBatch.setProjectionMatrix(camera.combined);

		if (shapeRenderer == null)
			shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(camera.combined);

		// Routes input to this screen and catches the back key, which keyDown turns into
		// backPressed.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		textBounds = new GlyphLayout();

		game.platform.onResult("hideBanner");

		// Hides the slider for any effect listed in AppSettings.featuredEffectIndices.
		sliderDisabled = false;
		for (int i = 0; i < AppSettings.featuredEffectIndices.length; i++) {
			if (AppSettings.effectIndex == AppSettings.featuredEffectIndices[i])
				sliderDisabled = true;
		}

		layoutBackButton();

		// Starting scale, scale target, angle and angle target for effect 11.
		animScale = f1.d_2.g(1.1F, 3.0F);
		animMaxScale = f1.d_2.g(1.1F, 3.0F);
		angle = f1.d_2.g(0.0F, 360.0F);
		angleTarget = f1.d_2.g(0.0F, 360.0F);

		// Half brightness gives limitFps(40) on the first frames, 25 ms per frame; effect 19
		// starts at full brightness, which gives limitFps(70).
		brightness = 0.5F;

		if (AppSettings.effectIndex == 19)
			brightness = 1.0F;

		red = f1.d_2.g(0.0F, 1.0F);
		green = f1.d_2.g(0.0F, 1.0F);
		blue = f1.d_2.g(0.0F, 1.0F);
		colorChannel = f1.d_2.h(0, 2);
		// colorIndex is read only below, to choose effect 17's colour phase.
		colorIndex = f1.d_2.h(0, 6);
		colorPhaseA = false;
		colorPhaseB = false;
		colorPhaseC = false;
		colorPhaseD = false;
		colorPhaseE = false;
		colorPhaseF = false;
		colorPhaseG = false;

		// effect 17 mixes in one of the other effects
		if (AppSettings.effectIndex == 17) {
			if (colorIndex == 0)
				colorPhaseA = true;

			if (colorIndex == 1)
				colorPhaseB = true;

			if (colorIndex == 2)
				colorPhaseC = true;

			if (colorIndex == 3)
				colorPhaseD = true;

			if (colorIndex == 4)
				colorPhaseE = true;

			if (colorIndex == 5)
				colorPhaseF = true;

			if (colorIndex == 6)
				colorPhaseG = true;
		}

		// Effect 3, and effect 17 with phase E, start from their own bounds, with the channel in
		// colorChannel drawn again with bounds 0.8 and 1.0.
		if (AppSettings.effectIndex == 3 || colorPhaseE) {
			red = f1.d_2.g(0.4F, 1.0F);
			green = f1.d_2.g(0.4F, 1.0F);
			blue = f1.d_2.g(0.4F, 1.0F);

			if (colorChannel == 0)
				red = f1.d_2.g(0.8F, 1.0F);

			if (colorChannel == 1)
				green = f1.d_2.g(0.8F, 1.0F);

			if (colorChannel == 2)
				blue = f1.d_2.g(0.8F, 1.0F);
		}

		fadeTimer = 1.0F;
		fadeRate = 0.2F;
		// Steps for effect 3's first fade: each channel divided by 1 / 0.2 = 5, so it reaches
		// about zero when fadeTimer does.
		redStep = red / (1.0F / 0.2F);
		greenStep = green / (1.0F / 0.2F);
		blueStep = blue / (1.0F / 0.2F);
		// The same direction, channel and timer choice as randomizeColorTimer, made inline here.
		reverseDirection = f1.d_2.j();

		if (reverseDirection) {
			if (colorChannel == 0)
				colorTimer = f1.d_2.g(0.0F, 1.0F - red);

			if (colorChannel == 1)
				colorTimer = f1.d_2.g(0.0F, 1.0F - green);

			if (colorChannel == 2)
				colorTimer = f1.d_2.g(0.0F, 1.0F - blue);
		} else {
			if (colorChannel == 0)
				colorTimer = f1.d_2.g(0.0F, red);

			if (colorChannel == 1)
				colorTimer = f1.d_2.g(0.0F, green);

			if (colorChannel == 2)
				colorTimer = f1.d_2.g(0.0F, blue);
		}

		// Clears effect 10's points left from an earlier showing.
		touchCount = 0;
		touchXs = new float[5000];
		touchYs = new float[5000];
		colorStep = 0;

		// Rows and columns start equal, and both cell sides are width divided by that count, so
		// the cells are square and the grid spans the full width. On a 1080-wide screen with a
		// count of 13, the cells are 83 pixels.
		cellRows = cellColumns = f1.d_2.h(13, 25);

		cellWidth = (int) (AppSettings.width / cellColumns);
		cellHeight = (int) (AppSettings.width / cellRows);
		// Adds one column after the sizes are fixed. With 13 columns of 83 pixels, the 14 columns
		// span 1162 pixels, past the 1080 edge, so a column always waits to the right while the
		// grid scrolls.
		cellColumns = cellColumns + 1;

		cellXs = new int[cellColumns * cellRows];
		cellYs = new int[cellColumns * cellRows];
		cellRed = new float[cellColumns * cellRows];
		cellGreen = new float[cellColumns * cellRows];
		cellBlue = new float[cellColumns * cellRows];

		// Vertical weight per row of distance from the middle: for 13 rows, 254 / (13 / 2.0) =
		// 39.07, truncated to 39. render multiplies it by how close a row is to the middle.
		fadeMultiplier = (int) (254.0F / (cellRows / 2.0F));

		// Height not covered by the square grid; render draws this many ring outlines around the
		// centre.
		gridOffsetY = AppSettings.height - cellHeight * cellRows;

		centerX = AppSettings.width / 2.0F;
		centerY = AppSettings.height / 2.0F;
		scrollX = AppSettings.width / 2.0F;

		// In gridMode 1, render draws the grid in greys taken from cellRed alone.
		gridMode = f1.d_2.h(0, 1);

		for (int col = 0; col < cellColumns; col++)
			for (int row = 0; row < cellRows; row++) {
				cellXs[col + row * cellColumns] = cellWidth * col;
				// Centres the square grid vertically: the top row starts half of (height - width)
				// down.
				cellYs[col + cellColumns * row] = (int) ((AppSettings.height - AppSettings.width) / 2.0)
						+ cellHeight * row;

				int colorBand = f1.d_2.h(0, 1);

				if (colorBand == 0)
					cellRed[col + cellColumns * row] = f1.d_2.h(150, 254);
				else
					cellRed[col + cellColumns * row] = f1.d_2.h(0, 150);

				// gridMode 1 overrides red with bounds 220 and 254, because cellRed becomes the
				// grey level.
				if (gridMode == 1)
					cellRed[cellColumns * row + col] = f1.d_2.h(220, 254);

				if (colorBand == 0)
					cellGreen[cellColumns * row + col] = f1.d_2.h(0, 150);
				else
					cellGreen[cellColumns * row + col] = f1.d_2.h(150, 254);

				if (f1.d_2.h(0, 1) == 0)
					cellBlue[cellColumns * row + col] = f1.d_2.h(150, 254);
				else
					cellBlue[cellColumns * row + col] = f1.d_2.h(0, 150);

				// Divides the integer picks by 254 to scale them for setColor, so 254 becomes 1.0.
				cellRed[row * cellColumns + col] = cellRed[row * cellColumns + col] / 254.0F;
				cellBlue[row * cellColumns + col] = cellBlue[row * cellColumns + col] / 254.0F;
				cellGreen[row * cellColumns + col] = cellGreen[cellColumns * row + col] / 254.0F;
			}

		// Position of the middle row for effect 9's sprite: the grid top plus half the rows of
		// cells. render passes it as the sprite's y argument.
		gridStartX = (int) ((AppSettings.height - AppSettings.width) / 2.0) + cellRows / 2 * cellHeight;

		objectKind = f1.d_2.h(0, 3);
		torchOn = false;
		modeSwitch = 0;

		trailX = new float[5000];
		trailY = new float[5000];
		trailZ = new float[5000];
		velocityX = new float[5000];
		velocityY = new float[5000];
		velocityZ = new float[5000];

		// Eight glyph slots across, because hh:mm:ss is six digits and two separators; digitHeight
		// keeps sprite 18's aspect ratio.
		float eighth = AppSettings.width / 8.0F;
		digitWidth = eighth;
		clockX = 0.0F;
		clockMinutesX = eighth * 3.0F;
		clockSecondsX = 6.0F * eighth;
		digitHeight = eighth / Assets.spriteWidths[18] * Assets.spriteHeights[18];
		clockY = (AppSettings.height - digitHeight) / 5.0F;

		effectMode = f1.d_2.h(0, 4);
		effectStart = System.currentTimeMillis();
		nextEffectDelay = f1.d_2.h(5000, 15000);
		gridColumns = f1.d_2.h(5, 20);
		gridRows = f1.d_2.h(10, 40);
		cellWidthF = AppSettings.width / gridColumns;
		cellHeightF = AppSettings.height / gridRows;
		stepSize = f1.d_2.g(30.0F * AppSettings.scale, AppSettings.scale * 100.0F);

		if (effectMode == 3 || effectMode == 4)
			stepSize = f1.d_2.g(AppSettings.height / 20.0F, AppSettings.height / 7.0F);

		trailLength = (int) (Math.sqrt(AppSettings.height * AppSettings.height + AppSettings.width * AppSettings.width)
				/ (stepSize * 2.0F)) + 2;

		for (int i = 0; i < 1000; i++) {
			trailX[i] = f1.d_2.g(0.0F, 1.0F);
			trailY[i] = f1.d_2.g(0.0F, 1.0F);
			trailZ[i] = f1.d_2.g(0.0F, 1.0F);
		}

		walkerDirection = 0;

		trailLengthAlt = (int) (AppSettings.height / stepSize * 2.0F + AppSettings.width / stepSize * 2.0F) + 10;
		// Starting point for limitFps's first measurement.
		lastFrameMillis = System.currentTimeMillis();

		// Number of beat lengths each piece cycles through. beatDuration splits a 3-second cycle
		// among them, so with 12 beat lengths each lasts 0.25 s.
		pieceCount = AppSettings.beatLengths.length;

		pieceX = new float[1000];
		pieceY = new float[1000];
		pieceSpeed = new float[1000];
		pieceScale = new float[1000];
		pieceFrames = new int[1000];
		beatTimers = new float[1000];
		beatDuration = 3.0F / pieceCount;
		pieceGravity = new float[1000];
		spriteTypes = new int[1000];
		spriteKinds = new int[1000];
		pieceRotation = new float[1000];
		pieceRotationSpeed = new float[1000];
		pieceRed = new float[1000];
		pieceGreen = new float[1000];
		pieceBlue = new float[1000];
		pieceAlpha = new float[1000];
		pieceBaseScale = new float[1000];
		// In pieceMode 0 pieces fall and new ones arrive from above over time; in pieceMode 1
		// pieces stay in place and each is replaced after a full beat cycle.
		pieceMode = f1.d_2.h(0, 1);

		// Reset before spawning, because particleCount is static and would otherwise keep the
		// previous showing's pieces.
		particleCount = 0;

		int spawnCount = f1.d_2.h(spriteCountRange[0], spriteCountRange[1]);
		for (int i = 0; i < spawnCount; i++)
			spawnPiece(true);

		// Premium effects ask the platform for the lock and record the time, which effect 6 uses
		// as the start of its 500 ms wait.
		for (int i = 0; i < AppSettings.premiumEffectIndices.length; i++) {
			if (AppSettings.premiumEffectIndices[i] == AppSettings.effectIndex) {
				game.platform.onResult("obtainAvLock");
				lockTime = System.currentTimeMillis();
			}
		}

		// Cell counts for effect 4's grid; the cells tile the whole screen exactly.
		gridCols = f1.d_2.h(3, 6);
		gridRows2 = f1.d_2.h(4, 8);

		gridX = new float[gridCols * gridRows2];
		gridY2 = new float[gridCols * gridRows2];
		cellSpanX = AppSettings.width / gridCols;
		cellSpanY = AppSettings.height / gridRows2;

		for (int col = 0; col < gridCols; col++)
			for (innerIndex = 0; innerIndex < gridRows2; innerIndex++) {
				gridX[innerIndex * gridCols + col] = col * cellSpanX;
				gridY2[gridCols * innerIndex + col] = innerIndex * cellSpanY;
			}

		// modeSelector chooses between drifting and new colours for effect 15's rings; modeFlag
		// makes the same choice for effect 16's triangle fan.
		modeSelector = f1.d_2.h(0, 1);
		modeFlag = f1.d_2.h(0, 1);

		if (AppSettings.effectIndex == 19)
			game.platform.onResult("torchOn");

		// Effect 0 reuses the piece arrays for its sprites and overwrites the first
		// spriteCountShown slots written by the spawns above.
		if (AppSettings.effectIndex == 0) {
			flashColorMode = f1.d_2.h(0, 1);
			torchTimer = f1.d_2.h(1, 500);
			spriteCountShown = f1.d_2.h(10, 50);

			for (int i = 0; i < spriteCountShown; i++) {
				spriteTypes[i] = f1.d_2.h(0, 8);
				pieceX[i] = f1.d_2.g(0.0F, AppSettings.width);
				pieceY[i] = f1.d_2.g(0.0F, AppSettings.height);
				pieceSpeed[i] = f1.d_2.g(0.05F, 1.0F);
				pieceRotation[i] = f1.d_2.g(0.0F, 360.0F);
				pieceRotationSpeed[i] = f1.d_2.g(0.5F, 20.0F);
			}
		}
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	/**
	 * Completes a back press only if the touch began on the button and is still over it;
	 * touchDragged clears touchInsideBack once the finger leaves. Every release hides the slider,
	 * and for effect 7 it turns the torch off again.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (touchDownFlag && touchInsideBack)
			backPressed = true;

		touchDownFlag = false;
		touchInsideBack = false;
		touchActive = false;

		if (AppSettings.effectIndex == 7) {
			torchOn = false;
			game.platform.onResult("torchOff");
		}

		return true;
	}

	/**
	 * Draws one frame. It clears to black, then tests every effect block in turn, so with effect
	 * 17 more than one block runs per frame. After the effects come the back button and slider
	 * overlay, then frame pacing, and last the back navigation.
	 */
	@Override
	public void render(float delta) {
		// Caps delta at one thirtieth of a second, so a stalled frame moves effect 17's pieces and
		// beat timers no further than a 30 fps frame would.
		if (delta > 0.033333F)
			delta = 0.033333F;

		Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		Gdx.gl.glClear(CLEAR_MASK);

		// Effect 0 clears a second time with a colour from its current palette, replacing the
		// black clear above.
		if (AppSettings.effectIndex == 0) {
			if (flashColorMode == 0)
				Gdx.gl.glClearColor(f1.d_2.g(0.75F, 1.0F), f1.d_2.g(0.1F, 0.75F), 0.0F, 1.0F);

			if (flashColorMode == 1)
				Gdx.gl.glClearColor(f1.d_2.g(0.25F, 0.65F), 0.0F, f1.d_2.g(0.75F, 1.0F), 1.0F);

			Gdx.gl.glClear(CLEAR_MASK);

			// Counts frames down; once below zero, a new frame count, palette and sprite set are
			// chosen.
			if (--torchTimer < 0) {
				torchTimer = f1.d_2.h(1, 150);
				flashColorMode = f1.d_2.h(0, 1);
				spriteCountShown = f1.d_2.h(10, 50);

				for (loopIndex = 0; loopIndex < spriteCountShown; loopIndex++) {
					spriteTypes[loopIndex] = f1.d_2.h(0, 7);
					pieceX[loopIndex] = f1.d_2.g(0.0F, AppSettings.width);
					pieceY[loopIndex] = f1.d_2.g(0.0F, AppSettings.height);
					pieceSpeed[loopIndex] = f1.d_2.g(0.05F, 1.0F);
					pieceRotation[loopIndex] = f1.d_2.g(0.0F, 360.0F);
					pieceRotationSpeed[loopIndex] = f1.d_2.g(0.5F, 20.0F);
				}
			}

			spriteBatch.begin();

			// Each sprite's tint comes from the ranges that the other palette mode uses for its
			// clear colour, and a new tint is built for every sprite on every frame.
			for (loopIndex = 0; loopIndex < spriteCountShown; loopIndex++) {
				if (flashColorMode == 1) {
					currentColor = new Color(f1.d_2.g(0.75F, 1.0F), f1.d_2.g(0.1F, 0.75F), 0.0F, 1.0F);
				}

				if (flashColorMode == 0) {
					currentColor = new Color(f1.d_2.g(0.25F, 0.65F), 0.0F, f1.d_2.g(0.75F, 1.0F), 1.0F);
				}

				spriteBatch.setColor(currentColor);

				// Every sprite is drawn at sprite 29's size with its centre as the origin,
				// whatever its type, scaled by pieceSpeed and rotated by pieceRotation.
				spriteBatch.draw(Assets.sprites[spriteTypes[loopIndex] + 29], pieceX[loopIndex], pieceY[loopIndex],
						Assets.spriteWidths[29] / 2.0F, Assets.spriteHeights[29] / 2.0F, Assets.spriteWidths[29],
						Assets.spriteHeights[29], pieceSpeed[loopIndex], pieceSpeed[loopIndex],
						pieceRotation[loopIndex]);

				// Rotation advances per frame, not per unit of delta, so its speed follows the
				// frame rate.
				pieceRotation[loopIndex] += pieceRotationSpeed[loopIndex];
			}

			spriteBatch.setColor(Color.WHITE);
			spriteBatch.end();
		}

		// Effects 1 and 17 with phase B zero one of three channels each frame and give the other
		// two new values.
		if (AppSettings.effectIndex == 1 || colorPhaseB) {
			lastRandomOption = f1.d_2.h(0, 2);

			if (lastRandomOption == 0)
				Gdx.gl.glClearColor(0.0F, f1.d_2.g(0.0F, 1.0F), f1.d_2.g(0.0F, 1.0F), 1.0F);

			if (lastRandomOption == 1)
				Gdx.gl.glClearColor(f1.d_2.g(0.0F, 1.0F), 0.0F, f1.d_2.g(0.0F, 1.0F), 1.0F);

			if (lastRandomOption == 2)
				Gdx.gl.glClearColor(f1.d_2.g(0.0F, 1.0F), f1.d_2.g(0.0F, 1.0F), 0.0F, 1.0F);

			Gdx.gl.glClear(CLEAR_MASK);
		}

		// Effects 2 and 17 with phase A shift one channel of the clear colour by 0.03 per frame.
		// colorTimer falls by the same 0.03, and once it goes below zero randomizeColorTimer
		// starts a new drift.
		if (AppSettings.effectIndex == 2 || colorPhaseA) {
			Gdx.gl.glClearColor(red, green, blue, 1.0F);
			Gdx.gl.glClear(CLEAR_MASK);

			if (reverseDirection) {
				if (colorChannel == 0)
					red = (float) (red + 0.03);

				if (colorChannel == 1)
					green = (float) (green + 0.03);

				if (colorChannel == 2)
					blue = (float) (blue + 0.03);
			} else {
				if (colorChannel == 0)
					red = (float) (red - 0.03);

				if (colorChannel == 1)
					green = (float) (green - 0.03);

				if (colorChannel == 2)
					blue = (float) (blue - 0.03);
			}

			colorTimer = (float) (colorTimer - 0.03);

			if (colorTimer < 0.0F)
				randomizeColorTimer();
		}

		// Effects 3 and 17 with phase E fade the clear colour toward black over about five frames,
		// then pick a new colour. One channel is zeroed, the colorChannel channel is set again
		// with bounds 0.8 and 1.0, and a second zeroing pass follows that can blank any channel,
		// including that one.
		if (AppSettings.effectIndex == 3 || colorPhaseE) {
			Gdx.gl.glClearColor(red, green, blue, 1.0F);
			Gdx.gl.glClear(CLEAR_MASK);

			fadeTimer = fadeTimer - fadeRate;
			red = red - redStep;
			green = green - greenStep;
			blue = blue - blueStep;

			if (fadeTimer < 0.0F) {
				colorChannel = f1.d_2.h(0, 2);
				red = f1.d_2.g(0.5F, 1.0F);
				green = f1.d_2.g(0.5F, 1.0F);
				blue = f1.d_2.g(0.5F, 1.0F);

				lastRandomOption = f1.d_2.h(0, 2);

				if (lastRandomOption == 0)
					red = 0.0F;

				if (lastRandomOption == 1)
					green = 0.0F;

				if (lastRandomOption == 2)
					blue = 0.0F;

				if (colorChannel == 0)
					red = f1.d_2.g(0.8F, 1.0F);

				if (colorChannel == 1)
					green = f1.d_2.g(0.8F, 1.0F);

				if (colorChannel == 2)
					blue = f1.d_2.g(0.8F, 1.0F);

				lastRandomOption = f1.d_2.h(0, 2);

				if (lastRandomOption == 0)
					red = 0.0F;

				if (lastRandomOption == 1)
					green = 0.0F;

				if (lastRandomOption == 2)
					blue = 0.0F;

				// Steps are recomputed from the new colour, so the next fade again reaches about
				// zero when fadeTimer does.
				fadeTimer = 1.0F;
				redStep = red / (1.0F / fadeRate);
				greenStep = green / (1.0F / fadeRate);
				blueStep = blue / (1.0F / fadeRate);
			}
		}

		// Effect 4: each cell fades by its own step every frame. Until fadeTimer first runs out,
		// the velocity arrays still hold the zeros from show(), so the cells keep the colours
		// show() put in the trail arrays.
		if (AppSettings.effectIndex == 4) {
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			for (loopIndex = 0; loopIndex < gridCols * gridRows2; loopIndex++) {
				shapeRenderer.setColor(trailX[loopIndex], trailY[loopIndex], trailZ[loopIndex], 1.0F);
				shapeRenderer.rect(gridX[loopIndex], gridY2[loopIndex], cellSpanX, cellSpanY);

				trailX[loopIndex] = trailX[loopIndex] - velocityX[loopIndex];
				trailY[loopIndex] = trailY[loopIndex] - velocityY[loopIndex];
				trailZ[loopIndex] = trailZ[loopIndex] - velocityZ[loopIndex];
			}

			fadeTimer = fadeTimer - fadeRate;

			if (fadeTimer < 0.0F) {
				for (loopIndex = 0; loopIndex < gridCols * gridRows2; loopIndex++) {
					colorChannel = f1.d_2.h(0, 2);
					// Each cell gets a new colour with the same bounds as effect 3, one channel
					// set again with bounds 0.8 and 1.0, and a step of one fifth of each channel
					// for fadeRate 0.2.
					trailX[loopIndex] = f1.d_2.g(0.5F, 1.0F);
					trailY[loopIndex] = f1.d_2.g(0.5F, 1.0F);
					trailZ[loopIndex] = f1.d_2.g(0.5F, 1.0F);

					if (colorChannel == 0)
						trailX[loopIndex] = f1.d_2.g(0.8F, 1.0F);

					if (colorChannel == 1)
						trailY[loopIndex] = f1.d_2.g(0.8F, 1.0F);

					if (colorChannel == 2)
						trailZ[loopIndex] = f1.d_2.g(0.8F, 1.0F);

					fadeTimer = 1.0F;
					velocityX[loopIndex] = trailX[loopIndex] / (1.0F / fadeRate);
					velocityY[loopIndex] = trailY[loopIndex] / (1.0F / fadeRate);
					velocityZ[loopIndex] = trailZ[loopIndex] / (1.0F / fadeRate);

					lastRandomOption = f1.d_2.h(0, 2);

					if (lastRandomOption == 0)
						trailX[loopIndex] = 0.0F;

					if (lastRandomOption == 1)
						trailY[loopIndex] = 0.0F;

					if (lastRandomOption == 2)
						trailZ[loopIndex] = 0.0F;
				}
			}

			shapeRenderer.end();
		}

		// Effects 5 and 17 with phase C step flashPattern once per frame, so the flash rate
		// follows the frame rate set by brightness. At 40 fps a four-frame cycle takes 100 ms.
		if (AppSettings.effectIndex == 5 || colorPhaseC) {
			if (flashPattern[colorStep])
				Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
			else
				Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);

			Gdx.gl.glClear(CLEAR_MASK);
			colorStep++;

			if (colorStep >= flashPattern.length)
				colorStep = 0;
		}

		// Effect 6 flashes like effect 5 and also switches the torch in step with the pattern.
		if (AppSettings.effectIndex == 6) {
			if (flashPattern[colorStep])
				Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
			else
				Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);

			Gdx.gl.glClear(CLEAR_MASK);

			// the torch follows the flashes once the lock has settled
			if (System.currentTimeMillis() > lockTime + 500L) {
				if (flashPattern[colorStep])
					game.platform.onResult("torchOn");
				else
					game.platform.onResult("torchOff");
			}
			colorStep++;

			if (colorStep >= flashPattern.length)
				colorStep = 0;
		}

		// Effect 7 shows white while torchOn is set; touchDown sets it and touchUp clears it.
		if (AppSettings.effectIndex == 7) {
			if (torchOn)
				Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
			else
				Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);

			Gdx.gl.glClear(CLEAR_MASK);
		}

		// Effect 8 maps each accelerometer axis from -10..10 to 0..1, so a Z reading of 9.8 gives
		// (9.8 + 10) / 20 = 0.99. Readings beyond ±10 fall outside 0..1.
		if (AppSettings.effectIndex == 8) {
			red = (Gdx.input.getAccelerometerX() + 10.0F) / 20.0F;
			green = (Gdx.input.getAccelerometerY() + 10.0F) / 20.0F;
			blue = (Gdx.input.getAccelerometerZ() + 10.0F) / 20.0F;
			Gdx.gl.glClearColor(red, green, blue, 1.0F);
			Gdx.gl.glClear(CLEAR_MASK);
		}

		// Effect 10 drifts the clear colour as effect 2 does, then draws a circle of radius 65 *
		// AppSettings.scale at every stored touch point, all in one colour chosen anew each frame.
		if (AppSettings.effectIndex == 10) {
			Gdx.gl.glClearColor(red, green, blue, 1.0F);
			Gdx.gl.glClear(CLEAR_MASK);

			if (reverseDirection) {
				if (colorChannel == 0)
					red = (float) (red + 0.03);

				if (colorChannel == 1)
					green = (float) (green + 0.03);

				if (colorChannel == 2)
					blue = (float) (blue + 0.03);
			} else {
				if (colorChannel == 0)
					red = (float) (red - 0.03);

				if (colorChannel == 1)
					green = (float) (green - 0.03);

				if (colorChannel == 2)
					blue = (float) (blue - 0.03);
			}

			colorTimer = (float) (colorTimer - 0.03);

			if (colorTimer < 0.0F)
				randomizeColorTimer();

			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(f1.d_2.g(0.0F, 1.0F), f1.d_2.g(0.0F, 1.0F), f1.d_2.g(0.0F, 1.0F), 1.0F);

			for (loopIndex = 0; loopIndex < touchCount; loopIndex++)
				shapeRenderer.circle(touchXs[loopIndex], touchYs[loopIndex], AppSettings.scale * 65.0F);

			shapeRenderer.end();
		}

		// Effect 9 draws a scrolling grid of square cells, brightest near scrollX and in the
		// middle rows. Ring outlines fill the height left over, and a sprite moves left along the
		// middle row.
		if (AppSettings.effectIndex == 9) {
			red = f1.d_2.g(0.0F, 1.0F);
			green = f1.d_2.g(0.0F, 1.0F);
			blue = f1.d_2.g(0.0F, 1.0F);
			Gdx.gl.glClearColor(red, green, blue, 1.0F);
			Gdx.gl.glClear(CLEAR_MASK);
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

			for (loopIndex = 0; loopIndex < cellColumns * cellRows; loopIndex++) {
				// Horizontal term: 250 for a cell at scrollX, falling linearly to 0 for a cell one
				// screen width away.
				alphaValue = (int) ((AppSettings.width - absolute((int) scrollX - cellXs[loopIndex])) / AppSettings.width
						* 250.0F);

				// Vertical term: rows/2 - |row - rows/2| + 1. With 13 rows, the middle row 6 gets
				// 7, and rows 0 and 12 get 1.
				cellOffset = cellRows / 2 - absolute(loopIndex / cellColumns - cellRows / 2) + 1;

				// Average of the two terms, capped at 254. A middle-row cell under the sprite
				// gives (250 + 7 * 39) / 2 = 261, capped to 254. An edge-row cell half a width
				// away gives (125 + 39) / 2 = 82.
				alphaValue = (int) ((alphaValue + (float) cellOffset * fadeMultiplier) / 2.0F);

				if (alphaValue > 254)
					alphaValue = 254;

				cellAlpha = alphaValue / 254.0F;

				if (gridMode == 0)
					shapeRenderer.setColor(cellRed[loopIndex] * cellAlpha, cellGreen[loopIndex] * cellAlpha,
							cellBlue[loopIndex] * cellAlpha, 1.0F);
				else
					shapeRenderer.setColor(cellRed[loopIndex] * cellAlpha, cellRed[loopIndex] * cellAlpha,
							cellRed[loopIndex] * cellAlpha, 1.0F);

				shapeRenderer.rect(cellXs[loopIndex], cellYs[loopIndex], cellWidth, cellHeight);
				// Cells move left each frame by AppSettings.scale * 7 truncated, plus 1 pixel,
				// which is the same step scrollX takes below.
				cellXs[loopIndex] -= (int) (AppSettings.scale * 7.0F) + 1;
			}

			shapeRenderer.end();
			shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
			Gdx.gl.glLineWidth(10.0F);
			shapeRenderer.setColor(red, green, blue, 1.0F);

			// One outline for each pixel of gridOffsetY, with radii growing outward from half the
			// width, all in this frame's clear colour.
			for (loopIndex = 0; loopIndex < gridOffsetY; loopIndex++)
				shapeRenderer.circle(centerX, centerY, AppSettings.width / 2.0F + loopIndex);

			shapeRenderer.end();

			// cells that scrolled off the left edge wrap around behind their neighbour
			for (loopIndex = 0; loopIndex < cellRows * cellColumns; loopIndex++) {
				// loopIndex % cellColumns is the cell's column. The wrap target is the x of the
				// column to its left, taken from row 0, which stands for every row because all
				// rows move by the same step. Column 0 takes the last column, index cellColumns -
				// 1.
				cellRowIndex = loopIndex % cellColumns;

				if (cellRowIndex == 0)
					cellRowIndex = cellColumns;

				if (cellXs[loopIndex] < 0 - cellWidth)
					cellXs[loopIndex] = cellXs[cellRowIndex - 1] + cellWidth;
			}

			spriteBatch.begin();
			spriteBatch.draw(Assets.sprites[4], scrollX, gridStartX, Assets.spriteWidths[4], Assets.spriteHeights[4]);
			spriteBatch.end();
			scrollX = scrollX - ((int) (AppSettings.scale * 7.0F) + 1);

			// Once the sprite has fully left the left edge, it restarts one sprite width past the
			// right edge.
			if (scrollX < 0.0F - Assets.spriteWidths[4])
				scrollX = AppSettings.width + Assets.spriteWidths[4];
		}

		// Effect 11 draws a sprite of the screen's size times animScale, centred and rotated about
		// its middle, over a new clear colour each frame.
		if (AppSettings.effectIndex == 11) {
			Gdx.gl.glClearColor(f1.d_2.g(0.0F, 1.0F), f1.d_2.g(0.0F, 1.0F), f1.d_2.g(0.0F, 1.0F), 1.0F);
			Gdx.gl.glClear(CLEAR_MASK);

			spriteBatch.begin();
			spriteBatch.draw(Assets.sprites[objectKind + 5], (AppSettings.width - animScale * AppSettings.width) / 2.0F,
					(AppSettings.height - animScale * AppSettings.height) / 2.0F,
					AppSettings.width * animScale / 2.0F, AppSettings.height * animScale / 2.0F,
					AppSettings.width * animScale, AppSettings.height * animScale, 1.0F, 1.0F, angle);
			spriteBatch.end();

			if (animScale < animMaxScale)
				animScale = animScale + 0.05F;

			if (animScale > animMaxScale)
				animScale = animScale - 0.05F;

			// The angle steps by 5 degrees, and a new target is chosen once it is within 10
			// degrees. The 20-degree window is wider than the step, so the angle cannot skip past
			// it and swing back and forth. The scale works the same way, with a 0.05 step and a
			// 0.1 window.
			if (angle < angleTarget)
				angle = angle + 5.0F;

			if (angle > angleTarget)
				angle = angle - 5.0F;

			if (angle > angleTarget - 10.0F && angle < angleTarget + 10.0F)
				angleTarget = f1.d_2.g(0.0F, 1040.0F);

			if (animScale > animMaxScale - 0.1 && animScale < animMaxScale + 0.1)
				animMaxScale = f1.d_2.g(1.1F, 3.0F);
		}

		// Effects 12 and 17 with phase F read one colorSequence entry per frame, so the pattern's
		// speed follows the frame rate.
		if (AppSettings.effectIndex == 12 || colorPhaseF) {
			int colorCode = colorSequence[modeSwitch];

			if (colorCode == 0) {
				red = 0.0F;
				green = 0.0F;
				blue = 0.0F;
			}

			if (colorCode == 1) {
				red = 0.0F;
				green = 0.0F;
				blue = 1.0F;
			}

			if (colorCode == 2) {
				red = 1.0F;
				green = 0.0F;
				blue = 0.0F;
			}

			if (colorCode == 3) {
				red = 1.0F;
				green = 1.0F;
				blue = 1.0F;
			}

			modeSwitch++;

			if (modeSwitch > 82)
				modeSwitch = 0;

			Gdx.gl.glClearColor(red, green, blue, 1.0F);
			Gdx.gl.glClear(CLEAR_MASK);
		}

		// Effect 13 draws sprite 9 stretched over the whole screen; touchDown and touchDragged do
		// not move the slider for it.
		if (AppSettings.effectIndex == 13) {
			Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
			Gdx.gl.glClear(CLEAR_MASK);

			spriteBatch.begin();
			spriteBatch.draw(Assets.sprites[9], 0.0F, 0.0F, AppSettings.width, AppSettings.height);
			spriteBatch.end();
		}

		// Effects 14 and 17 with phase G run one of five sub-effects, chosen by effectMode, over a
		// new clear colour, and move to another through initGrid after nextEffectDelay ms.
		if (AppSettings.effectIndex == 14 || colorPhaseG) {
			Gdx.gl.glClearColor(f1.d_2.g(0.0F, 1.0F), f1.d_2.g(0.0F, 1.0F), f1.d_2.g(0.0F, 1.0F), 1.0F);
			Gdx.gl.glClear(CLEAR_MASK);

			// Mode 0: every cell gets a new colour with one channel zeroed each frame, then black
			// lines are drawn on the column and row boundaries.
			if (effectMode == 0) {
				shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

				for (loopIndex = 0; loopIndex < gridColumns; loopIndex++)
					for (innerIndex = 0; innerIndex < gridRows; innerIndex++) {
						red = f1.d_2.g(0.0F, 1.0F);
						green = f1.d_2.g(0.0F, 1.0F);
						blue = f1.d_2.g(0.0F, 1.0F);

						lastRandomOption = f1.d_2.h(0, 2);

						if (lastRandomOption == 0)
							red = 0.0F;

						if (lastRandomOption == 1)
							green = 0.0F;

						if (lastRandomOption == 2)
							blue = 0.0F;

						shapeRenderer.setColor(red, green, blue, 1.0F);
						shapeRenderer.rect(loopIndex * cellWidthF, innerIndex * cellHeightF, cellWidthF, cellHeightF);
					}

				shapeRenderer.setColor(Color.BLACK);
				Gdx.gl.glLineWidth(AppSettings.scale * 3.0F);

				for (loopIndex = 0; loopIndex < gridColumns; loopIndex++)
					shapeRenderer.line(loopIndex * cellWidthF, 0.0F, loopIndex * cellWidthF, AppSettings.height);

				for (loopIndex = 0; loopIndex < gridRows; loopIndex++)
					shapeRenderer.line(0.0F, loopIndex * cellHeightF, AppSettings.width, loopIndex * cellHeightF);

				shapeRenderer.end();
			}

			// Mode 1: concentric rings. The drifting colour enters as ring 0 at the centre, and
			// each frame every older colour moves one ring outward.
			if (effectMode == 1) {
				if (reverseDirection) {
					if (colorChannel == 0)
						red = (float) (red + 0.03);

					if (colorChannel == 1)
						green = (float) (green + 0.03);

					if (colorChannel == 2)
						blue = (float) (blue + 0.03);
				} else {
					if (colorChannel == 0)
						red = (float) (red - 0.03);

					if (colorChannel == 1)
						green = (float) (green - 0.03);

					if (colorChannel == 2)
						blue = (float) (blue - 0.03);
				}

				colorTimer = (float) (colorTimer - 0.03);

				if (colorTimer < 0.0F)
					randomizeColorTimer();

				// The shift runs from the end downward, so each entry is copied before it is
				// overwritten.
				for (loopIndex = trailLength - 1; loopIndex > 0; loopIndex--) {
					trailX[loopIndex] = trailX[loopIndex - 1];
					trailY[loopIndex] = trailY[loopIndex - 1];
					trailZ[loopIndex] = trailZ[loopIndex - 1];
				}

				trailX[0] = red;
				trailY[0] = green;
				trailZ[0] = blue;

				shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
				// The rings are drawn largest first, so each smaller circle covers the middle of
				// the previous one and a band of width stepSize shows for each colour.
				for (loopIndex = trailLength - 1; loopIndex > -1; loopIndex--) {
					shapeRenderer.setColor(trailX[loopIndex], trailY[loopIndex], trailZ[loopIndex], 1.0F);
					shapeRenderer.circle(centerX, centerY, stepSize * loopIndex);
				}

				shapeRenderer.end();
			}

			// Mode 2: the same rings, fed a new colour each frame. After the shift loop loopIndex
			// is 0, so the zeroing below applies to the newest entry.
			if (effectMode == 2) {
				for (loopIndex = trailLength - 1; loopIndex > 0; loopIndex--) {
					trailX[loopIndex] = trailX[loopIndex - 1];
					trailY[loopIndex] = trailY[loopIndex - 1];
					trailZ[loopIndex] = trailZ[loopIndex - 1];
				}

				trailX[0] = f1.d_2.g(0.0F, 1.0F);
				trailY[0] = f1.d_2.g(0.0F, 1.0F);
				trailZ[0] = f1.d_2.g(0.0F, 1.0F);

				lastRandomOption = f1.d_2.h(0, 2);

				if (lastRandomOption == 0)
					trailX[loopIndex] = 0.0F;

				if (lastRandomOption == 1)
					trailY[loopIndex] = 0.0F;

				if (lastRandomOption == 2)
					trailZ[loopIndex] = 0.0F;

				shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
				for (loopIndex = trailLength - 1; loopIndex > -1; loopIndex--) {
					shapeRenderer.setColor(trailX[loopIndex], trailY[loopIndex], trailZ[loopIndex], 1.0F);
					shapeRenderer.circle(centerX, centerY, stepSize * loopIndex);
				}

				shapeRenderer.end();
			}

			// Mode 3: a fan of triangles from the centre to each border step, coloured from the
			// trail so that colours travel around the border.
			if (effectMode == 3) {
				if (reverseDirection) {
					if (colorChannel == 0)
						red = (float) (red + 0.03);

					if (colorChannel == 1)
						green = (float) (green + 0.03);

					if (colorChannel == 2)
						blue = (float) (blue + 0.03);
				} else {
					if (colorChannel == 0)
						red = (float) (red - 0.03);

					if (colorChannel == 1)
						green = (float) (green - 0.03);

					if (colorChannel == 2)
						blue = (float) (blue - 0.03);
				}

				colorTimer = (float) (colorTimer - 0.03);

				if (colorTimer < 0.0F)
					randomizeColorTimer();

				for (loopIndex = trailLengthAlt - 1; loopIndex > 0; loopIndex--) {
					trailX[loopIndex] = trailX[loopIndex - 1];
					trailY[loopIndex] = trailY[loopIndex - 1];
					trailZ[loopIndex] = trailZ[loopIndex - 1];
				}

				trailX[0] = red;
				trailY[0] = green;
				trailZ[0] = blue;

				shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
				walkerIndex = 0;
				boolean loopFlag = true;

				// walks the screen border once, fanning triangles to the centre
				while (loopFlag) {
					// Direction 0 moves along x = 0 with y rising, 1 moves with x rising, 2 moves
					// with y falling, and 3 moves with x falling. Each side is walked until the
					// walker passes the far corner, so the next side runs just outside the screen
					// edge.
					if (walkerDirection == 0) {
						x2 = walkerX;
						y2 = walkerY + stepSize;
					}

					if (walkerDirection == 1) {
						x2 = walkerX + stepSize;
						y2 = walkerY;
					}

					if (walkerDirection == 2) {
						x2 = walkerX;
						y2 = walkerY - stepSize;
					}

					if (walkerDirection == 3) {
						x2 = walkerX - stepSize;
						y2 = walkerY;
					}

					// walkerIndex counts triangles from 0 each frame, so triangle n takes trail
					// entry n, the colour pushed n frames ago.
					shapeRenderer.setColor(trailX[walkerIndex], trailY[walkerIndex], trailZ[walkerIndex], 1.0F);
					shapeRenderer.triangle(walkerX, walkerY, centerX, centerY, x2, y2);
					walkerIndex++;

					if (walkerDirection == 0)
						walkerY = walkerY + stepSize;

					if (walkerDirection == 1)
						walkerX = walkerX + stepSize;

					if (walkerDirection == 2)
						walkerY = walkerY - stepSize;

					if (walkerDirection == 3)
						walkerX = walkerX - stepSize;

					if (walkerDirection == 0 && walkerY > AppSettings.height)
						walkerDirection = 1;

					if (walkerDirection == 1 && walkerX > AppSettings.width)
						walkerDirection = 2;

					if (walkerDirection == 2 && walkerY < 0.0F)
						walkerDirection = 3;

					// The lap ends once the walker is one step beyond x = 0; the reset to (0, 0)
					// and direction 0 makes every frame draw one complete lap.
					if (walkerDirection == 3 && walkerX < 0.0F - stepSize) {
						walkerX = 0.0F;
						walkerY = 0.0F;
						walkerDirection = 0;
						loopFlag = false;
					}
				}

				shapeRenderer.end();
			}

			// Mode 4: the same fan, fed a new colour each frame, with one channel of the newest
			// entry zeroed.
			if (effectMode == 4) {
				for (loopIndex = trailLengthAlt - 1; loopIndex > 0; loopIndex--) {
					trailX[loopIndex] = trailX[loopIndex - 1];
					trailY[loopIndex] = trailY[loopIndex - 1];
					trailZ[loopIndex] = trailZ[loopIndex - 1];
				}

				trailX[0] = f1.d_2.g(0.0F, 1.0F);
				trailY[0] = f1.d_2.g(0.0F, 1.0F);
				trailZ[0] = f1.d_2.g(0.0F, 1.0F);

				lastRandomOption = f1.d_2.h(0, 2);

				if (lastRandomOption == 0)
					trailX[0] = 0.0F;

				if (lastRandomOption == 1)
					trailY[0] = 0.0F;

				if (lastRandomOption == 2)
					trailZ[0] = 0.0F;

				shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
				walkerIndex = 0;
				boolean loopFlag = true;

				while (loopFlag) {
					if (walkerDirection == 0) {
						x2 = walkerX;
						y2 = walkerY + stepSize;
					}

					if (walkerDirection == 1) {
						x2 = walkerX + stepSize;
						y2 = walkerY;
					}

					if (walkerDirection == 2) {
						x2 = walkerX;
						y2 = walkerY - stepSize;
					}

					if (walkerDirection == 3) {
						x2 = walkerX - stepSize;
						y2 = walkerY;
					}

					shapeRenderer.setColor(trailX[walkerIndex], trailY[walkerIndex], trailZ[walkerIndex], 1.0F);
					shapeRenderer.triangle(walkerX, walkerY, centerX, centerY, x2, y2);
					walkerIndex++;

					if (walkerDirection == 0)
						walkerY = walkerY + stepSize;

					if (walkerDirection == 1)
						walkerX = walkerX + stepSize;

					if (walkerDirection == 2)
						walkerY = walkerY - stepSize;

					if (walkerDirection == 3)
						walkerX = walkerX - stepSize;

					if (walkerDirection == 0 && walkerY > AppSettings.height)
						walkerDirection = 1;

					if (walkerDirection == 1 && walkerX > AppSettings.width)
						walkerDirection = 2;

					if (walkerDirection == 2 && walkerY < 0.0F)
						walkerDirection = 3;

					if (walkerDirection == 3 && walkerX < 0.0F - stepSize) {
						walkerX = 0.0F;
						walkerY = 0.0F;
						walkerDirection = 0;
						loopFlag = false;
					}
				}

				shapeRenderer.end();
			}

			// Checked every frame while effect 14 runs. initGrid resets effectStart, so the next
			// switch comes one new delay later.
			if (System.currentTimeMillis() - effectStart > nextEffectDelay)
				initGrid();
		}

		// Effect 15 is effect 14's ring sub-effect alone, using the layout show() set up.
		// modeSelector 0 feeds the drifting colour; 1 feeds a new colour each frame without
		// channel zeroing.
		if (AppSettings.effectIndex == 15) {
			if (modeSelector == 0) {
				if (reverseDirection) {
					if (colorChannel == 0)
						red = (float) (red + 0.03);

					if (colorChannel == 1)
						green = (float) (green + 0.03);

					if (colorChannel == 2)
						blue = (float) (blue + 0.03);
				} else {
					if (colorChannel == 0)
						red = (float) (red - 0.03);

					if (colorChannel == 1)
						green = (float) (green - 0.03);

					if (colorChannel == 2)
						blue = (float) (blue - 0.03);
				}

				colorTimer = (float) (colorTimer - 0.03);

				if (colorTimer < 0.0F)
					randomizeColorTimer();

				for (loopIndex = trailLength - 1; loopIndex > 0; loopIndex--) {
					trailX[loopIndex] = trailX[loopIndex - 1];
					trailY[loopIndex] = trailY[loopIndex - 1];
					trailZ[loopIndex] = trailZ[loopIndex - 1];
				}

				trailX[0] = red;
				trailY[0] = green;
				trailZ[0] = blue;

				shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
				for (loopIndex = trailLength - 1; loopIndex > -1; loopIndex--) {
					shapeRenderer.setColor(trailX[loopIndex], trailY[loopIndex], trailZ[loopIndex], 1.0F);
					shapeRenderer.circle(centerX, centerY, stepSize * loopIndex);
				}

				shapeRenderer.end();
			}

			if (modeSelector == 1) {
				for (loopIndex = trailLength - 1; loopIndex > 0; loopIndex--) {
					trailX[loopIndex] = trailX[loopIndex - 1];
					trailY[loopIndex] = trailY[loopIndex - 1];
					trailZ[loopIndex] = trailZ[loopIndex - 1];
				}

				trailX[0] = f1.d_2.g(0.0F, 1.0F);
				trailY[0] = f1.d_2.g(0.0F, 1.0F);
				trailZ[0] = f1.d_2.g(0.0F, 1.0F);

				shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
				for (loopIndex = trailLength - 1; loopIndex > -1; loopIndex--) {
					shapeRenderer.setColor(trailX[loopIndex], trailY[loopIndex], trailZ[loopIndex], 1.0F);
					shapeRenderer.circle(centerX, centerY, stepSize * loopIndex);
				}

				shapeRenderer.end();
			}
		}

		// Effect 16 is effect 14's triangle fan alone: modeFlag 0 feeds the drifting colour and 1
		// a new colour each frame.
		if (AppSettings.effectIndex == 16) {
			if (modeFlag == 0) {
				if (reverseDirection) {
					if (colorChannel == 0)
						red = (float) (red + 0.03);

					if (colorChannel == 1)
						green = (float) (green + 0.03);

					if (colorChannel == 2)
						blue = (float) (blue + 0.03);
				} else {
					if (colorChannel == 0)
						red = (float) (red - 0.03);

					if (colorChannel == 1)
						green = (float) (green - 0.03);

					if (colorChannel == 2)
						blue = (float) (blue - 0.03);
				}

				colorTimer = (float) (colorTimer - 0.03);

				if (colorTimer < 0.0F)
					randomizeColorTimer();

				for (loopIndex = trailLengthAlt - 1; loopIndex > 0; loopIndex--) {
					trailX[loopIndex] = trailX[loopIndex - 1];
					trailY[loopIndex] = trailY[loopIndex - 1];
					trailZ[loopIndex] = trailZ[loopIndex - 1];
				}

				trailX[0] = red;
				trailY[0] = green;
				trailZ[0] = blue;

				shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
				walkerIndex = 0;
				boolean loopFlag = true;

				while (loopFlag) {
					if (walkerDirection == 0) {
						x2 = walkerX;
						y2 = walkerY + stepSize;
					}

					if (walkerDirection == 1) {
						x2 = walkerX + stepSize;
						y2 = walkerY;
					}

					if (walkerDirection == 2) {
						x2 = walkerX;
						y2 = walkerY - stepSize;
					}

					if (walkerDirection == 3) {
						x2 = walkerX - stepSize;
						y2 = walkerY;
					}

					shapeRenderer.setColor(trailX[walkerIndex], trailY[walkerIndex], trailZ[walkerIndex], 1.0F);
					shapeRenderer.triangle(walkerX, walkerY, centerX, centerY, x2, y2);
					walkerIndex++;

					if (walkerDirection == 0)
						walkerY = walkerY + stepSize;

					if (walkerDirection == 1)
						walkerX = walkerX + stepSize;

					if (walkerDirection == 2)
						walkerY = walkerY - stepSize;

					if (walkerDirection == 3)
						walkerX = walkerX - stepSize;

					if (walkerDirection == 0 && walkerY > AppSettings.height)
						walkerDirection = 1;

					if (walkerDirection == 1 && walkerX > AppSettings.width)
						walkerDirection = 2;

					if (walkerDirection == 2 && walkerY < 0.0F)
						walkerDirection = 3;

					if (walkerDirection == 3 && walkerX < 0.0F - stepSize) {
						walkerX = 0.0F;
						walkerY = 0.0F;
						walkerDirection = 0;
						loopFlag = false;
					}
				}

				shapeRenderer.end();
			}

			if (modeFlag == 1) {
				for (loopIndex = trailLengthAlt - 1; loopIndex > 0; loopIndex--) {
					trailX[loopIndex] = trailX[loopIndex - 1];
					trailY[loopIndex] = trailY[loopIndex - 1];
					trailZ[loopIndex] = trailZ[loopIndex - 1];
				}

				trailX[0] = f1.d_2.g(0.0F, 1.0F);
				trailY[0] = f1.d_2.g(0.0F, 1.0F);
				trailZ[0] = f1.d_2.g(0.0F, 1.0F);

				shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
				walkerIndex = 0;
				boolean loopFlag = true;
				while (loopFlag) {
					if (walkerDirection == 0) {
						x2 = walkerX;
						y2 = walkerY + stepSize;
					}

					if (walkerDirection == 1) {
						x2 = walkerX + stepSize;
						y2 = walkerY;
					}

					if (walkerDirection == 2) {
						x2 = walkerX;
						y2 = walkerY - stepSize;
					}

					if (walkerDirection == 3) {
						x2 = walkerX - stepSize;
						y2 = walkerY;
					}

					shapeRenderer.setColor(trailX[walkerIndex], trailY[walkerIndex], trailZ[walkerIndex], 1.0F);
					shapeRenderer.triangle(walkerX, walkerY, centerX, centerY, x2, y2);
					walkerIndex++;

					if (walkerDirection == 0)
						walkerY = walkerY + stepSize;

					if (walkerDirection == 1)
						walkerX = walkerX + stepSize;

					if (walkerDirection == 2)
						walkerY = walkerY - stepSize;

					if (walkerDirection == 3)
						walkerX = walkerX - stepSize;

					if (walkerDirection == 0 && walkerY > AppSettings.height)
						walkerDirection = 1;

					if (walkerDirection == 1 && walkerX > AppSettings.width)
						walkerDirection = 2;

					if (walkerDirection == 2 && walkerY < 0.0F)
						walkerDirection = 3;

					if (walkerDirection == 3 && walkerX < 0.0F - stepSize) {
						walkerX = 0.0F;
						walkerY = 0.0F;
						walkerDirection = 0;
						loopFlag = false;
					}
				}

				shapeRenderer.end();
			}
		}

		// Effect 17 draws its pieces over whatever background the colour phase flag produced; with
		// phase D that background is black.
		if (AppSettings.effectIndex == 17) {
			if (colorPhaseD) {
				Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
				Gdx.gl.glClear(CLEAR_MASK);
			}

			spriteBatch.begin();

			for (loopIndex = 0; loopIndex < particleCount; loopIndex++) {
				// Kind 1 pieces get a new tint every frame; other kinds keep their own colour, and
				// kind 0 also gets the beat-driven alpha below.
				if (spriteKinds[loopIndex] == 1) {
					currentColor = new Color(f1.d_2.g(0.0F, 1.0F), f1.d_2.g(0.0F, 1.0F), f1.d_2.g(0.0F, 1.0F),
							1.0F);
				} else {
					currentColor = new Color(pieceRed[loopIndex], pieceGreen[loopIndex], pieceBlue[loopIndex],
							pieceAlpha[loopIndex]);
				}

				spriteBatch.setColor(currentColor);
				spriteBatch.draw(Assets.sprites[spriteTypes[loopIndex] + 10], pieceX[loopIndex], pieceY[loopIndex],
						Assets.spriteWidths[10] / 2.0F, Assets.spriteHeights[10] / 2.0F, Assets.spriteWidths[10],
						Assets.spriteHeights[10], pieceSpeed[loopIndex], pieceSpeed[loopIndex], 0.0F);

				// Index of the beat after the current one, wrapping to 0 past the last beat
				// length.
				nextFrameIndex = pieceFrames[loopIndex] + 1;

				if (nextFrameIndex >= pieceCount)
					nextFrameIndex = 0;

				// size pulses between the current and the next beat length
				pieceSpeed[loopIndex] = lerp(AppSettings.beatLengths[pieceFrames[loopIndex]],
						AppSettings.beatLengths[nextFrameIndex], beatTimers[loopIndex], beatDuration)
						* pieceScale[loopIndex];

				if (spriteKinds[loopIndex] == 0)
					pieceAlpha[loopIndex] = pieceSpeed[loopIndex] / pieceBaseScale[loopIndex] * 0.7F + 0.3F;

				// The beat timer advances by delta, and past beatDuration the piece moves to its
				// next beat. After the last beat, pieceMode 1 removes the piece and appends a new
				// one at the end of the arrays.
				beatTimers[loopIndex] = beatTimers[loopIndex] + delta;

				if (beatTimers[loopIndex] > beatDuration) {
					pieceFrames[loopIndex]++;
					beatTimers[loopIndex] = 0.0F;

					if (pieceFrames[loopIndex] >= pieceCount) {
						pieceFrames[loopIndex] = 0;

						if (pieceMode == 1) {
							removePiece(loopIndex);
							spawnPiece(true);
						}
					}
				}

				// In pieceMode 0 a new piece is added just above the top each time spawnDelay ms
				// have passed. spawnPiece restarts that clock, so the check inside the loop adds
				// at most one piece per delay.
				if (System.currentTimeMillis() > spawnStartTime + spawnDelay && pieceMode == 0)
					spawnPiece(false);

				if (pieceMode == 0) {
					// In pieceMode 0, pieces move by pieceGravity times delta and
					// AppSettings.speed, and are removed once y exceeds the screen height.
					pieceY[loopIndex] = pieceY[loopIndex] + pieceGravity[loopIndex] * delta * AppSettings.speed;

					if (pieceY[loopIndex] > AppSettings.height)
						removePiece(loopIndex);
				}
			}

			spriteBatch.setColor(Color.WHITE);
			spriteBatch.end();
		}

		// Effect 18 draws the clock as hh:mm:ss, with sprites 18 to 27 for the digits and 28 for
		// the separator, tinted by brightness over a grey background of the same level.
		if (AppSettings.effectIndex == 18) {
			Gdx.gl.glClearColor(brightness, brightness, brightness, 1.0F);
			Gdx.gl.glClear(CLEAR_MASK);

			seconds = Calendar.getInstance().get(Calendar.SECOND);
			minutes = Calendar.getInstance().get(Calendar.MINUTE);
			hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			// Splits each value into tens and ones digits: 14 hours gives 1 and 4, and 59 seconds
			// gives 5 and 9.
			hourTens = (int) (hours / 10.0F);
			hourOnes = (int) (hours % 10.0F);
			minuteTens = (int) (minutes / 10.0F);
			minuteOnes = (int) (minutes % 10.0F);
			secondTens = (int) (seconds / 10.0F);
			secondOnes = (int) (seconds % 10L);

			spriteBatch.begin();
			spriteBatch.setColor(brightness, brightness, brightness, 1.0F);
			spriteBatch.draw(Assets.sprites[hourTens + 18], clockX, clockY, digitWidth, digitHeight);
			spriteBatch.draw(Assets.sprites[hourOnes + 18], clockX + digitWidth, clockY, digitWidth, digitHeight);
			spriteBatch.draw(Assets.sprites[28], clockX + digitWidth * 2.0F, clockY, digitWidth, digitHeight);
			spriteBatch.draw(Assets.sprites[minuteTens + 18], clockX + 3.0F * digitWidth, clockY, digitWidth,
					digitHeight);
			spriteBatch.draw(Assets.sprites[minuteOnes + 18], clockX + 4.0F * digitWidth, clockY, digitWidth,
					digitHeight);
			spriteBatch.draw(Assets.sprites[28], clockX + 5.0F * digitWidth, clockY, digitWidth, digitHeight);
			spriteBatch.draw(Assets.sprites[secondTens + 18], clockX + 6.0F * digitWidth, clockY, digitWidth,
					digitHeight);
			spriteBatch.draw(Assets.sprites[secondOnes + 18], clockX + digitWidth * 7.0F, clockY, digitWidth,
					digitHeight);
			spriteBatch.setColor(Color.WHITE);
			spriteBatch.end();
		}

		// Effect 19 is a plain grey screen at the slider brightness; show() requests the torch for
		// it.
		if (AppSettings.effectIndex == 19) {
			Gdx.gl.glClearColor(brightness, brightness, brightness, 1.0F);
			Gdx.gl.glClear(CLEAR_MASK);
		}

		// Overlay drawn after every effect: the back button and its label, greyed while a touch
		// that began on the button is still over it.
		spriteBatch.begin();

		if (touchInsideBack) {
			spriteBatch.setColor(0.5F, 0.5F, 0.5F, 1.0F);

			Assets.font.setColor(0.5F, 0.5F, 0.5F, 1.0F);
		}

		spriteBatch.draw(Assets.sprites[3], backX, backY, Assets.spriteWidths[3], Assets.spriteHeights[3]);
		Assets.font.draw(spriteBatch, "<-Back", backTextX, backTextY);
		spriteBatch.setColor(Color.WHITE);
		Assets.font.setColor(Color.WHITE);

		// The slider label shows while a slider touch is held: SPEED for most effects, BRIGHTNESS
		// for 18 and 19, whose background follows brightness directly.
		if (touchActive && !sliderDisabled) {
			if (AppSettings.effectIndex != 18 && AppSettings.effectIndex != 19) {
				Assets.font.setColor(Color.BLUE);

				textBounds.setText(Assets.font, "- SPEED +");

				Assets.font.draw(spriteBatch, "- SPEED +", (AppSettings.width - textBounds.width) / 2.0F,
						AppSettings.height / 2.0F - AppSettings.height / 50.0F - textBounds.height);
			} else {
				Assets.font.setColor(Color.BLUE);

				textBounds.setText(Assets.font, "- BRIGHTNESS +");

				Assets.font.draw(spriteBatch, "- BRIGHTNESS +", (AppSettings.width - textBounds.width) / 2.0F,
						AppSettings.height / 2.0F - AppSettings.height / 50.0F - textBounds.height);
			}
		}

		spriteBatch.setColor(Color.WHITE);
		Assets.font.setColor(Color.WHITE);
		spriteBatch.end();

		// Slider track across the middle of the screen, with the knob at x = width * brightness.
		if (touchActive && !sliderDisabled) {
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(Color.BLUE);
			shapeRenderer.ellipse(0.0F, AppSettings.height / 2.0F - AppSettings.height / 200.0F, AppSettings.width,
					AppSettings.height / 100.0F);
			shapeRenderer.rect(AppSettings.width * brightness, AppSettings.height / 2.0F - AppSettings.height / 100.0F,
					AppSettings.width / 75.0F, AppSettings.height / 50.0F);
			shapeRenderer.end();
		}

		// Brightness from 0 to 1 maps to 10 to 70 frames per second: 0.5 gives limitFps(40), or 25
		// ms per frame, and 1.0 gives 70, or 14 ms.
		limitFps((int) (brightness * 60.0F) + 10);

		// Handled last, once every batch and renderer has been ended. Premium effects switch the
		// torch off and release the lock before the menu screen is set.
		if (backPressed) {
			backPressed = false;

			for (int i = 0; i < AppSettings.premiumEffectIndices.length; i++) {
				if (AppSettings.premiumEffectIndices[i] == AppSettings.effectIndex) {
					game.platform.onResult("torchOff");
					game.platform.onResult("releaseLock");
				}
			}
			game.setScreen(game.menuScreen);
		}
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * For a touch that began on the back button, a drag only updates whether it is still over the
	 * button, which touchUp checks. Other drags add a point for effect 10, or move the slider for
	 * every effect except 8 and 13, effect 7 included.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (touchDownFlag) {
			touchInsideBack = false;
			if (screenX > backX && screenX < backX + Assets.spriteWidths[3] && screenY > backY
					&& screenY < backY + Assets.spriteHeights[3] && touchDownFlag) {
				touchInsideBack = true;
			}
		} else {
			if (AppSettings.effectIndex == 10) {
				if (touchCount < touchXs.length) {
					touchXs[touchCount] = screenX;
					touchYs[touchCount] = screenY;

					touchCount++;
				}
			} else if (AppSettings.effectIndex != 8 && AppSettings.effectIndex != 13) {
				brightness = screenX / AppSettings.width;
				touchActive = true;
			}
		}

		return true;
	}

	/**
	 * Back or escape arms backPressed, which render handles at the end of the next frame; every
	 * key is reported as handled.
	 */
	@Override
	public boolean keyDown(int keycode) {
		// back or escape key
		if (keycode == KeyEvent.KEYCODE_BACK || keycode == KeyEvent.KEYCODE_ESCAPE)
			backPressed = true;

		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		return true;
	}

	/**
	 * Nothing is released here; the torch and the lock are handled in render's back handling and
	 * in releaseResources.
	 */
	@Override
	public void hide() {
	}

	/**
	 * Turns off the torch and releases the lock for premium effects. The null checks cover a
	 * screen whose show() never created the renderers.
	 */
	public void releaseResources() {
		for (int i = 0; i < AppSettings.premiumEffectIndices.length; i++) {
			if (AppSettings.premiumEffectIndices[i] == AppSettings.effectIndex) {
				game.platform.onResult("torchOff");
				game.platform.onResult("releaseLock");
			}
		}
		if (spriteBatch != null)
			spriteBatch.dispose();

		if (shapeRenderer != null)
			shapeRenderer.dispose();
	}

	// Sleeps so that frames are at least 1000 / fps milliseconds apart.
	public void limitFps(int fps) {
		// An fps of zero or less skips pacing and leaves lastFrameMillis unchanged.
		if (fps > 0) {
			long elapsed = System.currentTimeMillis() - lastFrameMillis;
			lastFrameDuration = elapsed;
			// Integer division: fps 40 gives 25 ms and fps 70 gives 14 ms. A frame that already
			// took 30 ms is not delayed at all.
			long frameTime = 1000 / fps;
			if (elapsed < frameTime) {
				try {
					Thread.sleep(frameTime - elapsed);
				} catch (InterruptedException e) {
				}
			}
			// Taken after the sleep, so the next frame is measured from when this one actually
			// ended.
			lastFrameMillis = System.currentTimeMillis();
		}
	}
}
