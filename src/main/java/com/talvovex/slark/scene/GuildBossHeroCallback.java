/*
 * Receives the hero chosen for one of the first two guild boss slots. Picking the slot's current
 * hero again empties it, another hero replaces it, and a null pick leaves it unchanged.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;

class GuildBossHeroCallback implements Callback<String> {
    final GuildBossHeroPickListener listener;
    private final String currentLid;
    private final int index;

    GuildBossHeroCallback(GuildBossHeroPickListener listener, String currentLid, int index) {
        this.listener = listener;
        this.currentLid = currentLid;
        this.index = index;
    }

    @Override
    public void accept(Object sender, String lid) {
        if (lid != null) {
            if (lid.equals(currentLid)) {
                listener.scene.selectHero(index, null);
            } else {
                listener.scene.selectHero(index, lid);
            }
        }
        // Runs on every return from the chooser, whether or not a hero was picked.
        listener.scene.restoreSelectedHeroes();
    }
}
