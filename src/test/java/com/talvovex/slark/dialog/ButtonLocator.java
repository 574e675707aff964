package com.talvovex.slark.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * Finds the text button with the given text on a stage and keeps its centre in window pixels
 * from the top left, where a finger would touch it. Runs on the GL thread, which moves the
 * stage's actors and camera; while the button or a parent of it is still moving it runs again
 * on the next frame.
 */
class ButtonLocator implements Runnable {
	private final Stage stage;
	private final String text;
	volatile Vector2 center;
	volatile boolean done = false;

	ButtonLocator(Stage stage, String text) {
		this.stage = stage;
		this.text = text;
	}

	@Override
	public void run() {
		TextButton button = find(stage.getRoot());
		if (button != null) {
			for (Actor actor = button; actor != null; actor = actor.getParent()) {
				if (actor.hasActions()) {
					Gdx.app.postRunnable(this);
					return;
				}
			}
			Vector2 point = button.localToStageCoordinates(
					new Vector2(button.getWidth() / 2, button.getHeight() / 2));
			center = stage.stageToScreenCoordinates(point);
		}
		done = true;
	}

	private TextButton find(Group group) {
		SnapshotArray<Actor> children = group.getChildren();
		for (int i = 0, n = children.size; i < n; i++) {
			Actor child = children.get(i);
			if (child instanceof TextButton && text.equals(((TextButton) child).getText().toString())) {
				return (TextButton) child;
			}
			if (child instanceof Group) {
				TextButton found = find((Group) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
