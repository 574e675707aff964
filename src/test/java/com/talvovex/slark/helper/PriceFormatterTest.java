package com.talvovex.slark.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The shop shows a store price rewritten with the converted value; the text around the number
 * stays as the store gave it.
 */
public class PriceFormatterTest {

	@Test
	public void keepsTheTextAfterTheNumber() {
		assertEquals("$5 USD", PriceFormatter.formatLocalPrice(4.99f, "$4.99 USD", "fallback"));
	}
}
