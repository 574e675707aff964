/*
 * HTTP callback for the auto gift claim that only logs. A successful 200 reply is logged at debug
 * level with its body; anything else logs a warning.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class AutoGiftClaimRequest extends HttpCallback {

    AutoGiftClaimRequest(TaskExecutor taskExecutor) {
        super(taskExecutor);
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            Log2.debug("claim auto gift to server result: ", response);
        } else {
            Log2.warning("can not claim auto gift to server");
        }
    }
}
