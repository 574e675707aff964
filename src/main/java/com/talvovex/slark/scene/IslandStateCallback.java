/*
 * Handles the server's reply about one island's state for an IslandFarmScene, on the task
 * executor. A failed or non-200 call and an unparsable body each show a status message, and a
 * non-zero error code shows one with the code appended. State 0 drops every hero-to-island entry
 * that points at this island and refreshes the scene. Any other state computes the farm end time
 * and shows either the farming view or the finished view.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.IslandStateHttp;
import com.talvovex.slark.helper.DailyTimeUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

class IslandStateCallback extends HttpCallback {
    final IslandFarmScene owner;

    IslandStateCallback(IslandFarmScene owner, TaskExecutor taskExecutor) {
        super(taskExecutor);
        this.owner = owner;
    }

    @Override
    protected void run() {
        if (!success || responseCode != 200) {
            owner.showStatus(GameContext.translations.can_not_connect_to_server, true);
            return;
        }
        try {
            IslandStateHttp data = HttpClient.fromJson(IslandStateHttp.class, response);
            if (data.errorcode == 0) {
                if (data.state == 0) {
                    // no activity on this island anymore
                    HashMap<String, String> heroIsland = GameContext.profile.heroAtIslandMap;
                    // containsValue is a cheap pre-check. The iterator then removes every entry
                    // mapped to this island, not only the first, and Iterator.remove keeps the
                    // loop free of ConcurrentModificationException.
                    if (heroIsland.containsValue(owner.islandId)) {
                        Iterator<Map.Entry<String, String>> it = heroIsland
                                .entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, String> entry = it.next();
                            if (entry.getValue().equals(owner.islandId)) {
                                it.remove();
                            }
                        }
                    }
                    owner.refreshState();
                } else {
                    // start_time + farm_duration minutes to get endDate
                    long endDate = DailyTimeUtil.parseDateTime(data.start_time)
                            + TimeUnit.MINUTES.toMillis(data.farm_duration);
                    // now comes from the server reply, not the device clock, so both times share
                    // one source.
                    long now = DailyTimeUtil.parseDateTime(data.now);
                    // When now equals endDate, the farm counts as finished.
                    if (now < endDate) {
                        owner.showFarmingState(data, endDate, now);
                    } else {
                        owner.showFinishedState(data);
                    }
                }
            } else {
                owner.showStatus(StringFormat.concatShared(
                        GameContext.translations.error_read_island_state_code_colon_space,
                        data.errorcode), false);
            }
        } catch (Exception e) {
            Log2.error("error parse island state from server", e);
            owner.showStatus(GameContext.translations.can_not_read_island_state, false);
        }
    }
}
