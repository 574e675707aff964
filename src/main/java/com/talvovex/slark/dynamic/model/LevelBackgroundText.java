/*
 * Names a back and a front background layer, each with a vertical offset that defaults to 0f.
 */
package com.talvovex.slark.dynamic.model;

public class LevelBackgroundText {
	public String back;
	public String front;
	public Float back_dy          = 0f;
	public Float front_dy         = 0f;
}
