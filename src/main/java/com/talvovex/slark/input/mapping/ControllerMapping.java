/*
 * Every field is public and non-final, so a subclass constructor or any code holding the mapping
 * can overwrite it. By default each POV field maps a direction to the same PovDirection. The right
 * stick defaults to axes 11 and 14, and the hat to axes 15 and 16.
 */
package com.talvovex.slark.input.mapping;

import com.badlogic.gdx.controllers.PovDirection;

// Button, POV and axis codes of a game controller; subclasses override them per device.
public class ControllerMapping {

	public int BUTTON_DPAD_UP = 19;
	public int BUTTON_DPAD_DOWN = 20;
	public int BUTTON_DPAD_LEFT = 21;
	public int BUTTON_DPAD_RIGHT = 22;
	public int BUTTON_DPAD_CENTER = 23;
	public PovDirection povNorth = PovDirection.north;
	public PovDirection povSouth = PovDirection.south;
	public PovDirection povEast = PovDirection.east;
	public PovDirection povWest = PovDirection.west;
	public int BUTTON_X = 99;
	public int BUTTON_Y = 100;
	public int BUTTON_A = 96;
	public int BUTTON_B = 97;
	public int BUTTON_L1 = 102;
	public int BUTTON_L2 = 104;
	public int BUTTON_R1 = 103;
	public int BUTTON_R2 = 105;
	public int BUTTON_BACK = 4;
	public int BUTTON_SELECT = 109;

	public int AXIS_LEFT_X = 0;
	public int AXIS_LEFT_Y = 1;
	public int AXIS_RIGHT_X = 11;
	public int AXIS_RIGHT_Y = 14;
	public int AXIS_HAT_X = 15;
	public int AXIS_HAT_Y = 16;

}
