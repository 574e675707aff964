package com.talvovex.slark.network.model;

/**
 * A chat line between the two players of a deal, passed on by the server to the other one only.
 */
public class ChatLocalNCmd {
	public String sender = "";
	public String content = "";

	public ChatLocalNCmd() {
	}

	public ChatLocalNCmd(String sender, String content) {
		this();
		this.sender = sender;
		this.content = content;
	}
}
