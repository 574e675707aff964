/*
 * Handles the HTTP reply that lists houses to attack, on behalf of an AttackChancesCallback whose
 * own owner holds the houses table. An error code of zero hands the parsed list to showHouses. Any
 * other code replaces the table contents with an unknown-code label.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.HousesToAttackHttp;

class HousesToAttackCallback extends HttpCallback {
    final AttackChancesCallback owner;

    HousesToAttackCallback(AttackChancesCallback owner, TaskExecutor taskExecutor) {
        super(taskExecutor);
        this.owner = owner;
    }

    @Override
    protected void run() {
        // An incomplete call or any code other than 200 is handed to the owner's onTimeout.
        if (!success || responseCode != 200) {
            owner.onTimeout();
            return;
        }
        try {
            HousesToAttackHttp data = HttpClient.fromJson(HousesToAttackHttp.class, response);
            if (data.errorcode == 0) {
                owner.owner.showHouses(data.list);
            } else {
                // The table is emptied and centered, so the error label stands alone in the
                // middle.
                owner.owner.housesTable.clear();
                owner.owner.housesTable.center();
                owner.owner.housesTable.add(GameContext.uiTheme.createRegularLabel(
                        GameContext.translations.unknown_return_code(data.errorcode)));
            }
        } catch (Exception e) {
            // a malformed response is ignored
        }
    }
}
