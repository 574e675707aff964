/*
 * Lists cash packages, each with a price, a cash amount, discount countries and a
 * min_cash_used_to_see threshold that defaults to 0.
 */
package com.talvovex.slark.dynamic.model;

public class CashShopText {
	public CashPackageText[] packages;

	public static class CashPackageText {
		public String lid;
		public String name;
		public Float save_percent = 0f;
		public PriceText value;
		public Float cash;
		
		public String[] countries_discount;
		public Float min_cash_used_to_see = 0f;
	}
}
