package com.talvovex.slark.scene;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.talvovex.jarvis.s.widgets.AnchoredLabel;

/**
 * Finds a badge (an AnchoredLabel) on a stage that lies over an actor of its parent holding a
 * listener of the given class, and keeps the middle of the part of that actor the badge covers, in
 * window pixels from the top left: where a finger on the badge touches the actor beneath. Runs
 * on the GL thread; point stays null when no badge covers such an actor.
 */
class BadgeLocator implements Runnable {
	private final Stage stage;
	private final Class<? extends EventListener> listenerClass;
	volatile Vector2 point;
	volatile boolean done = false;

	BadgeLocator(Stage stage, Class<? extends EventListener> listenerClass) {
		this.stage = stage;
		this.listenerClass = listenerClass;
	}

	@Override
	public void run() {
		Array<Actor> badges = new Array<Actor>();
		collect(stage.getRoot(), badges, null);
		for (int i = 0; i < badges.size && point == null; i++) {
			Rectangle badge = bounds(badges.get(i));
			Array<Actor> targets = new Array<Actor>();
			collect(badges.get(i).getParent(), null, targets);
			for (int j = 0; j < targets.size && point == null; j++) {
				Rectangle covered = new Rectangle();
				if (Intersector.intersectRectangles(badge, bounds(targets.get(j)), covered)) {
					Vector2 middle = covered.getCenter(new Vector2());
					point = stage.stageToScreenCoordinates(middle);
				}
			}
		}
		done = true;
	}

	private void collect(Actor actor, Array<Actor> badges, Array<Actor> targets) {
		if (badges != null && actor instanceof AnchoredLabel && actor.isVisible()) {
			badges.add(actor);
		}
		if (targets != null) {
			for (EventListener listener : actor.getListeners()) {
				if (listenerClass.isInstance(listener)) {
					targets.add(actor);
				}
			}
		}
		if (actor instanceof Group) {
			SnapshotArray<Actor> children = ((Group) actor).getChildren();
			for (int i = 0, n = children.size; i < n; i++) {
				collect(children.get(i), badges, targets);
			}
		}
	}

	private static Rectangle bounds(Actor actor) {
		Vector2 from = actor.localToStageCoordinates(new Vector2());
		Vector2 to = actor.localToStageCoordinates(new Vector2(actor.getWidth(), actor.getHeight()));
		return new Rectangle(Math.min(from.x, to.x), Math.min(from.y, to.y), Math.abs(to.x - from.x),
				Math.abs(to.y - from.y));
	}
}
