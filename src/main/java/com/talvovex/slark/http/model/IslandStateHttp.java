/*
 * Island farm state: an integer state, start and now time strings, farm duration, remaining
 * reward, hero and defense.
 */
package com.talvovex.slark.http.model;

import com.talvovex.slark.dynamic.model.RewardText;

public class IslandStateHttp extends ErrorableHttp {
	public Integer state;
	public String start_time;
	public String now;
	public Integer farm_duration;
	public RewardText remain_reward;
	public String hero;
	public Integer defense;
}
