/*
 * Wraps one mobile card payment: money, type, amount, transaction id and messenger, with no
 * errorcode field.
 */
package com.talvovex.slark.http.model;

public class PayWithMobileCardHttp {
	public static class MobileCardPaymentHttp {
		public Integer money;
		public Integer type;
		public Integer amount;
		public String transaction_id;
		public String messenger;
	}

	public MobileCardPaymentHttp payment;
}
