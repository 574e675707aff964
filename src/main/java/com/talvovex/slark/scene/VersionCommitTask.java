/*
 * Stores the version ChecksumCleanupTask found to be the newest intact one, then asks the server
 * for its version list through a new VersionCheckTask.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;

class VersionCommitTask extends Task {
    final ChecksumCleanupTask parent;

    private final int newVersion;
    VersionCommitTask(ChecksumCleanupTask parent, TaskExecutor taskRunner, int newVersion) {
        super(taskRunner);
        this.parent = parent;
        this.newVersion = newVersion;
    }

    @Override
    protected void run() {
        // VersionCheckTask compares the server's versions with this value, so only newer versions
        // get downloaded.
        GameContext.config.dynamicDataVersion = newVersion;
        GameContext.configStorage.save();
        
        HttpClient.getDynamicDataVersions(parent.scene.new VersionCheckTask());
    }
}
