/*
 * Advances the player to the next conquer upgrade once it has been approved. It then rebuilds the
 * quest list and the upgrade section so durations and reward scales use the new level, and plays
 * the upgrade particle effect on the panel.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData.Conquer;

/**
 * Applies the Conquer level upgrade to the profile and refreshes the UI.
 */
class ApplyUpgradeRunnable implements Runnable {
    final UpgradeListener listener;
    private final Profile profile;
    private final Conquer.ConquerUpgrade level;

	ApplyUpgradeRunnable(UpgradeListener listener, Profile profile, Conquer.ConquerUpgrade level) {
        this.listener = listener;
        this.profile = profile;
        this.level = level;
    }

    @Override
    public void run() {
        // Index and currentLevel move together here, matching how the ConquerScene constructor
        // derives currentLevel from this same index.
        profile.conquerLevelIndex++;
        listener.conquerScene.currentLevel = level;
        listener.conquerScene.refreshQuestList();
        listener.conquerScene.refreshUpgradeSection();
        ParticleEffectActor particleActor = new ParticleEffectActor(listener.conquerScene.particlePool.obtain());
        listener.conquerScene.panel.addActor(particleActor);
        ActorLayouts.centerInOther(particleActor, listener.conquerScene.panel);
    }
}
