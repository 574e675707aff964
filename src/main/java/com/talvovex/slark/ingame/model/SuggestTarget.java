/*
 * Suggestion targets: a unit or a hero, with no further data.
 */
package com.talvovex.slark.ingame.model;

public enum SuggestTarget {
	Unit, Hero
}
