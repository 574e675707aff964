/*
 * Runs after the scene's opening delay: it turns smooth scrolling back on and then scrolls to the
 * left edge, animating from the far right position set in create().
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

class ScrollResetTask implements Runnable {
	final AdRegionChooseScene owner;
	private final ScrollPane scrollPane;

	ScrollResetTask(AdRegionChooseScene owner, ScrollPane scrollPane) {
		this.owner = owner;
		this.scrollPane = scrollPane;
	}

	@Override
	public void run() {
		this.scrollPane.setSmoothScrolling(true);
		this.scrollPane.setScrollPercentX(0.0f);
	}
}
