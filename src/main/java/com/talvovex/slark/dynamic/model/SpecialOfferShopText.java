/*
 * Lists special offers. Each offer holds plain and gacha reward content, cash and old cash, a save
 * percent that defaults to 0f, an HTTP purchase condition and message, and a visibility condition.
 */
package com.talvovex.slark.dynamic.model;

public class SpecialOfferShopText {
	/**
	 * enable starts true, while the two hero lists and http_case stay null unless set.
	 */
	public static class SpecialOfferConditionText {
		public Boolean enable = true; // Nếu false thì không bao giờ được show
		public String[] has_any_heroes;
		public String[] not_has_heroes;
		public HttpMessageText http_case;
	}

	public static class SpecialOfferText {
		public String lid;
		public String name;
		public String description;
		public RewardText content;
		public RewardGachaText content_gacha;
		public Float cash;
		public Float old_cash;
		public Float save_percent = 0f;

		public HttpConditionText http_condition_to_buy;
		public HttpMessageText http_message;

		public SpecialOfferConditionText condition;
	}

	public SpecialOfferText[] offers;
}
