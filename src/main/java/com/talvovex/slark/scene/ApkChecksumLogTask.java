/*
 * Writes one debug log line whose value comes from GameContext.platform.getPushToken(); it changes
 * no state.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.GameContext;

class ApkChecksumLogTask implements Runnable {
	final SplashScene owner;
	ApkChecksumLogTask(SplashScene owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log2.debug("android apk checksum: ", GameContext.platform.getPushToken());
    }
}
