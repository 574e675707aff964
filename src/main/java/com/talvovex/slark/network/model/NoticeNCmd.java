/*
 * Plain data holder for a notice: sender and content default to empty strings, and color stays
 * 0xFFFFFFFF unless the three-argument constructor is used.
 */
package com.talvovex.slark.network.model;

public class NoticeNCmd {
	public String sender = "";
	public String content = "";
	public int color = 0xFFFFFFFF;

	public NoticeNCmd() {
	}

	public NoticeNCmd(String sender, String content) {
		this();
		this.sender = sender;
		this.content = content;
	}

	public NoticeNCmd(String sender, String content, int color) {
		this();
		this.sender = sender;
		this.content = content;
		this.color = color;
	}
}
