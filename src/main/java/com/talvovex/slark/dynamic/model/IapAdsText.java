/*
 * Lists purchasable packs and the screens that show them. Each show has an id, a background and
 * buttons. Each button holds normal and pressed image names, a pack string and an x/y position.
 */
package com.talvovex.slark.dynamic.model;

public class IapAdsText {
	/**
	 * Holds a single content reward and an array of gacha contents side by side.
	 */
	public static class IapAdsPackText {
		public String lid;
		public Float cash;
		public RewardText content;
		public RewardGachaText[] contents_gacha;
	}

	public static class IapAdsShowText {
		public static class IapAdsShowButtonText {
			public String normal;
			public String pressed;
			public String pack;

			public Integer x;
			public Integer y;
		}

		public Integer id;
		public String background;
		public IapAdsShowButtonText[] buttons;
	}

	public IapAdsPackText[] packs;
	public IapAdsShowText[] shows;
}
