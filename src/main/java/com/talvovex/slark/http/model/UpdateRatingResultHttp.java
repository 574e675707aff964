/*
 * Result of a rating update: the change in daily score, with the error code.
 */
package com.talvovex.slark.http.model;

public class UpdateRatingResultHttp extends ErrorableHttp {
	public Integer delta_daily_score;
}
