package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Align;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.ui.CountdownLabel;

/**
 * Decides from server time whether this boss place can be fought now.
 */
class BossLevelTimeCallback implements ServerTimeCallback {
    final BossLevelScene owner;
    private final Button btnStart;
    private final Actor waitLabelContainer;
    private final CountdownLabel waitLabel;
    private final Stack stack;

    BossLevelTimeCallback(BossLevelScene owner, Button btnStart, Actor waitLabelContainer, CountdownLabel waitLabel,
                          Stack stack) {
        this.owner = owner;
        this.btnStart = btnStart;
        this.waitLabelContainer = waitLabelContainer;
        this.waitLabel = waitLabel;
        this.stack = stack;
    }

    @Override
    public void onTimeout() {
        // Without server time the fight cannot be gated, so the button and countdown are replaced
        // by a require-internet message.
        stack.clearChildren();
        Label lblRequireInternet = GameContext.uiTheme.createLabelNoWidth(
                GameContext.translations.require_internet_to_fight_boss, Align.center, true);
        stack.add(lblRequireInternet);
    }

    @Override
    public void onServerTime(long serverTime) {
        serverTime = DailyTimeUtil.applyTimezoneOffset(serverTime);
        final DynamicData.TimeRange currentSlot = DailyTimeUtil.findActiveSlot(serverTime, owner.bossConfig.openTimeRanges);
        final Long lastFightTime0 = GameContext.profile.lastBossPlaceFightTimeMap.get(owner.bossConfig.lid);
        // A place with no recorded fight is treated as last fought at time 0.
        long lastFightTime = lastFightTime0 != null ? lastFightTime0 : 0L;
        // Fightable only while a slot is open and the last fight lies outside it. Otherwise a
        // countdown to the next slot is shown. If that is zero or less, neither widget changes.
        if (currentSlot != null && DailyTimeUtil.isOutsideWindow(serverTime, lastFightTime, currentSlot)) {
            btnStart.setVisible(true);
            waitLabelContainer.setVisible(false);
        } else {
            final long secondsUntilNext = DailyTimeUtil.secondsUntilNextSlot(serverTime, owner.bossConfig.openTimeRanges);
            if (secondsUntilNext > 0) {
                waitLabelContainer.setVisible(true);
                waitLabel.setRemainingSeconds(secondsUntilNext);
            }
        }
    }
}
