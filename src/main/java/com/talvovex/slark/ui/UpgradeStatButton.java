/*
 * Shows a text button with one number that is hidden when zero, rebuilding its cells whenever the
 * number or the text changes. The constructor picks the style from hasIcon and large, setup builds
 * the number from the neutral label factories, and rebuildLayout stacks label and number in Normal
 * or puts them on one row in Upgrade, then packs.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;

public class UpgradeStatButton extends TextButton {
	
	private final static float defaultOffset = 0f; 

	private LabeledActor value;

	private Cell<LabeledActor> valueCell;
	private Cell<Label> labelCell;

	private final boolean hasIcon;

	private final boolean large;
	
	private int cost;
	
	private TripleStatButton.Mode layoutMode;

	public UpgradeStatButton(String text, int cost) {
		this(text, cost, TripleStatButton.Mode.Normal);
	}

	public UpgradeStatButton(String text,int cost, TripleStatButton.Mode mode) {
		this(text, cost, mode, false, false);
	}

	public UpgradeStatButton(String text,int cost, TripleStatButton.Mode mode, boolean hasIcon, boolean large) {
		super(text, hasIcon ? (large ? GameContext.uiTheme.bigAltButtonStyle : GameContext.uiTheme.primaryAltButtonStyle) : (large ? GameContext.uiTheme.primaryLargeButtonStyle : GameContext.uiTheme.primaryButtonStyle));
		this.hasIcon = hasIcon;
		this.large = large;
		this.cost = cost;
		this.layoutMode = mode;
		setup();
		setSize(getPrefWidth(),getPrefHeight());
	}

	private void rebuildLayout() {
		// the value is only shown when it is non-zero
		boolean first = (cost != 0);
		switch (layoutMode) {
		case Normal: {
			clearChildren();

			labelCell = add(getLabel()).colspan(3);
			row().spaceTop(defaultOffset);

			valueCell = add(value);
			valueCell.align(Align.center);
			valueCell.expandX();

			if (getLabel().getText().length() > 0) {
				labelCell.setActor(getLabel());
			} else {
				labelCell.setActor(null);
			}
		}
		break;
		case Upgrade: {
			clearChildren();

			labelCell = add(getLabel()).spaceRight(5.0f).expand();
			valueCell = add(value);
			// With no value the label centres on its own; otherwise it aligns right, next to the
			// number.
			labelCell.align(first ? Align.right : Align.center);
			valueCell.expand(first, false);

		}
		break;
		}

		// A zero value empties the cell, so setValue(0) hides the number and setValue(250) shows
		// it again.
		valueCell.setActor(first ? value : null);
		pack();
		invalidateHierarchy();
	}

	private void setup() {
		
		getLabelCell().colspan(2).expand(true, false).fill(false);
		labelCell = getLabelCell();
		// hasIcon without large uses the alt factory, no icon without large the small one, and
		// large uses the plain one either way.
		value = hasIcon ? (large ? GameContext.uiTheme.neutralLabelForNumber(cost) : GameContext.uiTheme.altNeutralLabelForNumber(cost)) : (large ? GameContext.uiTheme.neutralLabelForNumber(cost) : GameContext.uiTheme.smallNeutralLabelForNumber(cost));
		rebuildLayout();
	}
	
	/**
	 * An unchanged value skips both the text update and the rebuild.
	 */
	public void setValue(int cost) {
		if (this.cost != cost) {
			this.cost = cost;
			value.getLabel().setText(StringFormat.grouped(cost));
			rebuildLayout();
		}
	}
	

	/**
	 * Always rebuilds, because whether the text is empty decides if Normal keeps the label.
	 */
	public void setText(CharSequence text) {
		super.getLabel().setText(text);
		rebuildLayout();
	}
}
