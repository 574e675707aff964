/*
 * Shows a non-touchable 300-pixel text field that mirrors another field's text and cursor, sliding
 * it down from above the stage top. Each showFor resets a 5 s timer, and update calls hide when it
 * runs out, which slides the field back up and removes it. The overlay must be added to an
 * OverlayStage first, because show reads stage.
 */
package com.talvovex.jarvis.overlay;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.jarvis.ui.ActorLayouts;

public class TextInputHint extends OverlayStage.Overlay {

	private static final float HIDE_DELAY = 5f;
	private static final float REPEAT_HIDE_DELAY = 5f;
	private static final float DEFAULT_FADE_IN = 0.2f;
	private static final float DEFAULT_FADE_OUT = 0.3f;

	private float margin;
	private float hideTimer;
	private TextField field;

	public TextInputHint(TextField.TextFieldStyle style) {
		field = new TextField("", style);
		field.setWidth(300);
		field.setTouchable(Touchable.disabled);
		setMargin(5);
	}

	private void show() {
		if (field.getParent() == null) {
			stage.addActor(field);
			ActorLayouts.alignCenterXTopStage(field, stage, -field.getHeight());
		}
		// Slides in only while the field sits at or above the stage's top edge. If it is already
		// showing, only the timer is reset, so repeated showFor calls keep it on screen.
		if (field.getY() >= stage.getHeight()) {
			field.clearActions();
			field.addAction(Actions.moveBy(0,
					-(field.getHeight() + margin), DEFAULT_FADE_IN));
		}
		hideTimer = HIDE_DELAY;
	}

	public void setMargin(float margin) {
		// The absolute value is stored, so a margin of -5 behaves like 5.
		this.margin = Math.abs(margin);
	}

	/**
	 * show runs before the text is copied, so the field is on the stage when its text and cursor
	 * are set.
	 */
	public void showFor(TextField source) {
		show();
		field.setText(source.getText());
		field.setCursorPosition(source.getCursorPosition());
	}

	@Override
	protected void onAdded() {

	}

	public void hide() {
		field.clearActions();
		// Moves up by the same height plus margin that show moved down, over 0.3 s, and then
		// removes the actor, so the next show finds no parent and re-adds it.
		field.addAction(Actions.sequence(Actions.moveBy(0,
				field.getHeight() + margin, DEFAULT_FADE_OUT),
				Actions.removeActor()));

		// Once hidden, the timer runs again, so update calls hide every REPEAT_HIDE_DELAY seconds
		// until the next show.
		hideTimer = REPEAT_HIDE_DELAY;
	}

	@Override
	public void update(float delta) {
		// Clamping to zero before hide keeps the timer from going ever more negative between
		// calls.
		hideTimer -= delta;
		if (hideTimer <= 0) {
			hideTimer = 0;
			hide();
		}
	}

}
