package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;

class NicknameCheckRequest extends HttpCallback {

    private final DynamicData.HttpCondition checker;
    private final DynamicData.HttpCondition.CheckCallback listener;

    NicknameCheckRequest(
            TaskExecutor taskExecutor,
            DynamicData.HttpCondition checker,
            DynamicData.HttpCondition.CheckCallback listener) {
        super(taskExecutor);
        this.checker = checker;
        this.listener = listener;
    }

    @Override
    protected void run() {
        if (succeeded && responseCode == 200) {
            // Trimmed before comparing, so surrounding whitespace does not break the match. On a
            // mismatch the trimmed body becomes the failure message.
            response = response.trim();
            if (response.equals(checker.successResult)) {
                listener.onSuccess();
            } else {
                listener.onFailure(response);
            }
        } else {
            listener.onFailure(GameContext.translations.can_not_connect_to_server);
        }
    }
}
