/*
 * HTTP callback for sending register info to a partner that only logs. It logs the response at
 * debug level on a successful 200 reply, and a warning otherwise.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class PartnerRegisterRequest extends HttpCallback {

    PartnerRegisterRequest(TaskExecutor taskExecutor) {
        super(taskExecutor);
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            Log2.debug("send register info to parter result: ", response);
        } else {
            Log2.warning("can not send register info to partner");
        }
    }
}
