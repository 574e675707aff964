/*
 * Turns gamepad buttons and axes into focus moves, selection and back navigation on a menu. The
 * D-pad and sticks drive moveUp, moveDown, moveLeft and moveRight. Releases and centred sticks
 * clear the move direction. Back handling first tries to leave the current pane before asking the
 * scene manager to go back. Connect and disconnect events each show a toast.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.controllers.Controller;
import com.talvovex.jarvis.input.controller.NoOpControllerListener;
import com.talvovex.jarvis.input.controller.mapping.ControllerMapping;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.slark.common.GameContext;

class ControllerMenuListener extends NoOpControllerListener {

    private final FocusNavigator menu;
    
    ControllerMenuListener(FocusNavigator menu) { this.menu = menu; }

	@Override
	public boolean buttonDown(Controller controller, ControllerMapping mapping, int buttonIndex) {
        boolean handled = true;
        if (buttonIndex == mapping.BUTTON_DPAD_UP) {
        	menu.moveUp();
        } else if (buttonIndex == mapping.BUTTON_DPAD_DOWN) {
        	menu.moveDown();
        } else if (buttonIndex == mapping.BUTTON_DPAD_LEFT) {
        	menu.moveLeft();
        } else if (buttonIndex == mapping.BUTTON_DPAD_RIGHT) {
        	menu.moveRight();
        } else if (buttonIndex == mapping.BUTTON_A || buttonIndex == mapping.BUTTON_START) {
        	menu.select();
        } else if (buttonIndex == mapping.BUTTON_B) {
        	// B steps out to the parent pane when there is one, and triggers scene back only when
        	// there is not. Back triggers scene back every time.
        	if (!menu.focusParentPane()) {
        		GameContext.sceneManager.onBackPressed();
        	}
        } else if (buttonIndex == mapping.BUTTON_BACK) {
        	GameContext.sceneManager.onBackPressed();
        } else {
            // The Y button is handled but still reported as not consumed
            if (buttonIndex == mapping.BUTTON_Y) {
            	menu.handleOther(0);
            }
            handled = false;
        }
        return handled;
	}

	@Override
	public boolean axisMoved(Controller controller, ControllerMapping mapping, int axisCode, float v) {
        boolean handled = true;
        if (axisCode == mapping.AXIS_HAT_X 
        		|| axisCode == mapping.AXIS_LEFT_X) {
        	// Only near-full deflection past 0.95 either way moves focus. Anything in between
        	// clears the direction, which also ends a move when the stick returns to centre.
        	if (v >= 0.95f) {
        		menu.moveRight();
        	} else if (v <= -0.95f) {
        		menu.moveLeft();
        	} else {
        		menu.clearMoveDirection();
        	}
        } else if (axisCode == mapping.AXIS_HAT_Y 
        		|| axisCode == mapping.AXIS_LEFT_Y) {
        	// Positive Y moves down and negative Y moves up.
        	if (v >= 0.95f) {
        		menu.moveDown();
        	} else if (v <= -0.95f) {
        		menu.moveUp();
        	} else {
        		menu.clearMoveDirection();
        	}
        } else {
            handled = false;
        }
        return handled;
	}
	
	@Override
	public boolean buttonUp(Controller controller, ControllerMapping mapping, int buttonIndex) {
		// Returning false leaves the release visible to other listeners.
		menu.clearMoveDirection();
		return false;
	}
	
	@Override
	public void connected(Controller controller) {
		UiHelper.showAutoToast(GameContext.translations.controller_connected(controller.getName()));
	}
	
	@Override
	public void disconnected (Controller controller) {
		UiHelper.showAutoToast(GameContext.translations.controller_disconnected(controller.getName()));
	}
}
