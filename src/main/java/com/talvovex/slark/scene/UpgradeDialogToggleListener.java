/*
 * Handles a click on a hero upgrade suggestion. If the scene manager already holds a HomeScreen,
 * the suggestion panel is simply closed. Otherwise a new HomeScreen is created and the manager
 * goes to it.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class UpgradeDialogToggleListener extends ChangeListener {

    final CampaignSuggestScene owner;

    UpgradeDialogToggleListener(CampaignSuggestScene owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        HomeScreen homeScreen = (HomeScreen) GameContext.sceneManager.findScene(HomeScreen.class);
        boolean justClosed = true;
        if (homeScreen == null) {
            homeScreen = new HomeScreen();
            justClosed = false;
        }
        // justClosed is true only when findScene returned an existing HomeScreen.
        if (justClosed) {
            // Just close the dialog
            owner.close();
        } else {
            GameContext.sceneManager.goTo(homeScreen);
        }
    }

}
