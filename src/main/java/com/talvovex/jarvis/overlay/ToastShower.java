/*
 * A scheduled task that builds and animates one toast when the executor runs it. It reads the
 * style, shadow settings and stage from its Toast2 owner at run time. It places a wrapping label,
 * half the stage wide, with its bottom at 45% of the stage height. The label rises while fading,
 * and older toasts are pushed up by its height. With a 480-pixel stage and a 3 s duration, it
 * rises 24 px in 0.3 s, holds 2.1 s, rises 120 px in 0.6 s, fades over the full 3 s, and is then
 * removed.
 */
package com.talvovex.jarvis.overlay;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.s.actions.ActionFactory;
import com.talvovex.jarvis.s.widgets.OutlineImage;

class ToastShower extends Task {

	final Toast2 owner;

	private final String message;
	private final Color color;
	private final float duration;

	ToastShower(Toast2 owner, TaskExecutor tasks, String message, Color color,
			float duration) {

		super(tasks);

		this.owner = owner;
		this.message = message;
		this.color = color;
		this.duration = duration;
	}

	@Override
	protected void run() {

		final Label label = new Label(message, owner.labelStyle);
		label.setTouchable(Touchable.disabled);
		label.setColor(color);
		label.setWrap(true);

		label.setWidth(owner.stage.getWidth() / 2);
		// The width is set first so the wrapped preferred height matches the half-stage width.
		label.setHeight(label.getPrefHeight());

		label.setAlignment(Align.bottom | Align.center);
		label.setAlignment(Align.bottom, Align.center);

		label.setPosition((owner.stage.getWidth() - label.getWidth()) / 2,
				owner.stage.getHeight() * 0.45f);

		// The rise and the alpha fade run in parallel, and removeActor follows only when both have
		// finished. That removal is what lets Toast2.update drop the toast from activeToasts.
		final SequenceAction afterShowed = ActionFactory.sequence(
				ActionFactory.parallel(
						ActionFactory.sequence(
								ActionFactory.moveBy(0,
										owner.stage.getHeight() * 0.05f,
										duration * 0.1f, Interpolation.pow3In),
								ActionFactory.delay(duration * 0.7f),
								ActionFactory.moveBy(0,
										owner.stage.getHeight() * 0.25f,
										duration * 0.2f, Interpolation.pow3Out)),
						ActionFactory
								.alpha(0, duration, Interpolation.pow3In)),
				ActionFactory.removeActor());

		Actor toAddToStage;

		if (owner.shadowed) {

			// The outline is added before the label so it is drawn behind it. The action sits on
			// the group so both parts move and fade together.
			final Group group = new Group();

			final Actor outline = OutlineImage.createOutline(label,
					owner.shadowSize, owner.shadowColor, owner.stage.getBatch());
			group.addActor(outline);

			group.addActor(label);

			group.addAction(afterShowed);

			toAddToStage = group;

		} else {

			label.addAction(afterShowed);
			toAddToStage = label;
		}

		// Runs before the new toast is added, so only older toasts move up. Each one moves by the
		// new label's height in 0.1 s, on top of whatever animation it is already running.
		final int numActiveToasts = owner.activeToasts.size;
		for (int i = 0; i < numActiveToasts; ++i) {
			final Actor toast = owner.activeToasts.get(i);
			toast.addAction(ActionFactory.moveBy(0, label.getHeight(), 0.1f,
					Interpolation.pow3Out));
			Log2.debug("move old toast");
		}

		owner.activeToasts.add(toAddToStage);

		owner.stage.addActor(toAddToStage);
	}
}
