/*
 * A title and content pair describing a level.
 */
package com.talvovex.slark.dynamic.model;

public class LevelDescriptionText {
	public String title;
	public String content;
}
