/*
 * In-game level setup: background and music strings plus a LevelStructureText.
 */
package com.talvovex.slark.dynamic.model;

public class LevelInGameDetailsText {
	public String background;
	public String music;
	public LevelStructureText structure;
}
