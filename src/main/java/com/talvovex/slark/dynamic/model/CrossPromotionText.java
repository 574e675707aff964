/*
 * Holds an array of promoted entries, each with a name, icon, Android and iOS URLs and a
 * gems_reward count.
 */
package com.talvovex.slark.dynamic.model;

public class CrossPromotionText {
	public EntryText[] entries;

	public static class EntryText {
		public String lid;
		public String name;
		public String icon;
		public String android_url;
		public String ios_url;
		public int gems_reward;
	}
}
