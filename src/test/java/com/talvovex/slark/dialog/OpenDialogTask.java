package com.talvovex.slark.dialog;

import com.badlogic.gdx.Gdx;
import com.talvovex.jarvis.scene.Callback;
import com.talvovex.jarvis.scene.Request;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.scene.SceneManager;
import com.talvovex.slark.common.GameContext;

/**
 * Opens a dialog on the game's scene manager as a scene does, on the GL thread where the scenes
 * run: a plain push, or a push with the listener that gets the dialog's result. Given a scene
 * that is leaving, it first waits, running again each frame, until that scene has begun to hand
 * over to the next one; the dialog then opens first thing over the next scene.
 */
class OpenDialogTask implements Runnable {
	private final Scene dialog;
	private final Request<Boolean> request;
	private final Callback<Boolean> callback;
	private final Scene leaving;

	OpenDialogTask(Scene dialog, Scene leaving) {
		this.dialog = dialog;
		this.request = null;
		this.callback = null;
		this.leaving = leaving;
	}

	OpenDialogTask(Request<Boolean> request, Callback<Boolean> callback) {
		this.dialog = request;
		this.request = request;
		this.callback = callback;
		this.leaving = null;
	}

	@Override
	public void run() {
		SceneManager manager = GameContext.sceneManager;
		if (leaving != null && manager.peekScene() == leaving && manager.isInputEnabled()) {
			Gdx.app.postRunnable(this);
			return;
		}
		if (request != null) {
			manager.pushScene(request, callback);
		} else {
			manager.push(dialog);
		}
	}
}
