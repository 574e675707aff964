/*
 * Forwards a select button's change event to HeroPackageList.toggle for its hero entry. It passes
 * the callback the list holds at that moment. Unchecks that toggle makes itself also come back
 * through here.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;

class HeroPackageSelectListener extends ChangeListener {

    final HeroPackageList owner;
    private final CampaignEntry entry;
    private final Button button;

    HeroPackageSelectListener(HeroPackageList owner, CampaignEntry entry, Button button) {
        this.owner = owner;
        this.entry = entry;
        this.button = button;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        owner.toggle(entry, button, owner.callback);
    }
}
