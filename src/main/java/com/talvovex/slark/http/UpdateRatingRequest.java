/*
 * HTTP callback that adds the server's daily score delta to the shared rating reward when the
 * reply parses and carries error code 0.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.UpdateRatingResultHttp;

class UpdateRatingRequest extends HttpCallback {

    UpdateRatingRequest(TaskExecutor taskExecutor) {
        super(taskExecutor);
    }

    @Override
    protected void run() {
        // A failed or non-200 request changes nothing and logs nothing; only a parse error is
        // logged.
        if (success && responseCode == 200) {
            try {
                UpdateRatingResultHttp sr = HttpClient.fromJson(UpdateRatingResultHttp.class, response);
                if (sr.errorcode == 0) {
                    // The delta is added, not assigned, so each successful reply accumulates; a
                    // negative delta lowers the reward.
                    GameContext.CommonState.ratingReward += sr.delta_daily_score;
                }
            } catch (Exception e) {
                Log2.error("error while reading update rating result", e);
            }
        }
    }
}
