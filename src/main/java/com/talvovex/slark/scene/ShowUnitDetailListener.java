/*
 * Handles a click on a "choose unit" suggestion: it switches to a fresh HomeScreen, then pushes an
 * InventoryPanel opened on the unit detail for the stored id, passing 0.25 as the push argument.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ui.DetailPanel;

class ShowUnitDetailListener extends ChangeListener {

    final CampaignSuggestScene owner;

    private final String itemId;

    ShowUnitDetailListener(CampaignSuggestScene owner, String itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager.goTo(new HomeScreen());
        GameContext.sceneManager.pushScene(new InventoryPanel(DetailPanel.Kind.Unit, itemId), 0.25f);
    }

}
