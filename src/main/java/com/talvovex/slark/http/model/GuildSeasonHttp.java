/*
 * Guild season window and current time as Long values, plus the season id.
 */
package com.talvovex.slark.http.model;

public class GuildSeasonHttp extends ErrorableHttp {
	public Long current_time;
	public Long season_start;
	public Long season_end;
	public Integer season_id;
}
