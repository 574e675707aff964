/*
 * Shows a label with up to three numbers, each hidden when zero. The constructors take either
 * three ints or a Price scaled by a percentage, and all end in the full constructor. That
 * constructor picks the style, builds the number labels in setup and sizes the button. Each
 * changed number and each text change calls rebuildLayout, which clears the table and re-adds
 * every cell, so cell references last only until the next rebuild.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Price;

public class TripleStatButton extends TextButton {
	private final static float defaultOffset = 0f;
	
	/**
	 * Normal puts the label above one row of values, Column gives each value its own row, and
	 * Upgrade puts the label and values on one row.
	 */
	public static enum Mode {
		Normal, Upgrade,Column
	}	

	private LabeledActor firstValue;
	private LabeledActor secondValue;
	private LabeledActor thirdValue;

	private Cell<LabeledActor> firstCell;
	private Cell<LabeledActor> secondCell;
	private Cell<LabeledActor> thirdCell;
	private Cell<Label> labelCell;

	private final boolean hasIcon;

	private final boolean large;

	private int firstStat;

	private int secondStat;

	private int thirdStat;

	private Mode layoutMode;

	public TripleStatButton(String text,int firstStat, int secondStat) {
		this(text, firstStat,secondStat, Mode.Normal);
	}

	public TripleStatButton(String text, int firstValue, int secondValue, int thirdValue) {
		this(text, firstValue, secondValue, thirdValue, Mode.Normal, false);
	}

	public TripleStatButton(String text,  int firstValue, int secondValue, int thirdValue, Mode mode, boolean hasIcon) {
		this(text,  firstValue, secondValue,thirdValue, mode, hasIcon, false);
	}
	
	public TripleStatButton(String text,  int firstValue, int secondValue, int thirdValue, Mode mode, boolean hasIcon, boolean large) {
		this(text,  firstValue, secondValue,thirdValue, mode, hasIcon, large, false);
	}

	public TripleStatButton(String text,  int firstStat, int secondStat, int thirdStat, Mode mode, boolean hasIcon, boolean large, boolean special) {
		// A special button always gets the highlight style; otherwise hasIcon and large choose
		// bigAlt, primaryAlt, primaryLarge or primary.
		super(text, special ? GameContext.uiTheme.highlightButtonStyle : (hasIcon ? (large ? GameContext.uiTheme.bigAltButtonStyle : GameContext.uiTheme.primaryAltButtonStyle) : (large ? GameContext.uiTheme.primaryLargeButtonStyle : GameContext.uiTheme.primaryButtonStyle)));
		this.hasIcon = hasIcon;
		this.large = large;
		this.firstStat = firstStat;
		this.secondStat = secondStat;
		this.thirdStat = thirdStat;
		this.layoutMode = mode;
		setup();
		setSize(getPrefWidth(),getPrefHeight());
	}
	

	public TripleStatButton(String text,  int firstValue, int secondValue, Mode mode) {
		this(text,  firstValue, secondValue, mode, false);

	}

	public TripleStatButton(String text,  int firstValue, int secondValue, Mode mode, boolean hasIcon) {
		// The third value is 0, so its cell stays empty.
		this(text,  firstValue, secondValue, 0, mode, hasIcon);

	}
	
	
	
	public TripleStatButton(String text,   Price values) {
		this(text,values, 1.0f);

	}

	public TripleStatButton(String text,   Price values, float percent) {
		this(text, values,percent, Mode.Normal);

	}
	
	public TripleStatButton(String text,   Price values, float percent, Mode mode) {
		this(text,values,percent, mode, false);

	}
	
	public TripleStatButton(String text,  Price values, float percent, Mode mode, boolean large) {
		// Each value is the Price field times percent, rounded; for example, gold 120 at 0.25
		// gives 30, and a null Price gives 0. The one flag fills hasIcon, large and special, so
		// true also selects the highlight style.
		this(text,  values != null ? MathUtils.round(values.gold.get() * percent ) :0, values != null ? MathUtils.round(values.gems.get() * percent) :0,values != null ? MathUtils.round(values.tickets.get() * percent) :0, mode, large, large, large);

	}
	

	private void rebuildLayout() {

		// each value is only shown when it is non-zero
		boolean third = (thirdStat != 0);
		boolean second = (secondStat != 0);
		boolean first = (firstStat != 0);

		switch (layoutMode) {
		// Column falls through to share this branch and differs only where layoutMode is checked
		// below.
		case Column:
		case Normal: {
			clearChildren();

			labelCell = add(getLabel()).colspan(3);
			row().spaceTop(defaultOffset);

			firstCell = add(firstValue);
			if (layoutMode == Mode.Column) row().spaceTop(defaultOffset);
			secondCell = add(secondValue);
			if (layoutMode == Mode.Column) row().spaceTop(defaultOffset);
			thirdCell = add(thirdValue);

			if (layoutMode == Mode.Column) {
				firstCell.align(Align.right).padRight(20f);
				secondCell.align(Align.right).padRight(20f);				
				thirdCell.align(Align.right).padRight(20f);
				
				
				firstCell.expand(first, false);
				secondCell.expand(second, false);
				thirdCell.expand(third, false);

			} else {				
				// Alignment pulls the shown values together: with all three, first aligns right,
				// second centre and third left; with only first and second, first aligns right and
				// second left; a lone value is centred.
				firstCell.align(second || third ? Align.right | Align.center : Align.center);
				secondCell.align(!first && !third || (first && third) ? Align.center : (third ? Align.right | Align.center : Align.left | Align.center));
				thirdCell.align(first || second ? Align.left | Align.center : Align.center);
				
				firstCell.expand(first, false);
				secondCell.expand(second, false);
				thirdCell.expand(third, false);
					
				// Neighbouring shown values get 15 units between them; when only first and third
				// are shown, the empty middle cell carries the 15 on its left.
				if (second) {
					secondCell.spaceLeft(first && second ? 15 : 0).spaceRight(second && third ? 15 : 0);					
				} else if (first && third) {
					secondCell.spaceLeft(15).spaceRight(0);	
				}
			}

			// Only Normal and Column empty the label cell for empty text.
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

			firstCell = add(firstValue);
			// A 10-unit gap appears only when the cell to the left is also shown, so first and
			// third alone get no gap.
			secondCell = add(secondValue).spaceLeft(first && second ? 10 : 0);
			thirdCell = add(thirdValue).spaceLeft(second && third ? 10 : 0);			

			// The label centres itself when no value is shown; otherwise it aligns right, against
			// the values.
			labelCell.align (first || second || third ? Align.right : Align.center);
			firstCell.expand(first, false);
			secondCell.expand(second, false);
			thirdCell.expand(third, false);
		}
		break;
		}

		// Zero values empty their cells rather than removing them, so each value keeps its slot.
		firstCell.setActor(first ? firstValue : null);
		secondCell.setActor(second ? secondValue : null);
		thirdCell.setActor(third ? thirdValue : null);
		pack();
		invalidateHierarchy();
	}

	private void setup() {
		getLabelCell().colspan(2).expand(true, false).fill(false);
		labelCell = getLabelCell();
		// hasIcon without large uses the alt factories, no icon without large the small ones, and
		// large uses the plain ones either way.
		firstValue = hasIcon ? (large ? GameContext.uiTheme.yellowLabelForNumber(firstStat) : GameContext.uiTheme.altYellowLabelForNumber(firstStat)) : (large ? GameContext.uiTheme.yellowLabelForNumber(firstStat) : GameContext.uiTheme.smallYellowLabelForNumber(firstStat));
		secondValue = hasIcon ? (large ? GameContext.uiTheme.orangeLabelForNumber(secondStat) : GameContext.uiTheme.altOrangeLabelForNumber(secondStat)) : (large ? GameContext.uiTheme.orangeLabelForNumber(secondStat) : GameContext.uiTheme.smallOrangeLabelForNumber(secondStat));
		thirdValue = hasIcon ? (large ? GameContext.uiTheme.whiteLabelForNumber(thirdStat) : GameContext.uiTheme.altWhiteLabelForNumber(thirdStat)) : (large ? GameContext.uiTheme.whiteLabelForNumber(thirdStat) : GameContext.uiTheme.smallWhiteLabelForNumber(thirdStat));
		rebuildLayout();
	}
	
	public void setStats(Price stat) {
		// Copies the Price values without scaling.
		setValues(stat.gold.get(),stat.gems.get(),stat.tickets.get());
	}


	public void setFirstValue(int value) {
		if (firstStat != value) {
			firstStat = value;
			firstValue.getLabel().setText(StringFormat.grouped(firstStat));
			rebuildLayout();
		}
	}
	
	
	public void setSecondValue(int value) {
		if (secondStat != value) {
			secondStat = value;
			secondValue.getLabel().setText(StringFormat.grouped(secondStat));
			rebuildLayout();
		}
	}
	
	
	public void setThirdValue(int value) {
		if (thirdStat != value) {
			thirdStat = value;
			thirdValue.getLabel().setText(StringFormat.grouped(thirdStat));
			rebuildLayout();
		}
	}
	
	
	
	
	
	/**
	 * Each setter rebuilds only when its value changed, so one call can rebuild up to three times.
	 */
	public void setValues(int gold, int gems, int tickets) {
		setFirstValue(gold);
		setSecondValue(gems);
		setThirdValue(tickets);
	}
	

	public void setText(CharSequence text) {
		super.getLabel().setText(text);
		rebuildLayout();
	}

	/**
	 * Without this override, a String argument would pick the inherited setter and skip the
	 * rebuild.
	 */
	@Override
	public void setText(String text) {
		setText((CharSequence) text);
	}
	
}
