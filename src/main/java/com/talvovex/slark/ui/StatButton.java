/*
 * Shows a text button with one number, rebuilding its table from scratch whenever the cost or the
 * label text changes. The constructor picks the style from hasIcon and large, setup builds the
 * number label, and rebuildLayout re-adds the label and value cells for the current mode and
 * packs.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;

/**
 * A button with a label and one cost value, stacked in Normal mode and side by side in Upgrade
 * mode.
 */
public class StatButton extends TextButton {
	
	private final static float defaultOffset = 0f; 

	private LabeledActor value;

	private Cell<LabeledActor> valueCell;
	private Cell<Label> labelCell;

	private final boolean hasIcon;

	private final boolean large;
	
	private int cost;
	
	private TripleStatButton.Mode layoutMode;

	public StatButton(String text, int cost) {
		this(text, cost, TripleStatButton.Mode.Normal);
	}

	public StatButton(String text,int cost, TripleStatButton.Mode mode) {
		this(text, cost, mode, false, false);
	}

	public StatButton(String text,int cost, TripleStatButton.Mode mode, boolean hasIcon, boolean large) {
		// hasIcon with large gives bigAlt, hasIcon alone primaryAlt, large alone primaryLarge, and
		// neither gives primary.
		super(text, hasIcon ? (large ? GameContext.uiTheme.bigAltButtonStyle : GameContext.uiTheme.primaryAltButtonStyle) : (large ? GameContext.uiTheme.primaryLargeButtonStyle : GameContext.uiTheme.primaryButtonStyle));
		this.hasIcon = hasIcon;
		this.large = large;
		this.cost = cost;
		this.layoutMode = mode;
		setup();
		// rebuildLayout() has already packed, so this settles the size at the preferred size.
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

			// An empty label text leaves its cell empty.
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
			// With no cost the label is centred on its own; otherwise it aligns right, against the
			// value.
			labelCell.align(first ? Align.right : Align.center);
			valueCell.expand(first, false);

		}
		break;
		}

		// A zero cost empties the cell instead of removing it.
		valueCell.setActor(first ? value : null);
		pack();
		invalidateHierarchy();
	}

	/**
	 * Must run after the constructor has stored cost, hasIcon and large, because the value label
	 * is built from them.
	 */
	private void setup() {
		
		getLabelCell().colspan(2).expand(true, false).fill(false);
		labelCell = getLabelCell();
		// hasIcon without large uses the alt factory, no icon without large the small one, and
		// large uses the plain one either way.
		value = hasIcon ? (large ? GameContext.uiTheme.cyanLabelForNumber(cost) : GameContext.uiTheme.altCyanLabelForNumber(cost)) : (large ? GameContext.uiTheme.cyanLabelForNumber(cost) : GameContext.uiTheme.smallCyanLabelForNumber(cost));
		rebuildLayout();
	}

	public void setCost(int cost) {
		// An unchanged cost skips both the text update and the rebuild; a change from 0 to 500
		// sets the text and shows the value again.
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
