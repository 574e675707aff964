package com.talvovex.jarvis.scene;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Disposable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.input.InputProcessorChain;
import com.talvovex.jarvis.log.Log2;

public abstract class Scene implements Disposable {

	public ResourceBag resources;
	protected Batch batch;
	SceneManager manager;
	InputProcessorChain inputs = new InputProcessorChain();

	public Scene() {
	}

	/**
	 * How long the manager waits on this scene before stopping it on pop or goTo, and after a
	 * transition is ready.
	 */
	public float getExitDelay() {
		return 0;
	}

	/**
	 * A covered scene is updated only when this returns true; the top scene is always updated.
	 */
	public boolean isUpdatedWhenCovered() {
		return false;
	}

	public boolean isOverlayDrawn() {
		return true;
	}

	public SceneManager getManager() {
		return manager;
	}

	/**
	 * Only queues a pop; the scene leaves the stack when the manager's action chain reaches it.
	 */
	public void close() {
		if (this.manager != null) {
			this.manager.popScene(this);
		} else {
			Log2.warning(
					"Can not close a scene that not be managed by any scene manager");
		}
	}

	public Transition getTransition() {
		return null;
	}

	public void onExit() {
	}

	public float getInitDelay() {
		return 0;
	}

	/**
	 * Called after the resources of this scene have been loaded and before
	 * the scene is added to the scene stack.
	 */
	public abstract void create();

	/**
	 * Called after the resources of this scene have been released.
	 */
	@Override
	public abstract void dispose();

	public void addInput(InputProcessor processor) {
		inputs.addProcessor(processor);
	}

	public void removeInput(InputProcessor processor) {
		inputs.removeProcessor(processor);
	}

	public boolean hasInput(InputProcessor processor) {
		return inputs.hasProcessor(processor);
	}

	/**
	 * The manager waits for getFraction(false) to reach 1 before creating the scene; below 1 on the
	 * first call, a transition may be shown.
	 */
	public float getFraction(boolean isFirstCall) {
		return 1f;
	}

	public void pause() {
	}

	public abstract void render();

	public void resize(int width, int height) {
	}

	public void resume() {
	}

	public abstract ResourceBag createResources();

	public boolean onBackPressed() {
		return false;
	}

	public abstract void update(float delta);

	public void onShow() {
	}

	public void onHide() {
	}
}
