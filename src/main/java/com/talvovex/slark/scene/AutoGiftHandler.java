/*
 * Handles the auto-gift reply. Only a successful request with status 200 is parsed, and only an
 * error code of 0 stores the parsed object in GameContext.CommonState.autoGift.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.AutoGiftHttp;

class AutoGiftHandler extends HttpCallback {
	final SplashScene owner;
	AutoGiftHandler(SplashScene owner, TaskExecutor executor) {
	    super(executor);
        this.owner = owner;
    }

	@Override
	protected void run() {
	    if (!success || responseCode != 200) { return; }
        Log2.info("get auto gift response: ", response);
        try {
            AutoGiftHttp autoGift = HttpClient.fromJson(AutoGiftHttp.class,  response);
            // Any other error code, or a parse failure caught below, keeps whatever value autoGift
            // already held.
            if (autoGift.errorcode == 0) {
                GameContext.CommonState.autoGift = autoGift;
            }
        } catch (Exception e) {
            Log2.error("error while process auto gift response", e);
        }
	}

}
