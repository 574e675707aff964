/*
 * Prunes the saved map of downloaded dynamic data versions and finds the newest version still
 * usable on disk. Entries at or below the bundled pack version are removed along with their files.
 * Versions above the pack are then walked upward while each one is a hole, is marked to skip
 * hashing, or has a file whose hash matches. The last version of that unbroken run goes to
 * VersionCommitTask, which saves it and starts the server check.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.files.FileHandle;
import com.talvovex.jarvis.crypto.CryptoUtils;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;

import java.util.HashMap;

class ChecksumCleanupTask implements Runnable {
    final DynamicDataScene scene;
    private final int version;

    ChecksumCleanupTask(DynamicDataScene scene, int version) {
        this.scene = scene;
        this.version = version;
    }

    @Override
    public void run() {
        HashMap<Integer, String> checksumMap = GameContext.config.externalDynamicDataChecksumMap;

        if (checksumMap == null) {
            throw new RuntimeException("null checksum map");
        }
        
        // The saved version is not newer than the bundled pack, so those downloads are superseded.
        // With version 5, for example, the loop removes keys 5, 4, 3 and so on, deleting each
        // file, until it reaches a key that is missing.
        if (GameConfig.PACK_VERSION >= version) {
            // remove downloaded data of old versions
            int versionToRemove = version;
            while (checksumMap.remove(versionToRemove) != null) {
                FileHandle file = scene.externalDir.child("dynamic-data-v" + versionToRemove);
                if (file != null && file.exists()) {
                    if (!file.delete()) {
                        Log2.warning("can not remove old update dynamic data v" + versionToRemove);
                    }
                }
                
                versionToRemove--;
            }
        }
        
        // check all valid downloaded bundle
        int verToCheck = GameConfig.PACK_VERSION;
        // Example: with pack 5 and a map of {6: hash of the v6 file, 7: "hole", 8: hash whose file
        // is gone}, 6 and 7 pass and 8 is removed. The walk ends with verToCheck at 8, so version
        // 7 is committed; with no key 6, the pack version itself is committed.
        do {
            verToCheck++;
            
            String excectedChecksum = checksumMap.get(verToCheck);
            boolean pass = false;
            if (excectedChecksum != null) {
                if (excectedChecksum.equals("ignore_checksum") ||
                        excectedChecksum.equals("hole")) {
                    pass = true;
                } else {
                    FileHandle file = scene.externalDir.child("dynamic-data-v" + verToCheck);
                    if (file != null && file.exists()) {
                        long ms = System.currentTimeMillis();
                        String actualChecksum = CryptoUtils.hashFile(file.file(), false);
                        Log2.debug("checksum external dynamic data v",
                                verToCheck, " take: ", (System.currentTimeMillis() - ms));
                        
                        if (actualChecksum != null &&
                                actualChecksum.equals(excectedChecksum)) {
                            pass = true;
                        }
                    }

                    // A failed entry is dropped so later runs stop trusting it, while a key that
                    // is simply absent only ends the walk.
                    if (!pass) {
                        checksumMap.remove(verToCheck);
                    }
                }
            }
            
            if (!pass) {
                break;
            }
        } while (true);

        // Go to next task
        new VersionCommitTask(this, scene.taskRunner, verToCheck - 1).run();
    }
}
