/*
 * Mapping that reassigns every base field except BUTTON_DPAD_CENTER. All buttons, the POV
 * directions and the left stick keep the base values. Only the right stick changes, moving to axes
 * 3 and 4, and the hat, which moves to axes 8 and 9.
 */
package com.talvovex.slark.input.mapping;

import com.badlogic.gdx.controllers.PovDirection;

public class DefaultControllerMapping extends ControllerMapping {
	public DefaultControllerMapping() {
		this.BUTTON_DPAD_UP = 19;
		this.BUTTON_DPAD_DOWN = 20;
		this.BUTTON_DPAD_LEFT = 21;
		this.BUTTON_DPAD_RIGHT = 22;
		this.povNorth = PovDirection.north;
		this.povSouth = PovDirection.south;
		this.povEast = PovDirection.east;
		this.povWest = PovDirection.west;
		this.BUTTON_X = 99;
		this.BUTTON_Y = 100;
		this.BUTTON_A = 96;
		this.BUTTON_B = 97;
		this.BUTTON_L1 = 102;
		this.BUTTON_L2 = 104;
		this.BUTTON_R1 = 103;
		this.BUTTON_R2 = 105;
		this.BUTTON_BACK = 4;
		this.BUTTON_SELECT = 109;

		this.AXIS_LEFT_X = 0;
		this.AXIS_LEFT_Y = 1;
		this.AXIS_RIGHT_X = 3;
		this.AXIS_RIGHT_Y = 4;
		this.AXIS_HAT_X = 8;
		this.AXIS_HAT_Y = 9;
	}
}
