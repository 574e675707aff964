/*
 * Forwards each change event from the upgrade button to the screen's upgradeHero, which spends
 * gold and upgrades only if the cost can be paid.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class UpgradeClickListener extends ChangeListener {
    final HeroUpgradeScreen screen;

    UpgradeClickListener(HeroUpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, final Actor actor) {
        screen.upgradeHero();
    }
}
