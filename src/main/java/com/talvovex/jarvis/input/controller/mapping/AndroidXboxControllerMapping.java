/*
 * Uses the Nvidia layout, changing only BUTTON_BACK back to 4.
 */
package com.talvovex.jarvis.input.controller.mapping;

public class AndroidXboxControllerMapping extends NvidiaControllerMapping {

	public AndroidXboxControllerMapping() {
		BUTTON_BACK = 4;
	}
}
