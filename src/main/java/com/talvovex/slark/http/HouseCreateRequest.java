/*
 * Callback of the house creation POST: on a 200 answer it parses the body as ErrorableHttp and
 * runs onCreated when errorcode is 0. A nonzero code is logged as a warning and a parse failure as
 * an error; both of these, and a failed or non-200 request, end in the connection toast.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.model.ErrorableHttp;

/**
 * Runs onCreated once the server has made the player's house; any failure is shown as a toast.
 */
class HouseCreateRequest extends HttpCallback {

    private final Runnable onCreated;

    HouseCreateRequest(TaskExecutor taskExecutor, Runnable onCreated) {
        super(taskExecutor);
        this.onCreated = onCreated;
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            try {
                ErrorableHttp result = HttpClient.fromJson(ErrorableHttp.class, response);
                if (result.errorcode == 0) {
                    onCreated.run();
                    // Returning here keeps the failure toast below from showing after a successful
                    // creation.
                    return;
                }
                Log2.warning("create house error code: ", result.errorcode);
            } catch (Exception e) {
                Log2.error("error while reading create house result", e);
            }
        }
        UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
    }
}
