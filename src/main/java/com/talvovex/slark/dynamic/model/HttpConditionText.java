/*
 * An HttpMessageText extended by one success_result string.
 */
package com.talvovex.slark.dynamic.model;

public class HttpConditionText extends HttpMessageText {
	public String success_result;
}
