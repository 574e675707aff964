/*
 * Queues text toasts on an OverlayStage and tracks the ones on screen. Each show call builds a
 * ToastShower task on the executor that addOverlay injected, and that task later creates the label
 * actor, pushes older toasts up and adds the new one to activeToasts. update drops actors that no
 * longer have a parent, which happens once their animation's final removeActor step has run. The
 * style fields are read by ToastShower when the task runs, not when show is called.
 */
package com.talvovex.jarvis.overlay;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.log.Log2;

import java.util.Iterator;

/**
 * Toast added to a given <code>OverlayStage</code>
 */
public class Toast2 extends OverlayStage.Overlay {

	public static final float shortDuration = 3;
	public static final float longDuration = 5;

	protected BitmapFont font;
	protected Color textColor;
	protected boolean shadowed;
	protected float shadowSize;
	protected Color shadowColor;
	protected LabelStyle labelStyle;

	/**
	 * Actors placed by ToastShower, pruned in update. The array is unordered, so removals may
	 * reorder it.
	 */
	protected final Array<Actor> activeToasts;

	public Toast2(BitmapFont font) {

		this.font = font;

		textColor = new Color(Color.WHITE);
		shadowed = false;
		shadowSize = 2f;
		shadowColor = new Color(Color.BLACK);

		labelStyle = new LabelStyle(this.font, Color.WHITE);

		// false makes the Array unordered and 4 is its starting capacity.
		activeToasts = new Array<Actor>(false, 4);
	}

	@Override
	protected void onAdded() {
	}

	public void setShadowed(boolean shadowed) {
		this.shadowed = shadowed;

	}

	public void setShadowSize(float shadowSize) {
		this.shadowSize = shadowSize;
	}

	public void showShort(String text) {
		show(text, shortDuration);
	}

	public void showLong(String text) {
		show(text, longDuration);
	}

	public void show(String text, float duration) {
		// Passes the shared textColor instance itself. A setTextColor call made before the task
		// runs therefore changes that toast's color too.
		showColored(text, duration, textColor);
	}

	public void showColored(String text, float duration, Color textColor) {

		// tasks is null until addOverlay has run, so show is meant for overlays already on a
		// stage.
		final ToastShower toastShowTask = new ToastShower(this, tasks,
				text, textColor, duration);

		toastShowTask.schedule();
	}

	public void setTextColor(Color color) {
		// Copies the values into the existing Color instead of keeping the caller's object.
		textColor.set(color);

	}

	public void setShadowColor(Color color) {
		shadowColor.set(color);

	}

	@Override
	public void update(float delta) {

		final Iterator<Actor> it = activeToasts.iterator();
		while (it.hasNext()) {
			final Actor actor = it.next();
			// A toast loses its parent when its action sequence ends with removeActor.
			if (!actor.hasParent()) {
				it.remove();
				Log2.debug("remove old toast");
			}
		}

	}

}
