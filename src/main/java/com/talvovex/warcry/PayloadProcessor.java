/*
 * Runs one external command against the game: run logs the payload, matches its command word, and
 * moves the scene manager or DeviceSpeed to the requested place. Commands that take an argument
 * use startsWith, so "done_farm", "gacha_free" and "campaign_boss" match with or without one. The
 * others need an exact match. WarcryGame.processPayload builds this object and either runs it on
 * the task executor or parks it as HomeScreen.pendingAction.
 */
package com.talvovex.warcry;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.scene.SuperBossScene;
import com.talvovex.slark.scene.ConquerScene;
import com.talvovex.slark.scene.GachaService;
import com.talvovex.slark.scene.HomeScreen;
import com.talvovex.slark.scene.ServerChooseScene;
import com.talvovex.slark.helper.DailyQuestNotice;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.LoginUtils;

/**
 * A payload is a command word, optionally followed by a space and an argument. Example:
 * "gacha_free abc" opens GachaService("abc").
 */
class PayloadProcessor implements Runnable {
    final WarcryGame game;
    private final String payload;

    PayloadProcessor(WarcryGame game, String payload) {
        this.game = game;
        this.payload = payload;
    }

    @Override
    public void run() {
        Log2.debug("process payload: ", payload);

        // With an argument, tokens[1] is the island to enter, e.g. "done_farm abc" enters island
        // "abc". Without one, the last campaign reopens. The argument must follow a single space:
        // "done_farm  abc" splits into "done_farm", "" and "abc", so tokens[1] is empty.
        if (payload.startsWith("done_farm")) {
            String[] tokens = payload.split(" ");
            if (tokens.length > 1) {
                DeviceSpeed.enterIsland(tokens[1].trim());
            } else {
                DeviceSpeed.reopenLastCampaign();
            }
        } else if (payload.startsWith("gacha_free")) {
            String[] tokens = payload.split(" ");
            if (tokens.length > 1) {
                GameContext.sceneManager.goTo(new GachaService(tokens[1].trim()));
            } else {
                GameContext.sceneManager.goTo(new GachaService());
            }
        } else if (payload.equals("server_boss")) {
            GameContext.sceneManager.goTo(new HomeScreen());
            if (LoginUtils.isLoggedIn()) GameContext.sceneManager.push(new ServerChooseScene());
        } else if (payload.equals("conquer_refresh")) {
            GameContext.sceneManager.goTo(new HomeScreen());
            GameContext.sceneManager.push(new ConquerScene());
        } else if (payload.startsWith("campaign_boss")) {
            String[] tokens = payload.split(" ");
            if (tokens.length > 1) {
                DeviceSpeed.enterCampaignLevel(tokens[1].trim());
            } else {
                DeviceSpeed.reopenLastCampaign();
            }
        } else if (payload.equals("global_daily_quest")) {
            GameContext.sceneManager.goTo(new HomeScreen());
            DailyQuestNotice.runUnlessPopup(null);
        } else if (payload.equals("super_bosses")) {
            GameContext.sceneManager.goTo(new SuperBossScene());
        } else {
            Log2.info("payload not processed: ", payload);
        }
    }
}
