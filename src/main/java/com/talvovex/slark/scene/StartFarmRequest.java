/*
 * Handles the server reply to a start-farm request, parsing a 200 response as
 * IslandStartFarmResultHttp. Error code 0 spends counterA's value, zeroes counterC, refreshes the
 * island and writes the hero, duration, finish time and battle fields into the island's user data.
 * It also switches the profile's selected hero away if that hero is the one sent, records the hero
 * on the island map, saves the profile and, when enabled, schedules a completion notification.
 * Code -5 shows the banned message and any other code shows a toast with that code. Parse errors
 * and failed calls show a connection toast, and only those two paths and the other-code path
 * re-enable the button.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.IslandUserData;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.IslandStartFarmResultHttp;

import java.util.concurrent.TimeUnit;

class StartFarmRequest extends HttpCallback {
	
	final IslandFarmScene panel;
	
    /**
     * Its value is the amount spent through ResourceConsumer on success.
     */
    private final EncryptedInt counterA;
    /**
     * Reset to zero in place on success.
     */
    private final EncryptedInt counterC;
    private final String heroName;
    /**
     * Minutes, as a boxed Integer; used for the stored duration, the finish time and the
     * notification delay.
     */
    private final Integer durationMinutes;
    private final int defense;
    /**
     * Boxed values copied into the island data as they are on success.
     */
    private final Integer availableRobs;
    private final Integer maxNormalRobs;
    private final int totalBattles;
    private final int winCount;
    private final Button button;
    
	StartFarmRequest(IslandFarmScene panel, TaskExecutor taskExecutor,
			EncryptedInt counterA, EncryptedInt counterC, String heroName,
			Integer durationMinutes, int defense, Integer availableRobs,
			Integer maxNormalRobs, int totalBattles, int winCount,
			Button button) {
		super(taskExecutor);
		this.panel = panel;
		this.counterA = counterA;
		this.counterC = counterC;
		this.heroName = heroName;
		this.durationMinutes = durationMinutes;
		this.defense = defense;
		this.availableRobs = availableRobs;
		this.maxNormalRobs = maxNormalRobs;
		this.totalBattles = totalBattles;
		this.winCount = winCount;
		this.button = button;
	}
	
	@Override
    protected void run() {
        // Both success and status 200 are needed before the body is parsed; otherwise the outer
        // else handles the reply.
        if (success && responseCode == 200) {
            try {
                IslandStartFarmResultHttp result = HttpClient.fromJson(IslandStartFarmResultHttp.class, response);
                // Only 0 counts as success; the branches below tell the other codes apart.
                if (result.errorcode == 0) {

                    // Consume resources
                    ResourceConsumer.tryConsumeGoldGemsTickets(0, 0, counterA.get());

                    // Clears counterC in place, so any holder of the same object reads 0
                    // afterwards; the spend above passes zeros for its first two amounts and only
                    // counterA's value.
                    counterC.set(0);

                    // Update island data
                    panel.refreshIsland();
                    // Fetched after refreshIsland; the fields below overwrite whatever the island
                    // data held.
                    IslandUserData islandUserData = GameContext.profile.getIslandUserData(panel.islandId);
                    islandUserData.currentHero = heroName;
                    islandUserData.currentFarmDuration = durationMinutes;
                    // start_time is in seconds and is converted to milliseconds before the
                    // duration is added. For example, start_time 1000 with 30 minutes gives
                    // 1,000,000 + 1,800,000 = 2,800,000 ms.
                    islandUserData.nextFarmDoneTime = TimeUnit.SECONDS.toMillis(result.start_time) + TimeUnit.MINUTES.toMillis(durationMinutes);
                    islandUserData.currentDefense = defense;
                    islandUserData.availableRobs.set(availableRobs);
                    islandUserData.maxNormalRobs = maxNormalRobs;
                    // Search count and rob wins start at zero for the new farm, while the rob,
                    // battle and win fields take the values passed at construction.
                    islandUserData.currentSearch.set(0);
                    islandUserData.robsWin = 0;
                    islandUserData.totalBattles = totalBattles;
                    islandUserData.winCount = winCount;

                    // If farm with current hero in profile, we should select another usable hero in profile
                    if (heroName.equals(GameContext.profile.hero)) {
                        // A false result only logs a warning; the farm still counts as started and
                        // the hero stays selected.
                        if (!ProfileRewards.switchToUsableHero()) {
                            Log2.warning("does not have other hero to switch place with " +
                                    "current hero that is picked to use in island");
                        }
                    }

                    // Put hero to map
                    GameContext.profile.heroAtIslandMap.put(heroName, panel.islandId);

                    // Save profile
                    GameContext.profile.increaseSaveCount(100);
                    // Saved after every profile change above, including the hero map entry and any
                    // hero switch, so the save includes them.
                    GameContext.profileStorage.save();
                    // Marks the profile dirty for the HTTP client after the local save.
                    HttpClient.setProfileDirty(true);

                    // Schedule notification
                    if (GameContext.config.enableNotification) {
                    	// The delay is the farm duration in seconds, for example 30 minutes gives
                    	// 1800; the last argument joins a fixed prefix with the island's lid.
                    	GameContext.platform.scheduleNotification(
                                (int) TimeUnit.MINUTES.toSeconds(durationMinutes.intValue()),
                                GameContext.translations.done_farm_island_tmp(panel.island.name),
                                GameContext.translations.done_farm_notification_message,
                                StringFormat.concatShared("done_farm ", panel.island.lid));
                    }
                    
                } else if (result.errorcode == -5) { // Banned by server
                    // The button is not re-enabled on this path.
                    UiHelper.showMessage(GameContext.translations.banned, GameContext.translations.banned_description);
                } else {
                    // The received error code is placed into the toast text.
                    UiHelper.showAutoToast(GameContext.translations.can_not_start_farm_error_code_tmp(result.errorcode));
                    button.setDisabled(false);
                }
            } catch (Exception e) {
                // A parse failure is logged, a connection toast is shown and the button is re-enabled.
                Log2.error("error while parsing start farm result from server", e);
                UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
                button.setDisabled(false);
            }
        } else {
            // Reached when the call failed or the status was not 200; the body is not parsed.
            UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
            button.setDisabled(false);
        }
    }
	
}
