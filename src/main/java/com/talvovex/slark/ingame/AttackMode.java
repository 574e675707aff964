/*
 * Two-value attack mode: Normal and Tower.
 */
package com.talvovex.slark.ingame;

public enum AttackMode {
	Normal,
	Tower
}
