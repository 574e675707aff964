/*
 * HTTP callback that checks a ping reply. It parses the JSON body and requires the echoed payload
 * to equal the one sent before it looks at the error code.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.http.model.PingHttp;

class PingRequest extends HttpCallback {

    private final String payload;
    private final PingCallback listener;

    PingRequest(TaskExecutor taskExecutor, String payload, PingCallback listener) {
        super(taskExecutor);
        this.payload = payload;
        this.listener = listener;
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            try {
                PingHttp srh = HttpClient.fromJson(PingHttp.class, response);
                // A payload mismatch counts as invalid, not as an error. Error code 0 is valid,
                // codes 1 and 2 are invalid, and any other code is an error.
                if (payload.equals(srh.payload)) {
                    switch (srh.errorcode) {
                        case 0:
                            listener.onValid();
                            return;
                        case 1:
                            listener.onInvalid();
                            break;
                        case 2:
                            listener.onInvalid();
                            break;
                        default:
                            listener.onError();
                            break;
                    }
                } else {
                    listener.onInvalid();
                }
            } catch (Exception e) {
                listener.onError();
            }
        } else {
            // Transport failures and non-200 replies are errors too, not invalid results.
            listener.onError();
        }
    }
}
