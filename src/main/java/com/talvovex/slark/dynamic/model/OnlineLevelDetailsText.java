/*
 * Details of an online level, holding only its LevelDescriptionText.
 */
package com.talvovex.slark.dynamic.model;

public class OnlineLevelDetailsText {
	public LevelDescriptionText description;
}
