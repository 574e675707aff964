/*
 * Receives the hero chosen for one boss-party slot and writes it back to the scene. Picking the
 * slot's current hero again empties the slot, another hero replaces it, and a null pick leaves the
 * slot unchanged.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;

class BossHeroPickCallback implements Callback<String> {
    final BossHeroPickListener listener;
    private final String currentLid;
    private final int index;

    BossHeroPickCallback(BossHeroPickListener listener, String currentLid, int index) {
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
        // Runs even when nothing was picked, so the slots are restored after every return from the
        // chooser.
        listener.scene.restoreSelectedHeroes();
    }
}
