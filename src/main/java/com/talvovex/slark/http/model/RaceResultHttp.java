/*
 * A finished race's start string, its reward and its ranked user list.
 */
package com.talvovex.slark.http.model;

import com.talvovex.slark.dynamic.model.RewardText;

public class RaceResultHttp {
	public String start;
	public RewardText reward;
	public RaceUserInfoHttp[] list;
}
