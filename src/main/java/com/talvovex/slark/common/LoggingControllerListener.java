/*
 * Debug controller listener that shows a toast naming the button, axis, POV or slider code and its
 * value for each event. Connect, disconnect and accelerometer events are ignored. Only buttonDown
 * reports the event as handled; every other callback returns false, so later listeners still
 * receive those events.
 */
package com.talvovex.slark.common;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.math.Vector3;
import com.talvovex.slark.helper.UiHelper;

public class LoggingControllerListener implements ControllerListener {

    @Override
    public void connected(Controller controller) {
    }

    @Override
    public void disconnected(Controller controller) {
    }

    @Override
    public boolean buttonDown(Controller controller, int buttonCode) {
        UiHelper.showAutoToast("Button " + buttonCode + " down");
        // Returning true marks the press as handled, unlike the release and the other callbacks.
        return true;
    }

    @Override
    public boolean buttonUp(Controller controller, int buttonCode) {
        UiHelper.showAutoToast("Button " + buttonCode + " up");

        return false;
    }

    @Override
    public boolean axisMoved(Controller controller, int axisCode, float value) {
        UiHelper.showAutoToast("axis: " + axisCode + " value: " + value);

        return false;
    }

    @Override
    public boolean povMoved(Controller controller, int povCode, PovDirection value) {
        // Shows the direction's ordinal position in PovDirection, not its name.
        UiHelper.showAutoToast("pov: " + povCode + " value: " + value.ordinal());

        return false;
    }

    @Override
    public boolean xSliderMoved(Controller controller, int sliderCode, boolean value) {
        UiHelper.showAutoToast("sliderX: " + sliderCode + " value: " + value);

        return false;
    }

    @Override
    public boolean ySliderMoved(Controller controller, int sliderCode, boolean value) {
        UiHelper.showAutoToast("sliderY: " + sliderCode + " value: " + value);

        return false;
    }

    @Override
    public boolean accelerometerMoved(Controller controller, int accelerometerCode, Vector3 value) {
        // do nothing

        return false;
    }

}
