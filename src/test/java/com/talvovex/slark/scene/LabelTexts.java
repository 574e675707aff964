package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Reads the texts of every label on a stage, one a line. Runs on the GL thread.
 */
class LabelTexts implements Runnable {
	private final Stage stage;
	volatile String texts;
	volatile boolean done = false;

	LabelTexts(Stage stage) {
		this.stage = stage;
	}

	@Override
	public void run() {
		StringBuilder b = new StringBuilder();
		collect(stage.getRoot(), b);
		texts = b.toString();
		done = true;
	}

	private static void collect(Actor actor, StringBuilder b) {
		if (actor instanceof Label) {
			b.append(((Label) actor).getText()).append('\n');
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				collect(child, b);
			}
		}
	}
}
