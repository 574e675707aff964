/*
 * Holds per-game values: a seed, the tower attacker side (null until set) and an encrypted tower
 * duration starting at 0.
 */
package com.talvovex.slark.ingame.model;

import com.talvovex.jarvis.crypto.EncryptedInt;

/**
 * All parameters of game
 */
public class GameParameters {

	public long randomSeed;
	public Side towerAttackerSide = null;
	public EncryptedInt towerDuration = new EncryptedInt(0);
	
}
