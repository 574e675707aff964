/*
 * Result of starting an island farm: the error code and a Long start time.
 */
package com.talvovex.slark.http.model;

public class IslandStartFarmResultHttp extends ErrorableHttp {
	public Long start_time;
}
