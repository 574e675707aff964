/*
 * Holds the button, POV and axis codes for the default controller layout. Subclasses overwrite
 * these public, mutable fields in their constructors. ControllerManager hands out shared
 * instances, so changing a field affects every controller using that mapping.
 */
package com.talvovex.jarvis.input.controller.mapping;

import com.badlogic.gdx.controllers.PovDirection;

public class ControllerMapping {
	public int BUTTON_DPAD_UP = 19;
	public int BUTTON_DPAD_DOWN = 20;
	public int BUTTON_DPAD_LEFT = 21;
	public int BUTTON_DPAD_RIGHT = 22;
	
	public int BUTTON_START = 23;

	public PovDirection POV_NORTH = PovDirection.north;
	public PovDirection POV_SOUTH = PovDirection.south;
	public PovDirection POV_EAST = PovDirection.east;
	public PovDirection POV_WEST = PovDirection.west;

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
	public int AXIS_RIGHT_X = 2;
	public int AXIS_RIGHT_Y = 3;
	/**
	 * ControllerEventForwarder reports POV events as axis moves on these two codes.
	 */
	public int AXIS_HAT_X = 8;
	public int AXIS_HAT_Y = 9;
	public int AXIS_TRIGGER_LEFT = 7;
	public int AXIS_TRIGGER_RIGHT = 5;
}
