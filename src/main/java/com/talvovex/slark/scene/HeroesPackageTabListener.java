package com.talvovex.slark.scene;

import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.slark.common.GameContext;

/**
 * Listens for tab switches in the shop's button bar. When the heroes packages tab becomes the new
 * tab, it refreshes the hero grid, asking for auto refresh only if a heroes package was already
 * bought.
 */
class HeroesPackageTabListener implements ActorSwitcher.Listener2 {
    final ShopScene owner;

    HeroesPackageTabListener(ShopScene owner) {
        this.owner = owner;
    }

    @Override
    public void onSwitching(ActorSwitcher.Entry oldValue, ActorSwitcher.Entry newValue) {
        // The tab is matched by its translated display name, which is the name create registers it
        // under.
        if (newValue.name.equals(GameContext.translations.heroes_packages)) {
            owner.refreshHeroes(owner.hasBoughtHeroesPackage());
        }
    }

    @Override
    public void onShown(ActorSwitcher.Entry tab) {
    }
}
