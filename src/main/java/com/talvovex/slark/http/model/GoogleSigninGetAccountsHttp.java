/*
 * Sign-in response that also lists account ids and user names.
 */
package com.talvovex.slark.http.model;

public class GoogleSigninGetAccountsHttp extends GoogleSigninHttp {
	
	public static class AccountInfo {
		public Integer userid;
		public String username;
	}
	
	public AccountInfo[] list;
}
