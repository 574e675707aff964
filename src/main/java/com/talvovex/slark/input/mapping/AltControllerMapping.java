/*
 * Device mapping that overrides the base codes. Face buttons become 0 to 3, L1 and R1 become 4 and
 * 5, back and select become 6 and 7, and the left stick's axes are swapped to 1 and 0. The D-pad
 * codes are inherited unchanged.
 */
package com.talvovex.slark.input.mapping;

import com.badlogic.gdx.controllers.PovDirection;

public class AltControllerMapping extends ControllerMapping {

	public AltControllerMapping() {
		this.povNorth = PovDirection.north;
		this.povSouth = PovDirection.south;
		this.povEast = PovDirection.east;
		this.povWest = PovDirection.west;
		this.BUTTON_X = 2;
		this.BUTTON_Y = 3;
		this.BUTTON_A = 0;
		this.BUTTON_B = 1;
		this.BUTTON_L1 = 4;
		this.BUTTON_L2 = 104;
		this.BUTTON_R1 = 5;
		this.BUTTON_R2 = 105;
		this.BUTTON_BACK = 6;
		this.BUTTON_SELECT = 7;
		this.AXIS_LEFT_X = 1;
		this.AXIS_LEFT_Y = 0;
		this.AXIS_RIGHT_X = 3;
		this.AXIS_RIGHT_Y = 2;
		this.AXIS_HAT_X = 8;
		this.AXIS_HAT_Y = 9;
	}
}
