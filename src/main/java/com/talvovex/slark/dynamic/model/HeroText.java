/*
 * A hero catalog entry: CommonText's fields plus entity, details and icon_circle strings.
 */
package com.talvovex.slark.dynamic.model;

public class HeroText extends CommonText {
	public String entity;
	public String details;
	public String icon_circle;
}
