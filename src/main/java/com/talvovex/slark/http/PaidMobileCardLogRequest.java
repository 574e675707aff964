/*
 * HTTP callback for the mobile card payment log. A successful 200 reply is logged at debug level;
 * any failure logs a warning and also records an analytics event.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;

class PaidMobileCardLogRequest extends HttpCallback {

    PaidMobileCardLogRequest(TaskExecutor taskExecutor) {
        super(taskExecutor);
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            Log2.debug("paid with mobile card log result: ", response);
        } else {
            Log2.warning("can not log paid with mobile card");
            AnalyticsEvents.logPaidWithMobileCardFailed();
        }
    }
}
