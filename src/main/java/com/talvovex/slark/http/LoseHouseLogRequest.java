/*
 * HTTP callback for the lose house report that only logs. It logs the response body at info level
 * on a successful 200 reply, and a warning otherwise.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class LoseHouseLogRequest extends HttpCallback {

    LoseHouseLogRequest(TaskExecutor taskExecutor) {
        super(taskExecutor);
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            Log2.info("sent lose house to server, response: ", response);
        } else {
            Log2.warning("can not sent lose house to server");
        }
    }

}
