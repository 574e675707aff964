/*
 * Two hit box kinds, Normal and PreventAll, with no fields or behaviour.
 */
package com.talvovex.slark.ingame.model;

public enum HitBoxType {
	Normal, PreventAll
}
