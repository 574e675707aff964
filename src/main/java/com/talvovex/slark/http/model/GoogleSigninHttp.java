/*
 * Sign-in response adding a success flag and message to ErrorableHttp.
 */
package com.talvovex.slark.http.model;

public class GoogleSigninHttp extends ErrorableHttp {
	public boolean success;
	public String message;
}
