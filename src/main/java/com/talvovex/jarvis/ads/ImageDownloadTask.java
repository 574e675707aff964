/*
 * Downloads the ad image through FileDownloadTask. AdDataHandler passes the image URL and the
 * cache file path as the urls arguments.
 */
package com.talvovex.jarvis.ads;

import com.badlogic.gdx.Files;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.utils.FileDownloadTask;

import java.util.concurrent.Executor;

class ImageDownloadTask extends FileDownloadTask {
    final AdDataHandler fetchTask;

    ImageDownloadTask(final AdDataHandler fetchTask,
                      final Files.FileType fileType, final FileDownloadTask.ProgressListener listener,
                      final Executor executor, final TaskExecutor callbackExecutor,
                      final String... urls) {
        super(fileType, listener, executor, callbackExecutor, urls);
        this.fetchTask = fetchTask;
    }

    @Override
    protected void onDownloadFinished(Boolean result) {
        // Only logs the outcome; the image is shown at a later showWithListener call.
        Log2.info("download example ads image result: ", result);
    }
}
