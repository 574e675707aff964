/*
 * Holds a cost in gold, gems and tickets, each starting at 0, so an unset part is zero rather than
 * null.
 */
package com.talvovex.slark.dynamic.model;

public class PriceText {
	public Integer gold             = 0;
	public Integer gems             = 0;
	public Integer tickets          = 0;
}
