package com.talvovex.slark.network.model;

/**
 * Opens the deal screen for an accepted invite; opponent is the other player.
 */
public class ShowDealNCmd {
	public PlayerInfoSimpleNCmd opponent;
}
