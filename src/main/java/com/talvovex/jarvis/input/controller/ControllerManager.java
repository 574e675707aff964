/*
 * Keeps four ControllerMapping instances and picks one per controller from its name and the
 * running platform. It registers ControllerEventForwarder listeners with libGDX Controllers,
 * either free-standing or keyed by Scene. The paused flag is shared with every forwarder it
 * creates, so pausing here silences all of them at once.
 */
package com.talvovex.jarvis.input.controller;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.talvovex.jarvis.input.controller.mapping.AndroidXboxControllerMapping;
import com.talvovex.jarvis.input.controller.mapping.ControllerMapping;
import com.talvovex.jarvis.input.controller.mapping.DesktopXboxControllerMapping;
import com.talvovex.jarvis.input.controller.mapping.NvidiaControllerMapping;
import com.talvovex.jarvis.scene.Scene;

import java.util.ArrayList;
import java.util.HashMap;

public class ControllerManager {

	/**
	 * Each index must match the add order in the constructor.
	 */
	private static final int INDEX_DEFAULT = 0;
	private static final int INDEX_DESKTOP = 1;
	private static final int INDEX_NVIDIA = 2;
	private static final int INDEX_ANDROID = 3;

	private ArrayList<ControllerMapping> mappings = new ArrayList<ControllerMapping>();

	/**
	 * Holds at most one registered listener per scene.
	 */
	private HashMap<Scene, ControllerListener> listenersByScene = new HashMap<Scene, ControllerListener>();

	boolean paused = false;

	public ControllerManager() {

		mappings.add(new ControllerMapping());
		mappings.add(new DesktopXboxControllerMapping());
		mappings.add(new NvidiaControllerMapping());
		mappings.add(new AndroidXboxControllerMapping());
	}

	// Picks the button/axis layout from the controller's name and the platform
	ControllerMapping detectMapping(Controller controller) {
		// Matching is lowercased. A name like "Xbox 360 Pad" contains "xbox" and gets the desktop
		// mapping on Desktop or the Android mapping on Android. On any other platform it falls
		// through to the default.
		String name = controller.getName().toLowerCase();
		if (name.contains("x-box") || name.contains("xbox") || name.contains("360") || name.contains("microsoft")) {
			if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
				return mappings.get(INDEX_DESKTOP);
			} else if (Gdx.app.getType() == Application.ApplicationType.Android) {
				return mappings.get(INDEX_ANDROID);
			}
		} else if (name.contains("nvidia")) {
			return mappings.get(INDEX_NVIDIA);
		}
		return mappings.get(INDEX_DEFAULT);
	}

	private ControllerListener createListener(ControllerInputListener inputListener) {
		return new ControllerEventForwarder(this, inputListener);
	}

	/**
	 * Keep the returned listener, because removeListener needs it to unregister.
	 */
	public ControllerListener addListener(ControllerInputListener inputListener) {
		ControllerListener listener = createListener(inputListener);
		Controllers.addListener(listener);
		return listener;
	}

	public void addListenerFor(Scene scene, ControllerInputListener inputListener) {
		// A second call for the same scene is ignored, and its inputListener is never registered.
		if (!listenersByScene.containsKey(scene)) {
			ControllerListener listener = createListener(inputListener);
			Controllers.addListener(listener);
			listenersByScene.put(scene, listener);
		}
	}

	public boolean removeListenerFor(Scene scene) {
		if (listenersByScene.containsKey(scene)) {
			// The listener is unregistered from Controllers before the map entry is dropped.
			Controllers.removeListener(listenersByScene.get(scene));
			listenersByScene.remove(scene);
			return true;
		} else {
			return false;
		}
	}

	public ControllerMapping getDefaultMapping() {
		return mappings.get(INDEX_DEFAULT);
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public Controller getController(int index) {
		// Returns null when fewer than index + 1 controllers are connected.
		return Controllers.getControllers().size > index ? Controllers.getControllers().get(index) : null;
	}

	public void removeListener(ControllerListener listener) {
		Controllers.removeListener(listener);
	}
}
