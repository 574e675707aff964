/*
 * Holds a titled list of discount items, each with an optional lid, hero, equipment list, cash
 * amount, image, link and countries.
 */
package com.talvovex.slark.dynamic.model;

public class DiscountText {
	public String title;
    public DiscountItemText[] list;

    public static class DiscountItemText {
    	public String lid = null;
    	public String hero = null;
    	public String[] equips = null;
    	public Float cash = null;
    	public String image;
    	public String link;
    	public String[] country;
    }
}
