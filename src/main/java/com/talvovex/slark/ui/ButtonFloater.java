/*
 * Shows one floating button at a time on an overlay. showButton starts by fading out any earlier
 * button, then slides the new one in from the left edge, keeps it bobbing and schedules its own
 * fade-out after a delay. Clicks go to ButtonChangeListener2. The last shown button is kept so
 * that hideCurrentButton can fade it early.
 */
package com.talvovex.slark.ui;

import static com.talvovex.slark.common.GameContext.uiTheme;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.jarvis.overlay.OverlayStage.Overlay;
import com.talvovex.slark.common.GameConfig;

public class ButtonFloater extends Overlay {

	private static final float FADE_DURATION = 0.2f;

	private FocusNavigator focusNavigator;
	private Button currentButton = null;

	public void showButton(boolean isSecondary, float duration, final Runnable callback, final Runnable delayCallback) {
		hideCurrentButton();

		final Button button = new Button(isSecondary ? uiTheme.tabAltButtonStyle : uiTheme.tabButtonStyle);
		// Starts the button one width left of the view offset, at half the stage height, so it
		// sits just outside the visible area until the slide moves it width + 15 to the right.
		button.setPosition(-button.getWidth() + GameConfig.VIEW_OFFSET_X, stage.getHeight() / 2f);
		stage.addActor(button);

		// Timeline: a 1 second slide-in, then duration seconds of waiting, then delayCallback (or
		// a zero delay in its place), then the fade and removal. With duration 5, the button
		// leaves about 6.2 seconds after it appears.
		button.addAction(Actions.sequence(
				Actions.moveBy(button.getWidth() + 15, 0, 1f, Interpolation.pow3Out),
				Actions.delay(duration),
				delayCallback != null ? Actions.run(delayCallback) : Actions.delay(0),
				Actions.fadeOut(FADE_DURATION),
				Actions.removeActor()));
		// Runs in parallel with the sequence above. After the 1 second slide, the button bobs 20
		// units up and back down, 1.2 seconds per cycle, for as long as it stays on stage.
		button.addAction(Actions.sequence(Actions.delay(1),
				Actions.forever(Actions.sequence(Actions.moveBy(0, 20, 0.6f, Interpolation.pow3In), Actions.moveBy(0, -20, 0.6f, Interpolation.pow3In)))));

		button.addListener(new ButtonChangeListener2(this, button, callback));

		if (focusNavigator != null) {
			focusNavigator.addFocusable(button);
		}

		uiTheme.inviteSound.play();

		currentButton = button;
	}

	@Override
	public void update(float dt) {
	}

	@Override
	protected void onAdded() {
	}

	public void setFocusNavigator(FocusNavigator focusNavigator) {
		this.focusNavigator = focusNavigator;
	}

	public void hideCurrentButton() {
		// A button that was already removed, by its own timeline or by a click, has no parent and
		// is skipped.
		if (currentButton != null && currentButton.getParent() != null) {
			currentButton.setDisabled(true);
			currentButton.addAction(Actions.sequence(Actions.fadeOut(FADE_DURATION), Actions.removeActor()));
		}
	}

}
