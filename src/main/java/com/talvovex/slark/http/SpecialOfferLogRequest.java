/*
 * HTTP callback for the paid special offer log that only logs, at info level. It logs the response
 * body on a successful 200 reply and a failure message otherwise.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class SpecialOfferLogRequest extends HttpCallback {

    SpecialOfferLogRequest(TaskExecutor taskExecutor) {
        super(taskExecutor);
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            Log2.info("paid special offer result: ", response);
        } else {
            Log2.info("can not log to server about paid special offer");
        }
    }

}
