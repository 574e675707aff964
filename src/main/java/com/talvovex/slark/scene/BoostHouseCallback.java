/*
 * Processes the server's reply to a boost request sent by BoostHouseListener. On success it shows
 * the new boost on the panel, logs analytics, plays a particle effect and click sound, and syncs
 * the profile. On any other outcome it refunds the tickets the listener already spent.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.BoostHouseResultHttp;

class BoostHouseCallback extends HttpCallback {
    final BoostHouseListener listener;
    private final int duration;
    private final Stack stack;
    private final int price;

    BoostHouseCallback(BoostHouseListener listener, TaskExecutor scheduler,
                       int duration, Stack stack, int price) {
        super(scheduler);
        this.listener = listener;
        this.duration = duration;
        this.stack = stack;
        this.price = price;
    }

    @Override
    protected void run() {
        boolean failed = true;
        // The listener disabled the button before sending, so it is enabled first on every path.
        // The success path may disable it again.
        listener.owner.boostButton.setDisabled(false);
        if (success && responseCode == 200) {
            try {
                BoostHouseResultHttp response = HttpClient.fromJson(BoostHouseResultHttp.class, this.response);
                if (response.errorcode == 0) {
                    failed = false;
                    listener.owner.boostPanel.setBoost(listener.owner.towerLevel.get(), response.boost_duration);
                    AnalyticsEvents.logAdBoostHouse(listener.owner.houseData.id, duration);

                    // Once the returned duration reaches the model's maximum, the button is kept
                    // disabled, which blocks further boost requests.
                    if (response.boost_duration >= listener.owner.gameModel.maxBoostDuration.get())
                        listener.owner.boostButton.setDisabled(true);

                    stack.addActor(new ParticleEffectActor(listener.owner.particleEffectPool.obtain()));
                    listener.owner.clickSound.play();

                    HttpClient.syncProfile(true);
                } else {
                    UiHelper.showAutoToast(GameContext.translations.unknown_return_code(response.errorcode));
                }
            } catch (Exception e) {
                Log2.error("error parsing boost house response", e);
            }
        } else {
            UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
        }
        // failed is cleared only when the reply parses with errorcode 0. A network failure, a
        // status other than 200, a nonzero errorcode or a parse exception each lead here and
        // return price tickets.
        if (failed) {
            UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
            // Return ticket
            ResourceConsumer.addGoldGemsTickets(0, 0, price);
        }
    }
}
