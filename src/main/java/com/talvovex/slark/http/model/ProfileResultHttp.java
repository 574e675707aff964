/*
 * Profile reply: the profile arrives as a single string, with the error code.
 */
package com.talvovex.slark.http.model;

public class ProfileResultHttp extends ErrorableHttp {
	public String profile;
}
