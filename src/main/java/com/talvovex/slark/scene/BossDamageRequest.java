/*
 * Callback for a request that reports boss damage. It records the outcome in the profile's
 * serverBossUserDataMap entry keyed by the owner scene's bossHttp.id. An accepted report adds the
 * damage to the confirmed total; a rejected one adds it to the pending totals.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.ServerBossUserData;
import com.talvovex.slark.helper.UiHelper;

class BossDamageRequest extends HttpCallback {

    final ServerBossBattleScene owner;
    
    private final long damage;
    private final int battleDuration;

    BossDamageRequest(ServerBossBattleScene serverBossBattleScene,
            TaskExecutor executor, long damage, int battleDuration) {
        super(executor);
        this.owner = serverBossBattleScene;
        this.damage = damage;
        this.battleDuration = battleDuration;
    }
    
    @Override
    protected void run() {
        boolean accepted = false;
        if (success && responseCode == 200) {
            // The body is trimmed first, so "ok" followed by a newline still counts. Only "ok" and
            // "last hit" are accepted; any other body, a failed request or a non-200 status counts
            // as rejected.
            response = response.trim();
            if (response.equals("ok") || response.equals("last hit")) {
                accepted = true;
            }
        }
        
        ServerBossUserData data = GameContext.profile.serverBossUserDataMap.get(owner.bossHttp.id);
        // An entry is created on the first report for a boss, so both branches below can update
        // it.
        if (data == null) {
            data = new ServerBossUserData();
            GameContext.profile.serverBossUserDataMap.put(owner.bossHttp.id, data);
        }
        
        if (!accepted) {
            // Keep the damage so it can be sent again later
            UiHelper.showAutoToast(GameContext.translations.can_not_sent_damage_server_boss);
            data.pendingDamage += damage;
            // The pending duration keeps the longest battle rather than a sum: pending 40 with a
            // failed 30 stays 40, and a failed 55 makes it 55.
            data.pendingBattleDuration = 
                    Math.max(data.pendingBattleDuration, battleDuration);
        } else {
            data.damage += damage;
        }
    }
}
