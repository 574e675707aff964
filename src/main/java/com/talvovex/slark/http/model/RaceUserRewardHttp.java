/*
 * A race reward entry keyed by race info id, with its type, start and reward.
 */
package com.talvovex.slark.http.model;

import com.talvovex.slark.dynamic.model.RewardText;

public class RaceUserRewardHttp {
	public Integer race_info_id;
	public Integer type;
	public String start;
	public RewardText reward;
}
