/*
 * Handles the answer to the app-update dialog that VersionCheckTask shows when the server rejects
 * this game code version. Yes opens the update page and logs the click; no shows a toast.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.UiHelper;

class UpdateAppCallback implements Callback<Boolean> {
    final DynamicDataScene owner;

    UpdateAppCallback(DynamicDataScene dynamicDataScene) {
        owner = dynamicDataScene;
    }

    @Override
    public void accept(Object sender, Boolean isYes) {
        if (isYes) {
            GameFlow.openUpdatePage();
            AnalyticsEvents.logUpdateApplicationClick();
        } else {
            UiHelper.showAutoToast(
                GameContext.translations.should_update_application_to_update_data);
        }
        // Either way the scene goes on to DataFinishTask, because VersionCheckTask returned
        // without queueing one.
        owner.taskQueue.add(owner.new DataFinishTask());
    }
}
