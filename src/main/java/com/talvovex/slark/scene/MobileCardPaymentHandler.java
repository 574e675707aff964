/*
 * Sets CashShopScene.checkToServer from a plain-text reply. It is true only when the trimmed body
 * equals "ok" ignoring case. Any other body sets it false, and a failed or non-200 request is
 * logged and also sets it false.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class MobileCardPaymentHandler extends HttpCallback {
	final SplashScene owner;
	MobileCardPaymentHandler(SplashScene owner, TaskExecutor executor) {
	    super(executor);
        this.owner = owner;
    }

	@Override
	protected void run() {
	    if (success && responseCode == 200) {
            if (response.trim().equalsIgnoreCase("ok")) {
                CashShopScene.checkToServer = true;
            } else {
                CashShopScene.checkToServer = false;
            }
        } else {
            Log2.info("can not check to server about using mobile card for payment, use normal payment");
            CashShopScene.checkToServer = false;
        }
	}

}
