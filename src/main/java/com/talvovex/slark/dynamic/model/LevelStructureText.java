/*
 * Level structure, holding only its width as an int.
 */
package com.talvovex.slark.dynamic.model;

public class LevelStructureText {
	public int width;
}
