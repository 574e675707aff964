/*
 * Implements ControllerInputListener by doing nothing. Every event method returns false, so no
 * event is marked consumed. It can be passed where a listener is required but no reaction is
 * wanted.
 */
package com.talvovex.jarvis.input.controller;

import com.badlogic.gdx.controllers.Controller;
import com.talvovex.jarvis.input.controller.mapping.ControllerMapping;

public class NoOpControllerListener implements ControllerInputListener {

	@Override
	public boolean buttonDown(Controller controller, ControllerMapping mapping, int buttonCode) {
		return false;
	}

	@Override
	public boolean axisMoved(Controller controller, ControllerMapping mapping, int axisCode, float value) {
		return false;
	}

	@Override
	public boolean buttonUp(Controller controller, ControllerMapping mapping, int buttonCode) {
		return false;
	}

	@Override
	public void connected(Controller controller) {
		// Do nothing
	}

	@Override
	public void disconnected(Controller controller) {
		// Do nothing
	}

}
