/*
 * Result of swapping house places: the attacker's new place and last highest place.
 */
package com.talvovex.slark.http.model;

public class SwapHousesPlaceResultHttp extends ErrorableHttp {
	public Integer attacker_place_after;
	public Integer attacker_last_highest_place;
}
