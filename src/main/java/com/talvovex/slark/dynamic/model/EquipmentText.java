/*
 * An equipment catalog entry: CommonText's fields plus a details string.
 */
package com.talvovex.slark.dynamic.model;

public class EquipmentText extends CommonText {
	public String details;
}
