package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.scene.SceneManager;
import com.talvovex.slark.common.GameContext;

/**
 * The scene on top of the game's scene stack, as the device tests read it from their own thread.
 */
public final class TopScene {

	private TopScene() {
	}

	/** The scene on top, or null before the game has made its scene manager. */
	public static Scene top() {
		return GameContext.sceneManager != null ? GameContext.sceneManager.peekScene() : null;
	}

	/** The scene on top once it takes input (no transition runs), else null. */
	public static Scene settledTop() {
		SceneManager manager = GameContext.sceneManager;
		return manager != null && manager.isInputEnabled() ? manager.peekScene() : null;
	}

	public static String describe(Scene scene) {
		return scene == null ? "nothing" : scene.getClass().getSimpleName();
	}
}
