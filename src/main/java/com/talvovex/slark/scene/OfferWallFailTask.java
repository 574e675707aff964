package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

/** This will catch the fail event */
class OfferWallFailTask extends Task {

    final OfferWallOpener owner;

    OfferWallFailTask(OfferWallOpener owner, TaskExecutor session) {
        super(session);
        this.owner = owner;
    }

    /**
     * Runs on the task executor only when the platform reports that the offer wall could not be
     * shown.
     */
    @Override
    protected void run() {
        UiHelper.showAutoToast(GameContext.translations.fail_to_show_tapjoy_offer_wall);
    }
}
