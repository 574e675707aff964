/*
 * Broadcast receiver holding a BillingPlatform; onReceive only logs that a promo code redemption
 * was triggered.
 */
package com.talvovex.jarvis.platform.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvovex.jarvis.log.Log2;

class PromoRedeemReceiver extends BroadcastReceiver {

	final BillingPlatform	platform;

	PromoRedeemReceiver(BillingPlatform platform) {
		this.platform = platform;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log2.info("Promo code redeem triggered");
	}

}
