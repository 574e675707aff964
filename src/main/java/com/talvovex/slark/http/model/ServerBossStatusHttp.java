/*
 * Server boss status: current time, health and damaged values, all held as Long.
 */
package com.talvovex.slark.http.model;

public class ServerBossStatusHttp {
	public Long current_time;
	public Long health;
	public Long damaged;
}
