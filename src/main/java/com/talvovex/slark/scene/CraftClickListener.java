/*
 * Starts a craft when the craft control changes. If no craft is running and at least one unit of
 * currency is selected, it disables the craft button, refocuses navigation and asks the server for
 * the time. The listener holds the shared counters, the slot list and the callbacks only to hand
 * them to CraftRequestCallback, which either does the actual start or re-enables the button.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.ui.TripleStatButton;

import java.util.ArrayList;

class CraftClickListener extends ChangeListener {

    final CraftingScene window;
    private final EncryptedInt selectedCount;
    private final TripleStatButton craftButton;
    private final TripleStatButton spinner;
    private final EncryptedInt craftingCost;
    private final ArrayList slotList;
    private final EncryptedInt craftingDuration;
    private final Runnable onStarted;

    CraftClickListener(CraftingScene window, EncryptedInt selectedCount, TripleStatButton craftButton, TripleStatButton spinner,
                       EncryptedInt craftingCost, ArrayList list, EncryptedInt craftingDuration, Runnable onStarted) {
        this.window = window;
        this.selectedCount = selectedCount;
        this.craftButton = craftButton;
        this.spinner = spinner;
        this.craftingCost = craftingCost;
        this.slotList = list;
        this.craftingDuration = craftingDuration;
        this.onStarted = onStarted;
    }

    @Override
    public void changed(
            com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent event,
            Actor actor ) {
        // A running craft or a zero selection makes the event do nothing.
        if (!window.isCrafting && selectedCount.get() > 0) {
            // The button stays disabled until CraftRequestCallback enables it again, either on a
            // timeout or when the gold cost can't be paid.
            craftButton.setDisabled(true);
            window.focusNavigator.refocus();
            HttpClient.requestServerTime(window.requestQueue, new CraftRequestCallback(this, spinner, craftingCost, slotList, selectedCount, craftingDuration, onStarted, craftButton));
        }
    }

}
