/*
 * Click listener for an item in a combination list. A click passes the item's tag to
 * ProfileRewards.showHeroLocation, and the listener does nothing else.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.dynamic.DynamicData.CombinationItem;
import com.talvovex.slark.helper.ProfileRewards;

class ItemClickListener extends ClickListener {

    final CombinationListTask owner;

    private final CombinationItem item;

    ItemClickListener(CombinationListTask owner, CombinationItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ProfileRewards.showHeroLocation(item.tag);
    }
}
