/*
 * Callback contract for controller input, where each button or axis event carries the
 * ControllerMapping chosen for that controller. Connect and disconnect calls carry only the
 * controller.
 */
package com.talvovex.jarvis.input.controller;

import com.badlogic.gdx.controllers.Controller;
import com.talvovex.jarvis.input.controller.mapping.ControllerMapping;

public interface ControllerInputListener {
	public boolean buttonDown(Controller controller, ControllerMapping mapping, int buttonCode);

	public boolean axisMoved(Controller controller, ControllerMapping mapping, int axisCode, float value);

	public boolean buttonUp(Controller controller, ControllerMapping mapping, int buttonCode);

	public void connected(Controller controller);

	public void disconnected(Controller controller);
}
