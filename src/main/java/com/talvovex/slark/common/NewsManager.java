/*
 * Fetches the news list once, downloads the images it needs, and decides which news to show. The
 * flow runs requestNews, then NewsRequest stores newsObjects and calls processNewsList, which
 * starts or cleans up image files. After that, refreshNewsToView copies the shown entries into
 * Config, and checkNewsImages or showNewsPopup push a NewsScene. Static state is shared with
 * NewsDownloadTask and NewsRequest and lasts until dispose resets it.
 */
package com.talvovex.slark.common;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.NewsHttp;
import com.talvovex.slark.scene.NewsScene;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class NewsManager {

    private static final String newsDirectory = "news/";

    /**
     * Raised before each download task is made and lowered by the task when it ends.
     */
    static int pendingDownloads = 0;

    /**
     * While true, checkNewsImages rebuilds the list and looks for a popup. It stays true only
     * after a popup or while downloads are pending.
     */
    private static boolean regainNewsToView = true;

    private static boolean newsRequested = false;

    static NewsHttp[] newsObjects = null;

    /**
     * News with priority at or above this can pop up on their own and are left out of the unviewed
     * count.
     */
    private final static int newsMinPriority = 100;

    private static final Comparator<NewsHttp> newsComparator = new NewsComparator();

    /**
     * Only a manual call rebuilds the list first; the automatic path relies on checkNewsImages
     * having just done it. Returns false without pushing a scene when nothing is queued.
     */
    private static boolean showNews(boolean manually) {
        if (manually) {
            refreshNewsToView();
        }

        if (GameContext.config.newsToView.size() > 0) {
            GameContext.sceneManager.pushScene(new NewsScene(),
                    manually ? 0.0f : 0.25f);
            return true;
        } else {
            return false;

        }
    }

    public static FileHandle getNewsFile(String nid) {
        return GameContext.platform.getExtendedLocalFile().child(StringFormat.concat(newsDirectory, nid));
    }

    /**
     * Compares canonical paths, so an id that resolves outside the news directory, for example
     * through "..", is rejected, as are null ids and ids whose path lookup throws IOException.
     */
    private static boolean isInNewsDirectory(String nid) {
        if (nid == null) {
            return false;
        }
        try {
            String base = GameContext.platform.getExtendedLocalFile().child(newsDirectory).file()
                    .getCanonicalPath();
            String path = getNewsFile(nid).file().getCanonicalPath();
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Clears the static state, so the next requestNews sends a new request.
     */
    public static void dispose() {
        pendingDownloads = 0;
        regainNewsToView = true;
        newsRequested = false;
        newsObjects = null;
    }

    /**
     * Sends at most one request until dispose, even when the response fails.
     */
    public static void requestNews() {
        if (newsRequested == false) {
            newsRequested = true;
            HttpClient.getNews(new NewsRequest(GameContext.taskExecutor));
        }
    }

    static void processNewsList() {
        if (newsObjects != null) {
            String currentCountryCode = GameContext.platform.getCountryCode();
            for (NewsHttp newsObject : newsObjects) {
                if (!isInNewsDirectory(newsObject.nid)) {
                    Log2.debug("invalid news id ", newsObject.nid);
                    continue;
                }
                // The country filter applies only when both the list and the device code exist. A
                // mismatch sets priority to -1, which sends the entry into the delete branch
                // below.
                if (newsObject.only_for_countries != null && currentCountryCode != null) {
                    boolean foundCountryCode = false;
                    for (String c : newsObject.only_for_countries) {
                        if (currentCountryCode.equalsIgnoreCase(c)) {
                            foundCountryCode = true;
                            break;
                        }
                    }
                    if (!foundCountryCode) {
                        newsObject.show_priority = -1;
                    }
                }

                // Priority 0 falls through both branches, so it neither downloads nor deletes.
                if (newsObject.show_priority > 0 && !getNewsFile(newsObject.nid).exists()) {
                    // has not exists yet
                    ++pendingDownloads;
                    FileHandle file = GameContext.platform.getExtendedLocalFile().child(
                            StringFormat.concat(newsDirectory, newsObject.nid));
                    new NewsDownloadTask(file.type(), null,
                            GameContext.executor, GameContext.taskExecutor,
                            new String[] {
                                    newsObject.image, file.path()
                            }, newsObject);

                } else if (newsObject.show_priority < 0) {
                    FileHandle fileHandle = getNewsFile(newsObject.nid);
                    if (fileHandle.exists() && !fileHandle.delete()) {
                        Log2.debug("can not delete news image ", newsObject.nid);
                    }
                    // Drops every stored trace of a hidden news entry so it cannot be shown again.
                    GameContext.config.newsToView.remove(newsObject.nid);
                    GameContext.config.newsLinkMap.remove(newsObject.nid);
                    GameContext.config.newsOtherLinkMap.remove(newsObject.nid);
                    GameContext.config.newsReshowMap.remove(newsObject.nid);
                }
            }
        }
    }

    private static void refreshNewsToView() {
        if (newsObjects != null) {
            final ArrayList<String> newsList = GameContext.config.newsToView;
            final HashMap<String, String> linkMap = GameContext.config.newsLinkMap;
            final HashMap<String, String> otherLinkMap = GameContext.config.newsOtherLinkMap;
            final HashMap<String, Integer> priorityMap = GameContext.config.newsPriorityMap;
            final HashMap<String, Integer> reshowMap = GameContext.config.newsReshowMap;

            final ArrayList<NewsHttp> newsObjectsList = new ArrayList<NewsHttp>();
            for (final NewsHttp newsObject : newsObjects) {
                if (!isInNewsDirectory(newsObject.nid)) {
                    continue;
                }
                // Only entries whose image already exists are listed, so news still downloading
                // appear on a later refresh.
                if (newsObject.show_priority > 0 && getNewsFile(newsObject.nid).exists()) {
                    newsObjectsList.add(newsObject);
                    linkMap.put(newsObject.nid, newsObject.link);
                    otherLinkMap.put(newsObject.nid, newsObject.other_link);
                    priorityMap.put(newsObject.nid, newsObject.show_priority);
                    Integer reshow = reshowMap.get(newsObject.nid);
                    // Negative reshow values mark news due to be shown again. Example: server
                    // reshow 3 with no stored value stores -3. A stored 3 stays, because 3 < 3 is
                    // false. If the server later raises reshow to 4, 3 < 4 stores -4.
                    if (reshow == null) {
                        reshowMap.put(newsObject.nid, -newsObject.reshow);
                    } else if (reshow < newsObject.reshow) {
                        reshowMap.put(newsObject.nid, -newsObject.reshow);
                    }
                }
            }
            // Orders unviewed news first, then viewed news marked for reshow, then the rest, with
            // higher show_priority first inside each group.
            Collections.sort(newsObjectsList, newsComparator);
            newsList.clear();
            for (final NewsHttp newsObject : newsObjectsList) {
                newsList.add(newsObject.nid);
            }
        }
    }

    public static boolean checkNewsImages() {
        boolean newsPopup = false;
        if (regainNewsToView) {
            refreshNewsToView();
            final ArrayList<String> newsList = GameContext.config.newsToView;
            final ArrayList<String> viewedNewsList = GameContext.config.viewedNews;
            final HashMap<String, Integer> priorityMap = GameContext.config.newsPriorityMap;
            final HashMap<String, Integer> reshowMap = GameContext.config.newsReshowMap;

            for (final String nid : newsList) {
                final Integer priority = priorityMap.get(nid);
                final Integer reshow = reshowMap.get(nid);
                final boolean alwaysOnTop = priority != null && priority >= newsMinPriority;
                // Because && binds tighter than ||, an entry is skipped if it is below
                // newsMinPriority, or if it was viewed and is not marked for reshow.
                if (alwaysOnTop == false || viewedNewsList.contains(nid)
                        && (reshow == null || reshow >= 0)) {
                    continue;
                }
                try {
                    long t0 = System.currentTimeMillis();
                    // Decoding the image as a texture checks that it loads before a popup. Either
                    // outcome breaks out of the loop, so only the first candidate is tried.
                    new Texture(getNewsFile(nid)).dispose();
                    Log2.debug("check news image by load it as texture, take",
                            System.currentTimeMillis() - t0);
                    newsPopup = true;
                    break;
                } catch (Exception e) {
                    Log2.error("news image is not correct to popup", e);
                    break;
                }
            }

            if (newsPopup) {
                showNews(false);
                regainNewsToView = true;
                return true;
            } else {
                // With no popup and no pending downloads, later calls return false at once until
                // dispose.
                regainNewsToView = pendingDownloads > 0;
                return false;
            }
        } else {
            return false;
        }
    }

    public static int countUnviewedNews() {
        final ArrayList<String> newsList = GameContext.config.newsToView;
        final ArrayList<String> viewedNews = GameContext.config.viewedNews;
        final HashMap<String, Integer> priorityMap = GameContext.config.newsPriorityMap;
        final HashMap<String, Integer> reshowMap = GameContext.config.newsReshowMap;

        int numberOfUnviewedNews = 0;

        for (final String nid : newsList) {
            final Integer priority = priorityMap.get(nid);
            final Integer reshow = reshowMap.get(nid);
            // Counts only news below newsMinPriority that are unviewed or marked for reshow.
            // Example: unviewed news with priorities 150 and 50 give a count of 1.
            final boolean alwaysOnTop = priority != null && priority >= newsMinPriority;
            if (alwaysOnTop == false
                    && (viewedNews.contains(nid) == false || (reshow != null && reshow < 0))) {
                ++numberOfUnviewedNews;
            }
        }

        return numberOfUnviewedNews;
    }

    public static boolean showNewsPopup() {
        return showNews(true);
    }

    public static FileHandle[] listNewsFiles() {
        return GameContext.platform.getExtendedLocalFile().child(newsDirectory).list();
    }

}
