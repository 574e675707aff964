/*
 * Each addButton call registers a named screen in an ActorSwitcher and a matching toggle button in
 * one shared ButtonGroup. buttonsByKey links each switcher entry to its button. Clicking a button
 * goes through ButtonChangeListener, which selects the key in the switcher. select, selectNext,
 * selectPrevious and selectIndex work the other way: they move the switcher first, then check and
 * focus the button through checkButton. The Mode given at construction sets the button style and
 * whether buttons stack or share one row.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.slark.common.GameContext;

import java.util.ArrayList;
import java.util.HashMap;

public class ButtonBar extends Table {

	public static enum Mode {
		Normal, Shop, Pvp, Academy, Flag,Old
	}

	protected ActorSwitcher selection;
	protected Table 		buttonTable;
	private TextButton.TextButtonStyle 	buttonStyle;
	protected ButtonGroup<Button> buttonGroup;
	protected Mode mode;
	private FocusNavigator focusNavigator;
	private int labelAlign;
	/**
	 * Keyed by the entry object the switcher returns, not by its name, so lookups by name go
	 * through findByName first.
	 */
	private HashMap<ActorSwitcher.Entry, TextButton> buttonsByKey;

	public ButtonBar(Mode mode) {
		this(mode, null);
	}

	public ButtonBar(Mode mode, FocusNavigator focusNavigator) {
		this(mode, focusNavigator, Align.center);
	}

	public ButtonBar(Mode mode, FocusNavigator focusNavigator, int labelAlignment) {
		this.mode = mode;
		this.focusNavigator = focusNavigator;
		this.labelAlign = labelAlignment;
		buttonsByKey = new HashMap<ActorSwitcher.Entry, TextButton>();
		setup();
	}

	/**
	 * Does nothing when the entry has no button, such as a null entry or one that addButton did
	 * not create; focus moves only when a navigator is set.
	 */
	private void checkButton(ActorSwitcher.Entry key) {
		Button button = buttonsByKey.get(key);
		if (button != null) {
			button.setChecked(true);
			if (focusNavigator != null) {
				focusNavigator.focusActor(button);
			}
		}
	}

	private void setup() {
		selection = new ActorSwitcher();

		buttonTable = GameContext.uiTheme.createTable();
		buttonTable.top().left();
		buttonGroup = new ButtonGroup<Button>();
		// The button table is added as a plain child rather than as a cell, so the switcher added
		// below is the only cell of this table.
		addActor(buttonTable);

		switch (mode) {
		case Normal:
			buttonStyle = GameContext.uiTheme.flatButtonStyle;
			break;
		case Shop:
			buttonStyle = GameContext.uiTheme.highlightButtonStyle;
			break;
		case Pvp:
			buttonStyle = GameContext.uiTheme.flatAltButtonStyle;
			break;
		case Academy:
			buttonStyle = GameContext.uiTheme.highlightButtonStyle;
			break;
		case Old:
			buttonStyle = GameContext.uiTheme.secondaryToggleButtonStyle;
			break;
		}

		add(selection).expand().fill();
	}

	public Button addButton(final String key, Drawable image, Actor screen) {
		ActorSwitcher.Entry entry = selection.addEntry(key, screen);
		TextButton button;
		button = GameContext.uiTheme.createPrimaryButton(key);
		button.getLabel().setAlignment(labelAlign);				
		// Every mode other than Normal indents the label by 10.
		if (mode != Mode.Normal) {		
			button.getLabelCell().padLeft(10);
		}
		button.setStyle(buttonStyle);
		// An image replaces all of the button's content, label included.
		if (image != null) {
			button.clearChildren();
			button.add(new Image(image));
		}
		Cell cell = buttonTable.add(button);
		// Academy and Shop give each button its own full-width row, so the buttons stack; the
		// other modes keep one row with 5 units between buttons.
		if (mode == Mode.Academy || mode == Mode.Shop) {
			cell.spaceTop(5).expandX().fill().row();
		} else {
			cell.spaceLeft(5);
		}		
		// Pvp buttons are fixed at 100 wide, with the label wrapped and aligned to the bottom.
		if (mode == Mode.Pvp) {
			button.getLabel().setAlignment(Align.bottom, Align.center);
			button.getLabel().setWrap(true);
			button.getLabelCell().padBottom(10);
			cell.width(100);
		}
		// The button joins the group before the listener is attached, so a check the group applies
		// on joining does not reach that listener.
		buttonGroup.add(button);
		button.addListener(new ButtonChangeListener(this, key));
		// Registers the button, not the screen, as focusable; buttons added before
		// setFocusNavigator is called are not registered afterwards.
		notifyListener(button);
		buttonsByKey.put(entry, button);
		return button;
	}
	
	public void addKeyListener(ActorSwitcher.Listener2 listener) {
		selection.setListener(listener);
	}

	public Button addPlainButton(final String key, Actor screen) {
		return addButton(key, null, screen);
	}

	public ActorSwitcher.Entry getSelected() {
		return selection.getCurrent();
	}

	public int getSelectedIndex() {
		// Gives -1 when the current entry is not found in the entry list.
		return selection.getEntries().indexOf(selection.getCurrent());
	}

	public void selectNext() {
		selection.selectNext();
		checkButton(selection.getCurrent());
	}

	public void selectPrevious() {
		selection.selectPrevious();
		checkButton(selection.getCurrent());
	}

	public ArrayList<ActorSwitcher.Entry> getKeys() {
		return selection.getEntries();
	}

	public Button getButton(String key) {
		// Null when no entry has that name or that entry has no button.
		return buttonsByKey.get(selection.findByName(key));
	}

	public void select(String name) {
		checkButton(selection.select(name));
	}

	public void registerKey(String name, Actor actor) {
		selection.replaceActor(name, actor);
	}

	public void selectIndex(int index, boolean create) {
		checkButton(selection.selectIndex(index, create));
	}

	public void setFocusNavigator(FocusNavigator focusNavigator) {
		this.focusNavigator = focusNavigator;

	}

	public void notifyListener(Actor screen) {
		if (focusNavigator != null) {
			focusNavigator.addFocusable(screen);
		}
	}

	public Table getButtonTable()
	{
		return buttonTable;
	}

	public Button getSelectedButton() {
		return buttonsByKey.get(getSelected());
	}

	/**
	 * The actor joins the button row but not the group or buttonsByKey, so this bar cannot select
	 * it.
	 */
	public void addToBar(Actor actor) {
		buttonTable.add(actor);
	}

	/**
	 * Returns false when either the name or its button is not found.
	 */
	public boolean setButtonText(String key, String text) {
		ActorSwitcher.Entry actorKey = selection.findByName(key);
		if (actorKey != null) {
			TextButton button = buttonsByKey.get(actorKey);
			if (button != null) {
				button.setText(text);
				return true;
			} else return false;
		} else return false;
	}
}
