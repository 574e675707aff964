/*
 * Server reply with a config string, a user id and two integer flags that start at 0.
 */
package com.talvovex.slark.http.model;

public class ForceLoadResponseHttp extends ErrorableHttp {
	public String config;
	public Integer forceload = 0;
	public Integer is_force_logout = 0;
	public Integer user_id;
}
