package com.talvovex.slark.dynamic.model;

public class CosmeticShopText {
	public CosmeticShopItemText[] list;

	/**
	 * Sold for real money (cash) or for a game price.
	 */
	public static class CosmeticShopItemText {
		public String lid;
		public String cosmetic;
		public int use_count;
		public Float cash;
		public PriceText price;
	}
}
