/*
 * HTTP callback that succeeds only when the trimmed response equals the condition's successResult.
 * A transport failure, a non-200 reply, or any other body calls onFailure instead.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;

class NicknameCheckRequest extends HttpCallback {

    private final DynamicData.HttpCondition checker;
    private final DynamicData.HttpCondition.Callback listener;

    NicknameCheckRequest(
            TaskExecutor taskExecutor,
            DynamicData.HttpCondition checker,
            DynamicData.HttpCondition.Callback listener) {
        super(taskExecutor);
        this.checker = checker;
        this.listener = listener;
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            // Trimmed before comparing, so surrounding whitespace does not break the match. The
            // trimmed body goes to onSuccess.
            response = response.trim();
            // equals is called on the response, so a null successResult never matches and always
            // leads to onFailure.
            if (response.equals(checker.successResult)) {
                listener.onSuccess(response);
            } else {
                listener.onFailure();
            }
        } else {
            listener.onFailure();
        }
    }
}
