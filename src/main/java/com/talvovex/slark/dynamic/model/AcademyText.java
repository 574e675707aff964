/*
 * Describes an array of tabs, each with a name, two string lists and an open_at_first flag that
 * defaults to false.
 */
package com.talvovex.slark.dynamic.model;

public class AcademyText {
	public AcademyTabText[] tabs;

	public static class AcademyTabText {
		public String name;
		public String[] list;
		public String[] in_campaign_levels_to_see;

		public Boolean open_at_first = false;
	}
}
