/*
 * A request's url plus its string parameters as a HashMap, null unless set.
 */
package com.talvovex.slark.dynamic.model;

import java.util.HashMap;

public class HttpMessageText {
	public String url;
	public HashMap<String, String> parameters;
}
