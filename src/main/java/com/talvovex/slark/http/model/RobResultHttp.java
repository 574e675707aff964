/*
 * Result of a robbery: the error code and the reward that was robbed.
 */
package com.talvovex.slark.http.model;

import com.talvovex.slark.dynamic.model.RewardText;

public class RobResultHttp extends ErrorableHttp {
	public RewardText robbed_reward;
}
