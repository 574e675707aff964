/*
 * Kinds of skill by name; the constants carry no fields or behaviour.
 */
package com.talvovex.slark.ingame.model;

public enum SkillType {
	Normal, Invisible, Swap, HealthWall, DamageAfterDelay, ExpireWall
}
