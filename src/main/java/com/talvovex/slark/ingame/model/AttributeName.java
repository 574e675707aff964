/*
 * Names of attributes such as speed, damage, health, scale and armor; the constants carry no data.
 */
package com.talvovex.slark.ingame.model;

public enum AttributeName {
	Speed, UnitDamage, UnitAttackDelayTime, Health, ReflectDamageRatio, ScaleX, ScaleY, Armor
}
