/*
 * Response with a list of order id strings and a white-list flag that starts false.
 */
package com.talvovex.slark.http.model;

public class NormalPaymentHackedOrderIdsHttp extends ErrorableHttp {

	public String[] list;
	public Boolean user_is_in_white_list = false;
}
