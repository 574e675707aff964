/*
 * Ping reply that carries a string payload alongside the error code.
 */
package com.talvovex.slark.http.model;

public class PingHttp extends ErrorableHttp {
	public String payload;
}
