/*
 * Result of a house boost: the shared error code plus the boost duration.
 */
package com.talvovex.slark.http.model;

public class BoostHouseResultHttp extends ErrorableHttp {
	public Integer boost_duration;
}
