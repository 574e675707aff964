/*
 * Handles the send button of ChatPanel: it hides the on-screen keyboard for the panel's input
 * field, then submits whatever text is in that field.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.helper.UiHelper;

class ChatSendListener extends ChangeListener {

	final ChatPanel chat;

	ChatSendListener(ChatPanel chat) {
		this.chat = chat;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		UiHelper.hideKeyboard(chat.inputField);
		chat.submitText();
	}
}
