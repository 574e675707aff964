/*
 * Gift-code claim response; ticket starts at 0, only_for_paid_user at false, and the other fields
 * at null.
 */
package com.talvovex.slark.http.model;

import com.talvovex.slark.dynamic.model.RewardText;

public class ClaimGiftCodeResponseHttp extends ErrorableHttp {
	public Integer gold;
	public Integer gem;
	public Integer ticket = 0;
	public Boolean only_for_paid_user = false;
	public RewardText additional_reward;
	public String startDate = null;
	public String endDate = null;
}
