/*
 * Completes a craft start once the server time arrives. It moves focus to the spinner and tries to
 * spend the gold cost. If that succeeds, it stores the timezone-adjusted time as the start, moves
 * each equipment in the slots from the profile inventory into the scene's held list, and copies
 * the selected currency and duration into the scene. It then flags the scene as crafting, runs the
 * start action, clears the pending set and, for gem crafts with the platform's Play Games flag
 * set, updates two achievements. On a timeout or a failed payment, the craft button is enabled
 * again.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.ui.TripleStatButton;
import com.talvovex.slark.ui.UnitSlot;
import com.talvovex.slark.dynamic.DynamicData;

import java.util.ArrayList;

class CraftRequestCallback implements ServerTimeCallback {

    final CraftClickListener outer;
    private final TripleStatButton spinner;
    private final EncryptedInt craftingCost;
    private final ArrayList slotList;
    private final EncryptedInt selectedCount;
    private final EncryptedInt craftingDuration;
    private final Runnable onStarted;
    private final TripleStatButton craftButton;

    CraftRequestCallback(CraftClickListener craftClickListener, TripleStatButton spinner, EncryptedInt craftingCost, ArrayList list, EncryptedInt selectedCount, EncryptedInt craftingDuration, Runnable onStarted, TripleStatButton craftButton) {
        this.outer = craftClickListener;
        this.spinner = spinner;
        this.craftingCost = craftingCost;
        this.slotList = list;
        this.selectedCount = selectedCount;
        this.craftingDuration = craftingDuration;
        this.onStarted = onStarted;
        this.craftButton = craftButton;
    }

    @Override
    public void onTimeout() {
        UiHelper.showAutoToast(GameContext.translations.require_internet_to_craft);
        craftButton.setDisabled(false);
    }

    @Override
    public void onServerTime(long time) {
        outer.window.focusNavigator.focusActor(spinner);
        // Gold is spent only here, after the time reply, so a timeout costs nothing.
        if (ResourceConsumer.tryConsumeGold(craftingCost.get())) {
            time = DailyTimeUtil.applyTimezoneOffset(time);

            Profile profile = GameContext.profile;
            // Clearing first keeps equipment from an earlier craft out of the list. Empty slots
            // are skipped, so only filled ones leave the inventory.
            outer.window.craftingEquipments.clear();
            for (int i = 0, n = slotList.size(); i < n; i++) {
                DynamicData.Equipment dynamicData = (DynamicData.Equipment)((UnitSlot)slotList.get(i)).getTarget();
                if (dynamicData != null) {
                    outer.window.craftingEquipments.add(dynamicData.lid);
                    profile.inventory.remove(dynamicData.lid);
                }
            }
            // These scene counters are what the cancel, finish and timer code read later.
            outer.window.craftingCurrency.set(selectedCount.get());
            outer.window.craftingDuration.set(craftingDuration.get());

            // The start time is stored in the same offset-adjusted form that the timer callbacks
            // subtract from their own adjusted server time.
            outer.window.setCraftingStartTime(time);

            outer.window.setNeedToShowCraftingStatus(true);
            outer.window.isCrafting = true;
            // isCrafting is set before the start action runs, so that action sees the craft as
            // running.
            onStarted.run();
            outer.window.pendingCraft.clear();

            if (outer.window.type == CraftingScene.CraftingType.Gems && GameContext.platform.playGamesEnabled) {
                GameContext.platform.getSocialService().unlockAchievement(GameContext.platform.linkK);
                GameContext.platform.getSocialService().incrementAchievement(GameContext.platform.linkL);
            }
        } else {
            craftButton.setDisabled(false);
        }
    }

}
