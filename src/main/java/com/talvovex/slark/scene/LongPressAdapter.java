/*
 * Bridges focus-based input to the crafting gesture listener: when a focus event arrives with a
 * long-press count of zero, it calls the listener's longPress on the event target, with zero
 * coordinates.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talvovex.jarvis.focus.FocusListener;
import com.talvovex.slark.ui.DefaultGestureListener;

class LongPressAdapter extends FocusListener {

	final CraftingScene scene;
	private final DefaultGestureListener listener;

	LongPressAdapter(CraftingScene scene, DefaultGestureListener listener) {
		this.scene = scene;
		this.listener = listener;
	}

	@Override
	public void onOther(FocusListener.FocusEvent event, final int longPressCount, Actor listenerActor) {
		if (longPressCount == 0) {
			// Got long press event
			listener.longPress(event.getTarget(), 0, 0);
		}
	}
}
