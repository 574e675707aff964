/*
 * Download task for one news image. When it finishes it decrements NewsManager's shared
 * pendingDownloads counter and logs the news id with the outcome.
 */
package com.talvovex.slark.common;

import com.badlogic.gdx.Files;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.utils.FileDownloadTask;
import com.talvovex.slark.http.model.NewsHttp;

import java.util.concurrent.Executor;

class NewsDownloadTask extends FileDownloadTask {

    private final NewsHttp newsObject;

    NewsDownloadTask(Files.FileType fileType, ProgressListener listener, Executor outputThreadExecutor,
            TaskExecutor executor, String[] urls, NewsHttp newsObject) {
        super(fileType, listener, outputThreadExecutor, executor, urls);

        this.newsObject = newsObject;
    }

    @Override
    protected void onDownloadFinished(Boolean result) {
        // The decrement runs on success and on failure, matching the increment NewsManager makes
        // before creating each task. checkNewsImages keeps retrying while this counter is above
        // zero.
        --NewsManager.pendingDownloads;
        if (result) {
            Log2.debug("done download news: ", newsObject.nid);
        } else {
            Log2.debug("failed download news: ", newsObject.nid);
        }
    }
}
