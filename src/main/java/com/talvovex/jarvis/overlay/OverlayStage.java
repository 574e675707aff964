/*
 * Keeps a scene2d stage that also drives a list of overlays and a TaskExecutor from a single
 * per-frame update call. update clamps the frame delta, ticks the tasks, runs the actors, then
 * updates each overlay, and it draws only if the stage holds at least one actor. addOverlay hands
 * each overlay this stage and the shared executor before calling onAdded, so overlays can add
 * actors and schedule tasks from there on. Runnables queued with postRunnable run after the scene
 * is drawn.
 */
package com.talvovex.jarvis.overlay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.talvovex.jarvis.scheduler.TaskExecutor;

import java.util.ArrayList;

public class OverlayStage extends Stage {

	/**
	 * Caps the step handed to tasks, actors and overlays: a 0.1 s frame hitch is passed on as
	 * about 0.033 s, so animations slow down rather than jump.
	 */
	private static final float MAX_DELTA = 1f / 30f;

	protected final ArrayList<Overlay> overlays;
	protected final TaskExecutor tasks;
	private final ArrayList<Runnable> pendingRunnables;

	public OverlayStage(Viewport viewport, Batch batch) {
		super(viewport, batch);

		overlays = new ArrayList<Overlay>();
		tasks = new TaskExecutor();

		pendingRunnables = new ArrayList<Runnable>();

	}

	/**
	 * The stage and executor are set before onAdded, which may use them. Nothing stops the same
	 * overlay from being added twice; it would then be updated twice per frame.
	 */
	public void addOverlay(Overlay overlay) {
		overlay.stage = this;
		overlay.tasks = tasks;
		overlays.add(overlay);

		overlay.onAdded();

	}

	/**
	 * Clears the overlay's references even if it was not in the list. It does not call dispose,
	 * and any actors the overlay put on the stage stay there.
	 */
	public boolean removeOverlay(Overlay overlay) {
		overlay.stage = null;
		overlay.tasks = null;
		return overlays.remove(overlay);
	}

	/**
	 * The runnable runs after the next draw, which update reaches only while the stage has actors.
	 */
	public void postRunnable(Runnable runnable) {
		pendingRunnables.add(runnable);
	}

	public static abstract class Overlay {

		protected TaskExecutor tasks;
		protected OverlayStage stage;

		protected abstract void onAdded();

		public void dispose() {

		}

		public abstract void update(float delta);
	}

	@Override
	public void dispose() {
		super.dispose();

		for (int i = 0, n = overlays.size(); i < n; ++i) {
			overlays.get(i).dispose();
		}
		overlays.clear();

		tasks.dispose();
	}

	@Override
	public void draw() {
		super.draw();

		// process pending runnables
		if (pendingRunnables.size() > 0) {
			// Runs only when draw is reached, which update does only while the stage has actors.
			// The count is fixed first, so runnables posted during this loop stay queued for the
			// next pass.
			final int n = pendingRunnables.size();
			for (int i = 0; i < n; ++i) {
				pendingRunnables.get(i).run();
			}
			// Drops only the first n entries, the ones that just ran, so runnables appended while
			// they ran survive.
			pendingRunnables.subList(0, n).clear();
		}
	}

	public void update() {

		final float delta = Math.min(MAX_DELTA, Gdx.graphics.getDeltaTime());

		tasks.update(delta);
		this.act(delta);

		// Overlays run after act. Actors an overlay adds here are counted by the actor check
		// below, so they are drawn in the same frame.
		for (int i = 0, n = overlays.size(); i < n; i++) {
			overlays.get(i).update(delta);
		}

		if (getActors().size > 0) {
			this.draw();
		}

	}
}
