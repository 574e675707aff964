/*
 * Handles the server time reply for the key regen cooldown. Once the cooldown since startTime has
 * passed, the key counter is raised to its cap. Otherwise the scene's key timer shows the seconds
 * left. Either way the key count is refreshed, and a timeout fails the scene.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.slark.http.ServerTimeCallback;

import java.util.concurrent.TimeUnit;

class BossPartyCooldownCallback implements ServerTimeCallback {
    final BossPartyScene scene;
    private final SimpleEncryptedInteger[] keys;
    private final long startTime;
    private final EncryptedInt counter;

    BossPartyCooldownCallback(BossPartyScene scene, SimpleEncryptedInteger[] keys,
                              long startTime, EncryptedInt counter) {
        this.scene = scene;
        this.keys = keys;
        this.startTime = startTime;
        this.counter = counter;
    }

    @Override
    public void onTimeout() {
        scene.fail();
    }

    @Override
    public void onServerTime(long serverNow) {
        // keys[1] is read as hours; for example 4 becomes 14,400,000 ms.
        long cooldown = TimeUnit.HOURS
                .toMillis(keys[1].get());
        if (startTime <= serverNow - cooldown) {
            int max = keys[0].get();
            // The counter is only ever raised, so a count already at or above keys[0] is left as
            // it is.
            if (counter.get() < max) {
                counter.set(max);
            }
        } else {
            // With a 4 h cooldown and startTime 1,000,000 ms before serverNow, this sets 13,400
            // seconds.
            scene.keyTimer.setRemainingSeconds(TimeUnit.MILLISECONDS
                    .toSeconds(cooldown
                            - (serverNow - startTime)));
        }
        scene.refreshKeyCount();
    }
}
