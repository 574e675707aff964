/*
 * Reacts to the server time for one boss place. It unlocks the play button when an open time slot
 * is active and the place has not been fought inside it. Otherwise it shows a countdown to the
 * next slot, and the countdown's finish runs a BossPlaceRunnable to request the level again. While
 * counting down it may also schedule a local notification, remembering the fire time per level id
 * in the config so the same slot is not scheduled twice. Last, it syncs the chapter slot's arrow
 * with the button's unlocked state.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.BossLevel;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry.BossPlace;
import com.talvovex.slark.dynamic.DynamicData.TimeRange;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.scene.CampaignMapScreen.ChapterSlot;
import com.talvovex.slark.scene.CampaignMapScreen.LevelButton;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.UiTheme;

import java.util.concurrent.TimeUnit;

class BossPlaceTimerCallback implements ServerTimeCallback {

    final CampaignMapScreen screen;

    private final BossPlace levelInfo;

    private final LevelButton playButton;

    private final Actor lockActor;

    private final Group group;

    private final BossLevel bossLevel;

    BossPlaceTimerCallback(CampaignMapScreen screen, BossPlace bossData, LevelButton playButton, Actor lockActor, Group group,
            BossLevel bossLevel) {
        this.screen = screen;
        this.levelInfo = bossData;
        this.playButton = playButton;
        this.lockActor = lockActor;
        this.group = group;
        this.bossLevel = bossLevel;
    }

    /**
     * A timeout leaves the button, lock and arrow exactly as they were.
     */
    @Override
    public void onTimeout() {

    }

    @Override
    public void onServerTime(long serverCurrentTimeMillis) {
        // Every slot check below uses this offset-adjusted time, not the raw server value.
        long currentTimeMillis = DailyTimeUtil.applyTimezoneOffset(serverCurrentTimeMillis);

        TimeRange activeTimeRange = DailyTimeUtil.findActiveSlot(currentTimeMillis, levelInfo.openTimeRanges);

        // A level never fought has no entry, and treating it as 0 makes any active slot count as
        // not yet played.
        Long lastFightTime = GameContext.profile.lastBossPlaceFightTimeMap.get(levelInfo.lid);
        if (lastFightTime == null) {
            lastFightTime = 0l;
        }

        if (activeTimeRange != null && DailyTimeUtil.isOutsideWindow(currentTimeMillis, lastFightTime, activeTimeRange)) {
            // is in active range and was not played
            playButton.setUnlocked(true);
        } else {

            // Seconds until the next open slot; a result of zero or less skips the countdown and
            // notification and leaves the button as it was.
            long waitTime = DailyTimeUtil.secondsUntilNextSlot(currentTimeMillis, levelInfo.openTimeRanges);

            if (waitTime > 0) {
                if (lockActor != null) {
                    // The lock icon is taken out so the countdown label takes its place in the
                    // group.
                    lockActor.remove();
                }
                CountdownLabel label = new CountdownLabel(GameContext.translations.available_after_enter, null, true);
                label.setColor(UiTheme.lightColor);
                label.setAlignment(3);
                label.setWidth(200f);
                label.setTouchable(Touchable.disabled);
                // A width of 200 placed at x = -100 spans -100 to +100, centring the label
                // horizontally on the group's origin.
                label.setPosition(-100f, 8f);

                // request the boss level again when the countdown finishes
                label.setOnFinish(new BossPlaceRunnable(this, group, playButton, levelInfo, bossLevel, label));
                // The wait is given in seconds, the same unit secondsUntilNextSlot returned.
                label.setRemainingSeconds(waitTime);
                group.addActor(label);

                // schedule notification
                if (GameContext.config.enableNotification) {
                    Long lastScheduledMillis = GameContext.config.campaignBossPlaceLastNotificationTimeMap.get(levelInfo.lid);
                    // A stored time later than now means a notification for the coming slot is
                    // already pending, so none is added; a missing or past time allows a new one.
                    if (lastScheduledMillis == null || lastScheduledMillis < currentTimeMillis) {
                        // On maps limited to certain weekdays, the notification is scheduled only
                        // if the map is open when the wait ends, for example now plus 3600 s
                        // converted to milliseconds.
                        if (screen.mapData.openDaysOfWeek != null) {
                            // check if open at that time, don't schedule if not
                            // open
                            if (screen.mapData.isOpenAt(TimeUnit.SECONDS.toMillis(waitTime) + currentTimeMillis)) {
                                GameContext.config.campaignBossPlaceLastNotificationTimeMap
                                        .put(levelInfo.lid, TimeUnit.SECONDS.toMillis(waitTime) + currentTimeMillis);
                                // Narrowed to int because the scheduler takes whole seconds.
                                int waitTimeSecond = (int) waitTime;
                                GameContext.platform.scheduleNotification(waitTimeSecond,
                                        GameContext.translations.campaign_boss_open, bossLevel.name, StringFormat.concatShared("campaign_boss ",
                                                bossLevel.lid));
                                Log2.info("Schedule notification for campaign boss: ", bossLevel.lid, " after ",
                                        waitTimeSecond, "s");
                            }
                        } else {
                            // Without weekday limits the notification is scheduled
                            // unconditionally, with the same bookkeeping as the branch above.
                            GameContext.config.campaignBossPlaceLastNotificationTimeMap
                                    .put(levelInfo.lid, TimeUnit.SECONDS.toMillis(waitTime) + currentTimeMillis);
                            int waitTimeSecond = (int) waitTime;
                            GameContext.platform.scheduleNotification(waitTimeSecond,
                                    GameContext.translations.campaign_boss_open, bossLevel.name, StringFormat.concatShared("campaign_boss ", bossLevel.lid));
                            Log2.info("Schedule notification for campaign boss: ", bossLevel.lid, " after ", waitTimeSecond,
                                    "s");
                        }
                    }
                }
            }
        }

        // Runs after every branch, so the arrow matches the button whether it was just unlocked or
        // left as it was; a lid with no slot is skipped.
        ChapterSlot slot = screen.chapterSlots.get(levelInfo.lid);
        if (slot != null) {
            slot.setArrowEnabled(playButton.isUnlocked());
        }
    }

}
