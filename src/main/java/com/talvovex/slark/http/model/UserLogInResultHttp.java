/*
 * Log-in result: user id, user name and a config string, with the error code.
 */
package com.talvovex.slark.http.model;

public class UserLogInResultHttp extends ErrorableHttp {
	public Integer user_id;
	public String user_name;
	public String config;
}
