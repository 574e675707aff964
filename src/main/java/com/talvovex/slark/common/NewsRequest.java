package com.talvovex.slark.common;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.NewsHttp;

class NewsRequest extends HttpCallback {

    NewsRequest(TaskExecutor executor) {
        super(executor);
    }

    /**
     * Only a success 200 response is used. If parsing throws, newsObjects is unchanged; if
     * processNewsList throws, the new array stays. Both errors are only logged.
     */
    @Override
    protected void run() {
        if (success) {
            if (responseCode != 200) {
                return;
            }

            try {
                NewsManager.newsObjects = HttpClient.fromJson(NewsHttp[].class, NewsHttp.class,
                        response);
                NewsManager.processNewsList();
            } catch (Exception e) {
                Log2.error("get news error", e);
            }
        }
    }
}
