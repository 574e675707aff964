/*
 * History of robberies on a farm: each entry gives an action, a time string, the robber and the
 * robbed reward, alongside a server timezone offset.
 */
package com.talvovex.slark.http.model;

import com.talvovex.slark.dynamic.model.RewardText;

public class FarmRobHistoryHttp extends ErrorableHttp {
	public static class FarmRobTrackHttp {
		public String action;
		public String time;
		public Integer robber_user_id;
		public String robber_user_name;
		public RewardText robbed_reward;
	}

	public Integer server_timezone_offset;
	public FarmRobTrackHttp[] list;
}
