/*
 * Carries a rating update: the new rating, its change and a score multiplier; the two-argument
 * constructor passes 1f as the multiplier.
 */
package com.talvovex.slark.network.model;

public class UpdateStatsNCmd {
	public int newRating;
	public int deltaRating;
	public float scoreMultipler;

	public UpdateStatsNCmd() {
	}

	public UpdateStatsNCmd(int newRating, int deltaRating) {
		this(newRating, deltaRating, 1f);
	}

	public UpdateStatsNCmd(int newRating, int deltaRating, float scoreMultipler) {
		this.newRating = newRating;
		this.deltaRating = deltaRating;
		this.scoreMultipler = scoreMultipler;
	}
}
