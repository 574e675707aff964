/*
 * Explains a dead craft button. On a click, it shows a toast asking for more equipment only when
 * the button is disabled and no currency is selected. A click on an enabled button, or on one
 * disabled for another reason such as a pending request, shows nothing.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ui.TripleStatButton;

class DisabledCraftClickListener extends ClickListener {

    final CraftingScene window;
    private final TripleStatButton craftButton;
    private final EncryptedInt selectedCount;

    DisabledCraftClickListener(CraftingScene window, TripleStatButton craftButton, EncryptedInt selectedCount) {
        this.window = window;
        this.craftButton = craftButton;
        this.selectedCount = selectedCount;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (craftButton.isDisabled() && selectedCount.get() <= 0) {
            UiHelper.showAutoToast(GameContext.translations.add_valuable_or_more_equipments_to_craft);
        }
    }

}
