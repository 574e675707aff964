/*
 * Delayed action that shows the scene now on top of the manager's stack. It adds that scene's
 * inputs to the manager's input processors and records them as current; with an empty stack it
 * does nothing.
 */
package com.talvovex.jarvis.scene;

import com.talvovex.jarvis.scheduler.DelayedAction;

class LastItemTask extends DelayedAction {

	final SceneManager.ScenePop	outer;

	LastItemTask(SceneManager.ScenePop outer) {
		this.outer = outer;
	}

	@Override
	protected boolean runOnce() {
		if (this.outer.manager.stack.size() > 0) {
			Scene shownScene = this.outer.manager.stack
					.get(this.outer.manager.stack.size() - 1);
			shownScene.onShow();
			this.outer.manager.inputs.addProcessor(shownScene.inputs);
			this.outer.manager.currentInputs = shownScene.inputs;
		}
		return true;
	}

}
