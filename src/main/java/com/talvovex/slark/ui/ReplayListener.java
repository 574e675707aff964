/*
 * ClickListener tied to one SkeletonWidget; each click calls its playNextAnimation, so repeated
 * clicks step through that widget's animation list.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Plays the next animation when clicked. */
class ReplayListener extends ClickListener {
	final SkeletonWidget widget;
	ReplayListener(SkeletonWidget widget) {
		this.widget = widget;
	}
	@Override
	public void clicked (InputEvent event, float x, float y) {
		widget.playNextAnimation();
	}
}
