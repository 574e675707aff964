/*
 * One race ranking row, used by both the RaceInfoHttp and RaceResultHttp lists.
 */
package com.talvovex.slark.http.model;

public class RaceUserInfoHttp {
	public Integer rank;
	public Integer user_id;
	public String user_name;
	public Integer score;
	public Boolean banned = false;
	public String last_hero;
}
