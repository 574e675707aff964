/*
 * Plain record of a combination entry holding lid, name and details strings.
 */
package com.talvovex.slark.dynamic.model;

public class CombinationText {
	public String lid;
	public String name;
	public String details;
}
