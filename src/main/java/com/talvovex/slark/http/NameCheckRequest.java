/*
 * HTTP callback that passes the trimmed response body to the purchase callback's success method on
 * a successful 200 reply. Otherwise it reports failure with the translated cannot-connect message.
 * The body's content is not checked here.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;

class NameCheckRequest extends HttpCallback {

    private final DynamicData.HttpMessage.PurchaseCallback callback;

    NameCheckRequest(TaskExecutor taskExecutor, DynamicData.HttpMessage.PurchaseCallback c) {
        super(taskExecutor);
        this.callback = c;
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            callback.onPurchaseSuccess(response.trim());
        } else {
            callback.onPurchaseFailure(GameContext.translations.can_not_connect_to_server);
        }
    }
}
