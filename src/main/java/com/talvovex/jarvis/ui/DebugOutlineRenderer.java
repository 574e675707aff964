/*
 * Draws a line rectangle around every visible actor in a scene2d tree with one ShapeRenderer,
 * colored by the nearest class found in a type-to-color map. drawTree sets line width and
 * projection, opens a single Line batch, recurses through groups drawing children before the
 * group's own outline, then ends the batch and resets the line width. A lazily created shared
 * instance owns the renderer; dispose releases it and clears the instance so a later getInstance
 * builds a new one.
 */
package com.talvovex.jarvis.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.HashMap;

/**
 * Debug helper that draws actor outlines from the stage tree.
 */
@Deprecated
public class DebugOutlineRenderer {

	private static final float lineWidth = 1.0f;
	private static DebugOutlineRenderer instance = null;
	private final ShapeRenderer renderer;
	private final Vector2 tmpPoint = new Vector2();

	/**
	 * Looked up by walking superclasses, so Table subclasses draw green and other Group subclasses
	 * red; anything else stays white.
	 */
	private final HashMap<Class, Color> colorByType = new HashMap<Class, Color>();

	private void drawActor(final Actor actor, float depth) {
		if (actor instanceof Group) {
			drawGroup((Group) actor, depth);
		} else {
			drawActorOutline(actor, depth);
		}
	}

	private DebugOutlineRenderer() {
		renderer = new ShapeRenderer();

		colorByType.put(Label.class, Color.BLUE);
		colorByType.put(Group.class, Color.RED);
		colorByType.put(Table.class, Color.GREEN);
	}

	private void drawGroup(Group group, float depth) {

		// A hidden group skips its whole subtree.
		if (!group.isVisible()) {
			return;
		}

		SnapshotArray<Actor> children = group.getChildren();
		for (int i = 0, n = children.size; i < n; i++) {
			drawActor(children.get(i), depth + 0.5f);
		}
		drawActorOutline(group, depth);
	}

	private void drawActorOutline(final Actor actor, float depth) {
		if (!actor.isVisible()) {
			return;
		}

		renderer.setColor(Color.WHITE);
		Class clazz = actor.getClass();
		while (clazz != null && clazz != Actor.class) {
			Color color = colorByType.get(clazz);
			if (color != null) {
				renderer.setColor(color);
				break;
			} else {
				clazz = clazz.getSuperclass();
			}
		}

		// Convert actor coordinates to stage coordinates for drawing
		if (actor.getParent() != null) {
			// Actor x and y are local to the parent, so they are converted to stage space to match
			// the stage camera's projection.
			actor.getParent().localToStageCoordinates(tmpPoint.set(actor.getX(), actor.getY()));
		} else {
			tmpPoint.set(actor.getX(), actor.getY());
		}

		renderer.rect(tmpPoint.x, tmpPoint.y, actor.getWidth(), actor.getHeight());
	}

	public static DebugOutlineRenderer getInstance() {
		if (instance == null) {
			instance = new DebugOutlineRenderer();
		}
		return instance;
	}

	public static void dispose() {
		if (instance != null) {
			instance.renderer.dispose();
			instance = null;
		}
	}

	public void draw(Stage stage) {
		drawTree(stage, stage.getRoot());
	}

	public void drawTree(Stage stage, Actor actor) {
		Gdx.gl.glLineWidth(lineWidth);
		renderer.setProjectionMatrix(stage.getViewport().getCamera().combined);
		renderer.setColor(Color.WHITE);
		renderer.begin(ShapeRenderer.ShapeType.Line);
		drawActor(actor, 1.0f);
		renderer.end();
		Gdx.gl.glLineWidth(1);
	}
}
