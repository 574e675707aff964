package com.talvovex.jarvis.scene;

import com.badlogic.gdx.Gdx;
import com.talvovex.jarvis.input.InputProcessorChain;

/**
 * On the GL thread: makes a scene manager with no batch given, pushes a second scene over its
 * first one and updates the manager once a frame until the pushed scene has drawn or the frames
 * are used up, then disposes it. What update throws is kept in error.
 */
class OwnBatchManagerTask implements Runnable {
	private static final int MAX_FRAMES = 60;

	final PlainScene pushed = new PlainScene();
	private SceneManager manager;
	private int frames;
	volatile Throwable error;
	volatile boolean done;

	@Override
	public void run() {
		try {
			if (manager == null) {
				manager = new SceneManager(20f, new InputProcessorChain(), new PlainScene());
				manager.push(pushed);
			}
			manager.update();
			if (pushed.renders == 0 && ++frames < MAX_FRAMES) {
				Gdx.app.postRunnable(this);
				return;
			}
		} catch (Throwable e) {
			error = e;
		}
		if (manager != null) {
			manager.dispose();
		}
		done = true;
	}
}
