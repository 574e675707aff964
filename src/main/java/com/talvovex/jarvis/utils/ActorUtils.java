/*
 * Scene2d helpers. validateTree validates a widget's whole subtree, children first. keepInStage
 * moves an actor so its unscaled box lies inside the stage. isVisibleChain reports whether an
 * actor and all of its ancestors are visible.
 */
package com.talvovex.jarvis.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.SnapshotArray;

public class ActorUtils {

	/**
	 * Reused by every keepInStage call, and localToStageCoordinates returns this same vector, so
	 * leftBottom is the scratch.
	 */
	static final private Vector2 scratch = new Vector2();

	public static void validateTree(WidgetGroup widget) {
		// validate the children depth-first, then the widget itself
		final SnapshotArray<Actor> children = widget.getChildren();
		for (int i = 0, n = children.size; i < n; i++) {
			final Actor act = children.get(i);

			if (act instanceof WidgetGroup) {
				ActorUtils.validateTree((WidgetGroup) act);
			}

			// Non-group layout widgets are validated here. A nested WidgetGroup also matches and
			// is validated again after its own recursion.
			if (act instanceof Layout) {
				((Layout) act).validate();
			}

		}

		widget.validate();
	}

	public static void keepInStage(Actor actor) {
		final Stage stage = actor.getStage();

		if (stage == null) {
			return;
		}

		scratch.set(0, 0); 
		final Vector2 leftBottom = actor.localToStageCoordinates(scratch);
		final float stageWidth = stage.getWidth();
		final float stageHeight = stage.getHeight();

		if (leftBottom.x < 0) {
			leftBottom.x = 0;
		}

		// The right edge is clamped after the left edge, so an actor wider than the stage ends up
		// with a negative x. On an 800-wide stage, width 900 gives x = -100; width 100 at x 750
		// gives x = 700.
		if (leftBottom.x + actor.getWidth() > stageWidth) {
			leftBottom.x = stageWidth - actor.getWidth();
		}

		if (leftBottom.y < 0) {
			leftBottom.y = 0;
		}

		if (leftBottom.y + actor.getHeight() > stageHeight) {
			leftBottom.y = stageHeight - actor.getHeight();
		}

		// Turns the clamped stage point back into the actor's local space, then into parent space,
		// because setPosition takes parent coordinates.
		actor.stageToLocalCoordinates(leftBottom);
		actor.localToParentCoordinates(leftBottom);
		actor.setPosition(leftBottom.x, leftBottom.y);
	}
	
	public static boolean isVisibleChain(Actor actor) {
		// Reaching past the top ancestor ends the recursion as visible, so the result is the AND
		// of each actor's own flag up the chain.
		if (actor == null) {
			return true;
		} else {
			return actor.isVisible() && isVisibleChain(actor.getParent());
		}
	}

}
