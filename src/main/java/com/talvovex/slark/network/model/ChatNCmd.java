/*
 * Plain data holder for a chat message: every field starts with a default value, and the two
 * constructors override only content, or content and color.
 */
package com.talvovex.slark.network.model;

public class ChatNCmd {
    public String content = "";
    public int color = 0xFFFFFFFF;
    public int index = 0;
	public String sender = "";
    public boolean banned = false;
    
    public ChatNCmd() {
	}
    
    public ChatNCmd(String content){
    	this();
    	this.content = content;
    }
    
    public ChatNCmd(String content, int color){
    	this();
    	this.content = content;
    	this.color = color;
    }
}
