/*
 * Scene shown while another scene loads: ScenePush links it to its target, puts it on the stack
 * and removes it once the target is created.
 */
package com.talvovex.jarvis.scene;

public abstract class Transition extends Scene {

	Scene target;

	public Transition() {
	}

	/**
	 * Averages the target's entry fraction and load progress until the entry is complete, for
	 * example 0.4 and 0.8 give 0.6. The target must have a resource bag.
	 */
	public final float getProgress() {
		float p;
		p = target.getFraction(false);
		if (p < 1f) {
			p = (p + target.resources.getLoadProgress()) / 2f;
		} else {
			p = target.resources.getLoadProgress();
		}
		return p;
	}

	public boolean isReady() {
		return true;
	}

	@Override
	public final Transition getTransition() {
		return null;
	}

	@Override
	public final float getFraction(boolean isFirstCall) {
		return 1f;
	}

	@Override
	public boolean onBackPressed() {
		return true;
	}
}
