/*
 * A skill catalog entry: CommonText's fields plus details, entity and shooter strings.
 */
package com.talvovex.slark.dynamic.model;

public class SkillText extends CommonText {
	public String details;
	public String entity;
	public String shooter_details;
	public String shooter_entity;
}
