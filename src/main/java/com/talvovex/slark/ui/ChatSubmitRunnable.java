/*
 * Runs from the keyboard's send action and submits the ChatPanel's current input.
 */
package com.talvovex.slark.ui;

class ChatSubmitRunnable implements Runnable {

	final ChatPanel chat;

	ChatSubmitRunnable(ChatPanel chat) {
		this.chat = chat;
	}

	@Override
	public void run() {
		chat.submitText();
	}
}
