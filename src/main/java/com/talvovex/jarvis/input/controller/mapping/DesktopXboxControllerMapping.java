/*
 * Overrides the default layout with different button codes and axis codes. It keeps L2/R2 at
 * 104/105. Compared to the defaults, the left stick X/Y codes and the trigger codes are swapped.
 */
package com.talvovex.jarvis.input.controller.mapping;

import com.badlogic.gdx.controllers.PovDirection;

public class DesktopXboxControllerMapping extends ControllerMapping {

	public DesktopXboxControllerMapping() {
		POV_NORTH = PovDirection.north;
		POV_SOUTH = PovDirection.south;
		POV_EAST = PovDirection.east;
		POV_WEST = PovDirection.west;

		BUTTON_X = 2;
		BUTTON_Y = 3;
		BUTTON_A = 0;
		BUTTON_B = 1;
		BUTTON_L1 = 4;
		BUTTON_L2 = 104;
		BUTTON_R1 = 5;
		BUTTON_R2 = 105;
		BUTTON_BACK = 6;
		BUTTON_SELECT = 7;

		AXIS_LEFT_X = 1;
		AXIS_LEFT_Y = 0;
		AXIS_RIGHT_X = 3;
		AXIS_RIGHT_Y = 2;
		AXIS_HAT_X = 8;
		AXIS_HAT_Y = 9;
		AXIS_TRIGGER_LEFT = 5;
		AXIS_TRIGGER_RIGHT = 7;
	}
}
