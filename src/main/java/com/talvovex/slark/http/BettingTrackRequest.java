/*
 * HTTP callback for betting tracking that only logs, at info level. It logs the response body on a
 * successful 200 reply and a failure message otherwise.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class BettingTrackRequest extends HttpCallback {

    BettingTrackRequest(TaskExecutor taskExecutor) {
        super(taskExecutor);
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            Log2.info("track betting server result: ", response);
        } else {
            Log2.info("can not track betting to server");
        }
    }
}
