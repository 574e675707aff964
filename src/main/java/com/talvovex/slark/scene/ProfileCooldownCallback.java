/*
 * Enables or disables the fight button from the server time and the profile's last lose time.
 * After the lose cooldown the stored time is cleared and the button label is rebuilt. During the
 * cooldown the button is emptied and disabled, and a countdown shows the seconds left. A timeout
 * fails the scene.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.http.ServerTimeCallback;

import java.util.concurrent.TimeUnit;

class ProfileCooldownCallback implements ServerTimeCallback {
    final BossPartyScene scene;
    private final Profile profile;

    ProfileCooldownCallback(BossPartyScene scene, Profile profile) {
        this.scene = scene;
        this.profile = profile;
    }

    @Override
    public void onTimeout() {
        scene.fail();
    }

    @Override
    public void onServerTime(long serverNow) {
        // loseCooldown is in seconds; for example 600 becomes 600,000 ms.
        long loseCooldown = TimeUnit.SECONDS
                .toMillis(scene.bossPartyConfig.loseCooldown.get());
        if (profile.lastTimeLoseBossParty <= serverNow
                - loseCooldown) {
            // Clearing to 0 makes later checks pass for any server time at least one cooldown
            // long.
            profile.lastTimeLoseBossParty = 0;
            scene.fightButton.setDisabled(false);
            scene.fightButton.clearChildren();
            scene.fightButton.add(scene.buildFightButtonLabel());
            scene.fightCooldownLabel.setVisible(false);
        } else {
            scene.fightButton.setDisabled(true);
            scene.fightButton.clearChildren();
            scene.fightCooldownLabel.setVisible(true);
            // With a 600 s cooldown and a loss 200,000 ms ago, this shows 400 seconds.
            scene.fightCooldownLabel
                    .setRemainingSeconds(TimeUnit.MILLISECONDS
                            .toSeconds(loseCooldown
                                    - (serverNow - profile.lastTimeLoseBossParty)));
        }
    }
}
