/*
 * Sign-in result: the user id and name, with the shared error code.
 */
package com.talvovex.slark.http.model;

public class UserSignInResultHttp extends ErrorableHttp {
	public Integer user_id;
	public String user_name;
}
