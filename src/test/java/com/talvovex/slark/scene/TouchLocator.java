package com.talvovex.slark.scene;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.talvovex.slark.common.GameContext;

import stub.device.Device;

/**
 * Finds the shown actor that holds a listener of the given class on a stage, brings it into view in
 * the scroll panes above it, and keeps a point of it where a finger would touch it: in window
 * pixels from the top left, on the actor and not covered by another touchable actor (also of a
 * stage above). Runs on
 * the GL thread; while the actor is still moving it runs again on the next frame. found stays
 * false when no actor holds such a listener; point stays null when the actor is covered
 * everywhere.
 */
class TouchLocator implements Runnable {
	/** Where on the actor a touch is tried, across and up: the middle first. */
	private static final float[] FRACTIONS = { 0.5f, 0.3f, 0.7f, 0.15f, 0.85f };

	/** Frames to wait at most for the actor to stand still. */
	private static final int MAX_TRIES = 60;

	private final Stage stage;
	private final Stage over;
	private final Class<? extends EventListener> listenerClass;
	private boolean scrolled = false;
	private Vector2 last;
	private int tries = 0;
	volatile boolean found = false;
	volatile Vector2 point;
	volatile boolean done = false;

	/**
	 * over, when not null, is a stage drawn above this one that takes touches first.
	 */
	TouchLocator(Stage stage, Stage over, Class<? extends EventListener> listenerClass) {
		this.stage = stage;
		this.over = over;
		this.listenerClass = listenerClass;
	}

	/**
	 * Touches the shown actor of the stage that holds a listener of the given class, as a finger
	 * would, with the game stage as the stage above it.
	 */
	static void touch(Device device, Stage stage, Class<? extends EventListener> listenerClass)
			throws InterruptedException {
		TouchLocator locator = new TouchLocator(stage, stage != GameContext.gameStage ? GameContext.gameStage : null,
				listenerClass);
		Gdx.app.postRunnable(locator);
		while (!locator.done) {
			device.runFrames(1);
		}
		assertTrue(listenerClass.getSimpleName() + " is not on the screen", locator.found);
		assertNotNull(listenerClass.getSimpleName() + "'s button is covered", locator.point);
		device.tap(locator.point.x, locator.point.y);
	}

	@Override
	public void run() {
		Actor actor = find(stage.getRoot());
		if (actor == null) {
			done = true;
			return;
		}
		found = true;
		if (!scrolled) {
			scrolled = true;
			bringIntoView(actor);
			Gdx.app.postRunnable(this);
			return;
		}
		Vector2 touch = null;
		int n = FRACTIONS.length;
		for (int i = 0; i < n * n && touch == null; i++) {
			Vector2 local = new Vector2(actor.getWidth() * FRACTIONS[i % n], actor.getHeight() * FRACTIONS[i / n]);
			Vector2 onStage = actor.localToStageCoordinates(local);
			Actor hit = stage.hit(onStage.x, onStage.y, true);
			if (hit != null && hit.isDescendantOf(actor)) {
				Vector2 screen = stage.stageToScreenCoordinates(onStage);
				Vector2 onOver = over != null ? over.screenToStageCoordinates(new Vector2(screen)) : null;
				if (onOver == null || over.hit(onOver.x, onOver.y, true) == null) {
					touch = screen;
				}
			}
		}
		// Actions may still move it (scrolling, a pulse): once two frames agree it stands still.
		boolean still = tries > 0 && (touch == null ? last == null : last != null && touch.dst(last) < 1f);
		if (!still && ++tries < MAX_TRIES) {
			last = touch;
			Gdx.app.postRunnable(this);
			return;
		}
		point = touch;
		done = true;
	}

	private void bringIntoView(Actor actor) {
		Actor child = actor;
		for (Group parent = actor.getParent(); parent != null; parent = parent.getParent()) {
			if (parent instanceof ScrollPane) {
				ScrollPane scroll = (ScrollPane) parent;
				Vector2 origin = child.localToAscendantCoordinates(scroll.getActor(), new Vector2());
				scroll.scrollTo(origin.x, origin.y, child.getWidth(), child.getHeight(), true, true);
				scroll.updateVisualScroll();
				child = scroll;
			}
		}
	}

	private Actor find(Actor actor) {
		// A hidden actor (such as a tab that is not selected) is not touched.
		if (!actor.isVisible()) {
			return null;
		}
		Array<EventListener> listeners = actor.getListeners();
		for (int i = 0; i < listeners.size; i++) {
			if (listenerClass.isInstance(listeners.get(i))) {
				return actor;
			}
		}
		if (actor instanceof Group) {
			SnapshotArray<Actor> children = ((Group) actor).getChildren();
			for (int i = 0, n = children.size; i < n; i++) {
				Actor found = find(children.get(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
