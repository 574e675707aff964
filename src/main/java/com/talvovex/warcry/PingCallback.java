/*
 * Handles ping results that HttpClient reports, and updates the ping flags in WarcryGame that
 * updatePing reads. A valid answer either confirms a start ping or resets the running ping. A kick
 * shows a toast and then exits the app. An error during the post-login check may also exit;
 * otherwise it marks the next ping as a retried start ping.
 */
package com.talvovex.warcry;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;

class PingCallback implements com.talvovex.slark.http.PingCallback {
    final WarcryGame game;

    PingCallback(WarcryGame game) {
        this.game = game;
    }

    @Override
    public void onValid() {
        // A valid start ping ends the login check and starts HttpClient's ping timer. An ordinary
        // valid ping resets the ping.
        if (game.pingPending) {
            Log2.debug("Ping start OK");
            game.pingPending = false;
            game.pingNeedsCheck = false;
            HttpClient.startPingTimer();
        } else {
            Log2.debug("Ping OK");
            HttpClient.resetPing();
        }
        // Lets updatePing send again. onInvalid never sets this, so after a kick no further ping
        // is sent.
        game.pingReady = true;
    }

    @Override
    public void onInvalid() {
        Log2.debug("Ping kicked");
        GameContext.gameStage.currencyPanel.hide();
        UiHelper.showToastThen(GameContext.translations.ping_failed_title, GameContext.translations.ping_failed_description, new PingKickedExit(this));
        // With pingEnabled false, WarcryGame.endPing returns at once.
        game.pingEnabled = false;
    }

    @Override
    public void onError() {
        Log2.debug("Can not ping or other error");
        // if ping error while pending check, and user synced with server, exit game
        if (game.pingNeedsCheck && GameContext.profile.getCampaignUserData("cl060").win
                && GameContext.profile.didForceUseProfileFromServer) {
            UiHelper.showToastThen(GameContext.translations.require_internet_on_startup_title, GameContext.translations.require_internet_on_startup_description, new PingErrorExit(this));
        } else {
            game.pingPending = true;
            game.pingNeedsCheck = false;
            game.pingReady = true;
        }
    }
}
