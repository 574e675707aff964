/*
 * Pairs a bar with a CountdownLabel shown below it. The label holds the remaining seconds. Each
 * act call turns those seconds into the bar's fill ratio, measured against the fixed total
 * duration.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.slark.ingame.model.Side;

public class CountdownBar extends Table {

	private BarWidget bar;
	private CountdownLabel countdownLabel;
	private float duration;
	private boolean reversed;
	private float barWidth = 150;
	/**
	 * Kept so that setBarWidth can resize the bar after the layout has been built.
	 */
	Cell<BarWidget> barCell;

	public CountdownBar(String prefix, String suffix, float duration) {
		bar = new BarWidget(Side.Left, false);
		bar.setRatio(0);
		bar.setSideHidden(true);
		countdownLabel = new CountdownLabel(prefix, suffix);
		this.duration = duration;
		countdownLabel.setTotalSeconds(this.duration);
		countdownLabel.setInvalidateSelfOnly(true);
		reversed = false;
		setup();
	}

	private void setup() {
		barCell = this.add(bar).width(barWidth).height(25);
		row();
		this.add(countdownLabel);
	}

	public void setRemaining(long seconds) {
		countdownLabel.setRemainingSeconds(seconds);
	}

	public void setBarWidth(float w) {
		barWidth = w;
		barCell.width(barWidth);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Remaining seconds divided by the total: 30 left of 60 gives 0.5, and 45 left gives 0.75,
		// or 0.25 when reversed, so the bar fills up instead of draining.
		float percent = countdownLabel.getRemainingSeconds() / duration;
		if (!reversed) {
			bar.setRatio(percent);
		} else {
			bar.setRatio(1 - percent);
		}
	}

	public void setReversed(boolean reversed) {
		setReversedSilently(reversed, reversed);
	}

	/**
	 * Lets the bar direction and the label's count-up mode be set separately; setReversed ties
	 * both to one value.
	 */
	public void setReversedSilently(boolean reversed, boolean isCountUp) {
		this.reversed = reversed;
		countdownLabel.setCountUp(isCountUp);
	}

	public long getRemaining() {
		return countdownLabel.getRemainingSeconds();
	}

	public CountdownLabel getCountdownLabel() {
		return countdownLabel;
	}
}
