/*
 * Result of claiming an ad point: the shared error code and the point value.
 */
package com.talvovex.slark.http.model;

public class ClaimAdPointResultHttp extends ErrorableHttp {
	public Integer point;
}
