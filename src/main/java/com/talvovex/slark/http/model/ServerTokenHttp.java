/*
 * Reply that carries a server token string plus the shared error code.
 */
package com.talvovex.slark.http.model;

public class ServerTokenHttp extends ErrorableHttp {
	public String server_token;
}
