package com.talvovex.slark.common;

import com.talvovex.slark.http.model.NewsHttp;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Order: unviewed first, then viewed items marked for reshow, then other viewed items. Within each
 * group, higher show_priority comes first. A missing reshow entry counts as 0, which means not
 * reshown.
 */
class NewsComparator implements Comparator<NewsHttp> {
    @Override
    public int compare(NewsHttp o1, NewsHttp o2) {
        final boolean o1Viewed = GameContext.config.viewedNews.contains(o1.nid);
        final boolean o2Viewed = GameContext.config.viewedNews.contains(o2.nid);

        if (o1Viewed && o2Viewed) {
            HashMap<String, Integer> reshowMap = GameContext.config.newsReshowMap;
            Integer o1Reshow = reshowMap.get(o1.nid);
            Integer o2Reshow = reshowMap.get(o2.nid);
            if (o1Reshow == null) {
                o1Reshow = 0;
            }
            if (o2Reshow == null) {
                o2Reshow = 0;
            }

            if (o1Reshow < 0 && o2Reshow < 0) {
                // both o1 and o2 need to be reshown
                return o2.show_priority - o1.show_priority;
            } else if (o1Reshow < 0) {
                // give lower order to o2
                return -1;
            } else if (o2Reshow < 0) {
                // give lower order to o1
                return 1;
            } else {
                // if both o1 and o2 are already viewed
                return o2.show_priority - o1.show_priority;
            }
        } else if (o1Viewed) {
            // give lower order to o1
            return 1;
        } else if (o2Viewed) {
            // give lower order to o2
            return -1;
        } else {
            return o2.show_priority - o1.show_priority;
        }
    }
}
