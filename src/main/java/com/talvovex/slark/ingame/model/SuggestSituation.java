/*
 * Situations for suggestions; Normal is the only constant.
 */
package com.talvovex.slark.ingame.model;

public enum SuggestSituation {
	Normal
}
