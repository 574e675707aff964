/*
 * Advances the hero carousel on the boss scene when the Next button is pressed, and updates the
 * button text to match.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.slark.common.GameContext;

class RewindButtonListener extends ChangeListener {
    final BossLevelScene owner;
    private final ActorSwitcher heroCarousel;
    private final TextButton toggleButton;

    RewindButtonListener(BossLevelScene owner, ActorSwitcher heroCarousel, TextButton toggleButton) {
        this.owner = owner;
        this.heroCarousel = heroCarousel;
        this.toggleButton = toggleButton;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // After moving to the next hero, the text becomes rewind if the carousel now sits on its
        // last entry, and next otherwise.
        heroCarousel.selectNext();
        toggleButton.setText(heroCarousel.isLast()
                ? GameContext.translations.rewind
                : GameContext.translations.next);
    }
}
