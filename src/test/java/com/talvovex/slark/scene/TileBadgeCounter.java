/*
 * Runs once on the GL thread: finds, depth first, the first actor on the stage holding a listener
 * of the given class, climbs its parents to the enclosing HomeScreen.MenuTile, and counts the
 * AnchoredLabels in that tile's whole subtree. The results go into volatile fields that a test
 * thread polls.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talvovex.jarvis.s.widgets.AnchoredLabel;

/**
 * On the GL thread: counts the badges (AnchoredLabels) on the home tile whose button holds a
 * listener of the given class.
 */
class TileBadgeCounter implements Runnable {
	private final Stage stage;
	private final Class<? extends EventListener> listenerClass;
	/**
	 * Stays -1 when no actor has such a listener or when none of its ancestors is a menu tile.
	 */
	volatile int badges = -1;
	volatile boolean done = false;

	TileBadgeCounter(Stage stage, Class<? extends EventListener> listenerClass) {
		this.stage = stage;
		this.listenerClass = listenerClass;
	}

	@Override
	public void run() {
		Actor tile = find(stage.getRoot());
		while (tile != null && !(tile instanceof HomeScreen.MenuTile)) {
			tile = tile.getParent();
		}
		if (tile != null) {
			badges = count(tile);
		}
		// Written after badges, so a thread that sees done as true also sees the count.
		done = true;
	}

	private Actor find(Actor actor) {
		for (EventListener listener : actor.getListeners()) {
			if (listenerClass.isInstance(listener)) {
				return actor;
			}
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				Actor found = find(child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static int count(Actor actor) {
		int n = actor instanceof AnchoredLabel ? 1 : 0;
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				n += count(child);
			}
		}
		return n;
	}
}
