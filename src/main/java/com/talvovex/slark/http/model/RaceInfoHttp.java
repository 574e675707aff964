/*
 * A race's ranked users, seconds remaining, top size and reward; it has no errorcode field.
 */
package com.talvovex.slark.http.model;

import com.talvovex.slark.dynamic.model.RewardText;

public class RaceInfoHttp {
	public RaceUserInfoHttp[] list;
	public Long remain_seconds;
	public Integer top_size;
	public RewardText reward;
}
