/*
 * Mostly restates the default values. It differs in BUTTON_BACK (-1) and the right stick axes (3
 * and 4). The trigger axes stay at the inherited 7 and 5.
 */
package com.talvovex.jarvis.input.controller.mapping;

import com.badlogic.gdx.controllers.PovDirection;

public class NvidiaControllerMapping extends ControllerMapping {

	public NvidiaControllerMapping() {
		BUTTON_DPAD_UP = 19;
		BUTTON_DPAD_DOWN = 20;
		BUTTON_DPAD_LEFT = 21;
		BUTTON_DPAD_RIGHT = 22;

		POV_NORTH = PovDirection.north;
		POV_SOUTH = PovDirection.south;
		POV_EAST = PovDirection.east;
		POV_WEST = PovDirection.west;

		BUTTON_X = 99;
		BUTTON_Y = 100;
		BUTTON_A = 96;
		BUTTON_B = 97;
		BUTTON_L1 = 102;
		BUTTON_L2 = 104;
		BUTTON_R1 = 103;
		BUTTON_R2 = 105;
		// AndroidXboxControllerMapping overrides this with 4.
		BUTTON_BACK = -1;
		BUTTON_SELECT = 109;

		AXIS_LEFT_X = 0;
		AXIS_LEFT_Y = 1;
		AXIS_RIGHT_X = 3;
		AXIS_RIGHT_Y = 4;
		AXIS_HAT_X = 8;
		AXIS_HAT_Y = 9;
	}
}
