/*
 * Auto-gift response model; the ticket, point and key counters start at 0 rather than null, while
 * gold, gems and the reward texts start null.
 */
package com.talvovex.slark.http.model;

import com.talvovex.slark.dynamic.model.RewardText;

public class AutoGiftHttp extends ErrorableHttp {

	public String message;
	public Integer auto_gift_id;
	public RewardText additional_reward;
	
	public RewardText subtract_reward;

	public Integer tickets = 0;

	public Integer adPoint = 0;
	public Integer guildPoint = 0;

	public Integer boss_party_keys = 0;
	public Integer guild_boss_keys = 0;

	public Integer gold;
	public Integer gems;
}
