package com.talvovex.slark.ingame.model;

public enum ArmorKind {
	None, Hero, Tower, UnitA, UnitB, UnitC
}
