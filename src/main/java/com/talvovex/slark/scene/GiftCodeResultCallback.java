/*
 * Acts on the version check that runs before a gift code is redeemed. An up-to-date client, or a
 * mismatch that is not approved, redeems the code on the scene. An approved mismatch asks for an
 * update, and a failed check reports no connection.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.GameVersionCallback;

class GiftCodeResultCallback implements GameVersionCallback {
    final GiftCodeDialogCallback parent;
    private final String result;

    GiftCodeResultCallback(GiftCodeDialogCallback parent, String result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onVersionMismatch(boolean approved, boolean criticalDiff) {
        if (approved) {
            UiHelper.showAutoToast(GameContext.translations.need_update_game_application_to_continue);
        } else {
            onUpToDate();
        }
    }

    @Override
    public void onUpToDate() {
        this.parent.parent.host.redeemGiftCode(this.result);
    }

    @Override
    public void onVersionCheckFailed() {
        UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
    }
}
