package com.talvovex.slark.ui;

import static com.talvovex.slark.common.GameContext.uiTheme;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

/**
 * Stacks a CountdownLabel under a primary button in one container. While seconds remain, the label
 * shows and the button is hidden; once the count is zero or less, the button appears over the
 * label. act checks this every frame, so the switch follows the label's count even without a
 * setRemaining call.
 */
public class TimedButton extends Container<Actor> {
	private TextButton button;
	CountdownLabel countdownLabel;
	float duration;

	public TimedButton(String text) {
		button = uiTheme.createPrimaryButton(text);
		// Uses an empty prefix and a single space as the suffix around the countdown text.
		countdownLabel = new CountdownLabel("", " ");
		countdownLabel.setAlignment(Align.center);
		countdownLabel.setDisplayMode(CountdownLabel.DisplayMode.Normal);
		setup();
	}

	private void setup() {
		Stack stack = new Stack();
		stack.add(countdownLabel);
		// Added after the label, so the button is drawn on top of it when visible.
		stack.add(button);
		setActor(stack);
	}

	public void setRemaining(long seconds) {
		countdownLabel.setRemainingSeconds(seconds);
		button.setVisible(seconds <= 0);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The label is only ever made visible here, never hidden, so at zero it stays underneath
		// the button.
		if (countdownLabel.getRemainingSeconds() > 0) {
			countdownLabel.setVisible(true);
			button.setVisible(false);
		} else {
			button.setVisible(true);
		}
	}

	public TextButton getButton() {
		return button;
	}

	public long getRemaining() {
		return countdownLabel.getRemainingSeconds();
	}

	public CountdownLabel getCountdownLabel() {
		return countdownLabel;
	}
}
