/*
 * A cosmetic catalog entry: CommonText's fields plus entity and details strings.
 */
package com.talvovex.slark.dynamic.model;

public class CosmeticText extends CommonText {
	public String entity;
	public String details;
}
