/*
 * A unit catalog entry: CommonText's fields plus entity, details and portable_skill_details.
 */
package com.talvovex.slark.dynamic.model;

public class UnitText extends CommonText {
	public String entity;
	public String details;
	public String portable_skill_details;
}
