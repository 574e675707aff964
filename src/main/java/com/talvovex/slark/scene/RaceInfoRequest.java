/*
 * Handles the reply to a current-race request on the given executor. On a successful 200 reply it
 * parses RaceInfoHttp, then fills the reward panel, the countdown, the top label and the owner's
 * ranking table; any other reply is only logged.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.RaceInfoHttp;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.RewardTable;

class RaceInfoRequest extends HttpCallback {
    final ArenaLobbyScreen owner;

    private final RewardTable rewardPanel;
    private final CountdownLabel timerView;
    private final Label topLabel;
    private final Table playerTable;

    RaceInfoRequest(ArenaLobbyScreen owner, TaskExecutor executor, RewardTable rewardPanel,
            CountdownLabel timerView, Label topLabel, Table playerTable) {
        super(executor);
        this.owner = owner;
        this.rewardPanel = rewardPanel;
        this.timerView = timerView;
        this.topLabel = topLabel;
        this.playerTable = playerTable;
    }

    @Override
    protected void run() {
        // Both transport success and status 200 are required; a 200 with success false still goes
        // to the failure log.
        if (success && responseCode == 200) {
            // Any parse or UI exception is caught and logged, so widgets updated before the
            // failure keep their new values.
            try {
                RaceInfoHttp rir = HttpClient.fromJson(RaceInfoHttp.class, response);
                rewardPanel.setRewardData(new DynamicData.Reward(rir.reward));
                // Assets are loaded before populate builds the currency-in-column layout.
                rewardPanel.loadAssets();
                rewardPanel.populate(RewardTable.RewardLayout.CurrencyInCollumn, false);
                // A null remain_seconds becomes 0, so the countdown starts at zero rather than
                // throwing.
                timerView.setRemainingSeconds(rir.remain_seconds != null ? rir.remain_seconds : 0);
                topLabel.setText(GameContext.translations
                        .top_players_will_receive_btmp(rir.top_size != null ? rir.top_size : 0));
                owner.fillRaceRanking(rir, playerTable);
            }
            catch (Exception e) {
                Log2.error("process currente race response error", e);
            }
        }
        else {
            Log2.info("request get current race failed");
        }
    }
}
