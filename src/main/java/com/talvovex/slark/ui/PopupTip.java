/*
 * Shows a tooltip with a title and a message above a given actor. show sizes the tip to its text,
 * centres it over the actor or over a given x, converts that point to stage coordinates and fades
 * the tip in. A listener added to the stage hides the tip on the next touch anywhere, then removes
 * itself.
 */
package com.talvovex.slark.ui;

import static com.talvovex.slark.common.GameContext.uiTheme;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.utils.ActorUtils;

public class PopupTip extends Table {
	private static final float TIP_WIDTH = 300f;
	private static final float FADE_IN_DURATION = 0.1f;
	private static final float FADE_OUT_DURATION = 0.3f;

	private Label titleLabel;
	private Label messageLabel;
	private final Vector2 scratch = new Vector2();
	private DismissListener dismissListener = new DismissListener();

	public PopupTip() {
		setup();
	}

	private void setup() {
		Image bg = new Image(uiTheme.roundedPanelDrawable);
		bg.setFillParent(true);
		this.addActor(bg);

		titleLabel = uiTheme.createRegularLabel(null);
		messageLabel = uiTheme.createLabelNoWidth(null, 8, true);

		pad(5, 10, 5, 10);
		add(titleLabel);
		row().spaceTop(5);
		add(messageLabel).top().left().fillX().expandX().width(TIP_WIDTH);
	}

	public void show(Actor attachNode, Float alignX, Float alignY, String title, String message) {
		// Removing the tip and clearing its actions first cancels any fade-out still running from
		// an earlier hide, so an old removeActor cannot take the newly shown tip off the stage.
		this.remove();
		this.clearActions();

		Stage stage = attachNode.getStage();

		titleLabel.setText(title);
		messageLabel.setText(message);
		// pack sizes the tip to its text before its width is used for centring below.
		pack();

		// alignX is in attachNode's local coordinates. With alignX 40 and a tip 320 wide, x is 40
		// - 160 = -120, which centres the tip on that point.
		if (alignX != null) {
			scratch.x = alignX - getWidth() / 2f;
		} else {
			// Without alignX, the tip is centred on the actor: an actor 100 wide and a tip 320
			// wide give x = (100 - 320) / 2 = -110.
			scratch.x = (attachNode.getWidth() - getWidth()) / 2f;
		}

		// Puts the tip's bottom edge at the actor's top edge.
		scratch.y = attachNode.getHeight();

		attachNode.localToStageCoordinates(scratch);
		this.setPosition(scratch.x, scratch.y);

		// Starts fully transparent so that the fade-in reveals it.
		this.setColor(1, 1, 1, 0);
		this.addAction(Actions.fadeIn(FADE_IN_DURATION));

		// If the actor is not on a stage, the text and position are still set but the tip is not
		// shown.
		if (stage != null) {
			stage.addActor(this);
			ActorUtils.keepInStage(this);
			this.toFront();
			stage.addListener(dismissListener);
		}
	}

	public void show(Actor attachNode, String title, String message) {
		show(attachNode, null, null, title, message);
	}

	public void hide() {
		if (hasParent()) {
			this.addAction(Actions.sequence(Actions.fadeOut(FADE_OUT_DURATION), Actions.removeActor()));
		}
	}

	private class DismissListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			hide();
			event.getStage().removeListener(this);
			// Returning false leaves the touch unhandled by this listener and requests no drag or
			// touch-up events for it.
			return false;
		}
	}
}
