/*
 * Builds a chat box: a scrolling log of name-and-message labels above a text field and a send
 * button. Both the send button (through ChatSendListener) and the keyboard's send action (through
 * ChatSubmitRunnable) call submitText. submitText clears the field and hands the text to the
 * SubmitListener. Incoming lines pass through a word filter before they are shown. The send button
 * and the field are registered with the FocusNavigator when one is given.
 */
package com.talvovex.slark.ui;

import static com.talvovex.slark.common.GameContext.uiTheme;
import static com.talvovex.slark.common.GameContext.translations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.jarvis.utils.ActorUtils;
import com.talvovex.slark.helper.UiHelper;

import java.util.regex.Pattern;

public class ChatPanel extends Table {

	public interface SubmitListener {
		public void onSubmit(String text);
	}

	private static final String CENSOR_MASK = "***";
	/**
	 * The pattern is case-insensitive and unanchored, so matches inside longer words are replaced
	 * too; for example "Classic" becomes "Cl***ic".
	 */
	private static final Pattern BAD_WORDS;
	static {
		BAD_WORDS = Pattern.compile("(?i)(hack|fuck|ass|butt|bitch|dick|cock)");
	}

	private Table logTable;
	private Table inputRow;
	private ScrollPane logScroll;
	TextField inputField;
	private Button sendButton;
	private SubmitListener listener;
	/**
	 * Reused for every message label, so adding lines does not create a new Color each time.
	 */
	private final Color tintColor = new Color();
	private FocusNavigator focusNavigator;

	public ChatPanel() {
		this(null);
	}

	public ChatPanel(FocusNavigator focusNavigator) {
		this.focusNavigator = focusNavigator;
		setup();
	}

	private void reportActor(Actor actor) {
		if (focusNavigator != null) {
			focusNavigator.addFocusable(actor);
		}
	}

	/**
	 * Empty input is ignored. The field is cleared before the listener runs, so the listener sees
	 * an empty field.
	 */
	final void submitText() {
		String text = inputField.getText();
		if (text.length() > 0) {
			inputField.setText("");
			if (listener != null) {
				listener.onSubmit(text);
			}
		}
	}

	private void setup() {
		// The log table anchors its rows bottom-left, so a short log sits at the bottom of the
		// scroll pane.
		logTable = uiTheme.createTable().bottom().left();
		logScroll = uiTheme.createScrollPane(true, logTable);
		inputField = uiTheme.createTextField();
		inputField.setMessageText(translations.tap_to_type);
		sendButton = uiTheme.createPrimaryButton(translations.send);

		inputRow = uiTheme.createTable();
		inputRow.top().left();
		inputRow.add(logScroll).top().left().expand().fill().padLeft(5);
		// The log row spans both columns of the row below it, which holds the input field and the
		// send button.
		add(inputRow).padTop(10).expand().fill().colspan(2);

		row().spaceTop(5);
		add(inputField).height(50f).expandX().fillX();
		add(sendButton);

		sendButton.addListener(new ChatSendListener(this));
		reportActor(sendButton);

		// register open keyboard action
		UiHelper.openKeyboard(inputField, translations.send, new ChatSubmitRunnable(this));

		reportActor(inputField);
	}

	public void setListener(SubmitListener listener) {
		this.listener = listener;
	}

	public void setLogBackground(Drawable background) {
		inputRow.setBackground(background);
		inputRow.pad(0);
	}

	/**
	 * A null message is passed on as null without filtering. color is a packed int that
	 * Color.set(int) reads as RGBA8888.
	 */
	public void addColoredMessage(String name, String message, int color) {
		String filteredMessage = message != null ? BAD_WORDS.matcher(message).replaceAll(CENSOR_MASK) : null;

		Label label = uiTheme.createLabelNoWidth(translations.a_colon_b_tmp(name, filteredMessage), 8, true);
		label.setColor(tintColor.set(color));
		logTable.add(label).left().expandX().fill().padLeft(10).padBottom(5).padRight(10);
		logTable.row().spaceTop(2);
	}

	public void scrollToBottom() {
		// Layout is validated first so the scroll pane knows the new content height; without this,
		// scrolling to 100% would stop short of lines just added.
		ActorUtils.validateTree(this);
		logScroll.setScrollPercentY(1f);
	}

	public boolean isScrolledToBottom() {
		// True only when the scroll position is exactly at the end.
		return logScroll.getScrollPercentY() == 1f;
	}

	public void addMessage(String name, String message) {
		addColoredMessage(name, message, Color.WHITE.toIntBits());
	}
}
