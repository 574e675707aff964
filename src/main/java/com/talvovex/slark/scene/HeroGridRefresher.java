/*
 * Rebuilds the heroes package slot row from the grid's current selection and puts it into the
 * container, replacing the previous table.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Container;

class HeroGridRefresher implements Runnable {
    final ShopScene owner;
    private final Container container;

    HeroGridRefresher(ShopScene owner, Container container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void run() {
        container.setActor(owner.buildHeroSlots(owner.heroGrid.getSelectedEntries()));
    }
}
