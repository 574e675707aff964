/*
 * HTTP callback for the normal payment log. A successful 200 reply is logged at debug level; any
 * failure logs a warning and records an analytics event.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;

class PaidNormalLogRequest extends HttpCallback {

    PaidNormalLogRequest(TaskExecutor taskExecutor) {
        super(taskExecutor);
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            Log2.debug("paid with normal log result: ", response);
        } else {
            Log2.warning("can not log paid with normal");
            AnalyticsEvents.logPaidWithNormalFailed();
        }
    }
}
