/*
 * One server boss damage ranking row; banned starts as false rather than null.
 */
package com.talvovex.slark.http.model;

public class ServerBossTrackHttp {
	public Integer user_id;
	public String user_name;
	public Integer rank;
	public Long damage;
	public Boolean banned = false;
	public String last_hero;
}
