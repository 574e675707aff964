/*
 * Adapts raw libGDX controller callbacks into ControllerInputListener calls, adding the
 * ControllerMapping that the manager picks for each controller. The manager's package-level paused
 * flag is checked on every button, axis and POV event. Hat (POV) events are turned into axis moves
 * on the mapping's hat axes. Connect and disconnect events always pass through.
 */
package com.talvovex.jarvis.input.controller;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerAdapter;
import com.badlogic.gdx.controllers.PovDirection;
import com.talvovex.jarvis.input.controller.mapping.ControllerMapping;

class ControllerEventForwarder extends ControllerAdapter {

	/**
	 * Shared with the manager, which supplies detectMapping and the paused flag that this class
	 * reads on each event.
	 */
	private final ControllerManager manager;
	private final ControllerInputListener listener;

	ControllerEventForwarder(ControllerManager manager, ControllerInputListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public boolean axisMoved(Controller controller, int axisCode, float value) {
		boolean result = false;
		// The mapping is looked up even while paused. A paused event returns false and so is not
		// consumed.
		ControllerMapping mapping = manager.detectMapping(controller);
		if (!manager.paused) {
			result = listener.axisMoved(controller, mapping, axisCode, value);
		}
		return result;
	}

	@Override
	public boolean buttonDown(Controller controller, int buttonCode) {
		boolean result = false;
		ControllerMapping mapping = manager.detectMapping(controller);
		if (!manager.paused) {
			result = listener.buttonDown(controller, mapping, buttonCode);
		}
		return result;
	}

	@Override
	public boolean buttonUp(Controller controller, int buttonCode) {
		boolean result = false;
		ControllerMapping mapping = manager.detectMapping(controller);
		if (!manager.paused) {
			result = listener.buttonUp(controller, mapping, buttonCode);
		}
		return result;
	}

	@Override
	public void connected(Controller controller) {
		// Not gated by paused, so connection changes reach the listener even while paused.
		listener.connected(controller);
	}

	@Override
	public void disconnected(Controller controller) {
		listener.disconnected(controller);
	}

	// POV (hat) moves are forwarded as axis moves on the mapping's hat axes
	@Override
	public boolean povMoved(Controller controller, int povCode, PovDirection direction) {
		int axisCode;
		int value;
		boolean result = false;
		ControllerMapping mapping = manager.detectMapping(controller);
		if (direction == PovDirection.east || direction == PovDirection.west) {
			axisCode = mapping.AXIS_HAT_X;
			value = (direction == PovDirection.east) ? 1 : -1;
			if (!manager.paused) {
				result = listener.axisMoved(controller, mapping, axisCode, value);
			}
		} else if (direction == PovDirection.south || direction == PovDirection.north) {
			axisCode = mapping.AXIS_HAT_Y;
			// North gives -1 and south gives +1 on the hat Y axis.
			value = (direction == PovDirection.north) ? -1 : 1;
			if (!manager.paused) {
				result = listener.axisMoved(controller, mapping, axisCode, value);
			}
		} else if (direction == PovDirection.center) {
			axisCode = mapping.AXIS_HAT_X;
			if (!manager.paused) {
				result = listener.axisMoved(controller, mapping, axisCode, 0);
				// Both hat axes are reset to 0. The result is true if either call returns true.
				// Any other direction, such as a diagonal, matches no branch and returns false
				// without calling the listener.
				result |= listener.axisMoved(controller, mapping, mapping.AXIS_HAT_Y, 0);
			}
		}
		return result;
	}
}
