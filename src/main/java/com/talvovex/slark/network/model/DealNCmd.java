package com.talvovex.slark.network.model;

/**
 * A bet proposal of a deal. Each side that accepts it adds one to passed and sends it back, so 2
 * means both sides agree on gemsBetIndex.
 */
public class DealNCmd {
	public int gemsBetIndex;
	public int passed;
}
