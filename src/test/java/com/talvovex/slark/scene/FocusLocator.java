package com.talvovex.slark.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.SnapshotArray;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.StageScreen;
import com.talvovex.slark.ui.FocusPopup;

import java.lang.reflect.Field;

/**
 * Looks on the GL thread for a shown tutorial or notice highlight (a FocusPopup) on the stage of
 * the scene on top (a battle's stage in a battle), and keeps the centre of the actor it points
 * at, in window pixels from the top left. point stays null when none is shown.
 */
class FocusLocator implements Runnable {
	volatile Vector2 point;
	volatile boolean done = false;

	@Override
	public void run() {
		Scene top = GameContext.sceneManager.peekScene();
		Stage stage = top instanceof StageScreen ? ((StageScreen) top).stage
				: top instanceof BattleScene ? ((BattleScene) top).battleStage : null;
		if (stage != null) {
			SnapshotArray<Actor> children = stage.getRoot().getChildren();
			for (int i = children.size - 1; i >= 0 && point == null; i--) {
				Actor child = children.get(i);
				// A popup is drawn, and takes touches, from the frame its delay has passed.
				if (child instanceof FocusPopup && child.getColor().a > 0) {
					point = stage.stageToScreenCoordinates(centreOf(focused((FocusPopup) child), stage));
				}
			}
		}
		done = true;
	}

	/**
	 * The actor the popup points at: it keeps it to itself.
	 */
	private static Actor focused(FocusPopup popup) {
		try {
			Field field = FocusPopup.class.getDeclaredField("actor");
			field.setAccessible(true);
			return (Actor) field.get(popup);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("FocusPopup keeps no actor", e);
		}
	}

	/**
	 * The centre of the actor on the stage; a step over the whole stage (its root) takes a touch
	 * anywhere, so the stage's centre.
	 */
	private static Vector2 centreOf(Actor actor, Stage stage) {
		if (actor == stage.getRoot() || actor.getWidth() <= 0 || actor.getHeight() <= 0) {
			return new Vector2(stage.getWidth() / 2, stage.getHeight() / 2);
		}
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}
}
