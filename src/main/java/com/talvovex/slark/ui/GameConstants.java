/*
 * Holds shared UI timings, sizes, spacings, alpha levels and interpolations as static constants;
 * the private constructor keeps the class from being instantiated.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.math.Interpolation;

public class GameConstants {

	public static final float FAST_DURATION = 0.1f;

	public static final float SHORT_DURATION = 0.2f;

	public static final float QUARTER_DURATION = 0.25f;

	public static final String DEFAULT_NAME = "default";

	public static final boolean ENABLED_FLAG = true;

	public static final float BOB_HALF_DURATION = 0.2f;

	/**
	 * Multiplied into the three sizes below, so with a value of 1 they stay at 70, 80 and 72.
	 */
	public static final float unitScale = 1f;

	public static final float START_ANGLE = -45f;

	public static final float SIZE_SMALL = 70 * unitScale;

	public static final float SIZE_LARGE = 80 * unitScale;

	public static final float SIZE_MEDIUM = 72 * unitScale;

	public static final float ALPHA_HIGH = 0.8f;

	public static final float ALPHA_LOW = 0.7f;

	public static final float SCALE_FULL = 1f;

	public static final float SPEED_FACTOR = 3f;

	public static final float HALF_SCALE = 0.5f;

	public static final int SPACING_SMALL = 8;

	public static final int SPACING_MEDIUM = 12;

	public static final int SPACING_LARGE = 16;

	public static final float FULL_VALUE = 1f;

	public static final float TINY_DURATION = 0.2f;

	/**
	 * pow3Out starts fast and eases to a stop; pow3In starts slow and speeds up.
	 */
	public static final Interpolation SLIDE_OUT_INTERP = Interpolation.pow3Out;

	public static final Interpolation SLIDE_IN_INTERP = Interpolation.pow3In;

	private GameConstants() {
	}

}
