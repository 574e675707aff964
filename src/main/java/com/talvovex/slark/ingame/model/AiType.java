/*
 * Set of AI type names; the constants carry no fields or behaviour.
 */
package com.talvovex.slark.ingame.model;

public enum AiType {
	Achilles, Anubis, Bastet, Tyr, Ymir, Leonidas, Thanatos, Offensive, DefendTower, Party, Odysseus,
	BigBoss, None, Test0, Simple
}
