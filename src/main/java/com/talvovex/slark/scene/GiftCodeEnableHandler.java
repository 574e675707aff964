/*
 * Sets FreeGemsScene.mobileCardAvailable from a plain-text reply. It becomes true only when the
 * trimmed body equals "ok" in any case, so " OK\n" counts. Any other body, a failed request or a
 * non-200 status sets it to false.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class GiftCodeEnableHandler extends HttpCallback {
	final SplashScene owner;
	GiftCodeEnableHandler(SplashScene owner, TaskExecutor executor) {
	    super(executor);
        this.owner = owner;
    }

	@Override
	protected void run() {
	    if (success && responseCode == 200) {
            if (response.trim().equalsIgnoreCase("ok")) {
                FreeGemsScene.mobileCardAvailable = true;
            } else {
                FreeGemsScene.mobileCardAvailable = false;
            }
        } else {
            Log2.info("can not check to server about enable gift code or not, choose to disable gift code");
            FreeGemsScene.mobileCardAvailable = false;
        }
	}

}
