/*
 * Parses the ad reply and records it on the banner. The reply is expected as LINK_START, key,
 * LINK_END, BANNER_START, image URL, BANNER_END. For example,
 * <link><![CDATA[K]]></link><banner><![CDATA[U]]></banner> gives imageKey K and imageUrl U. The
 * handler then points imageFile at a cacheDir file named from U and creates a download only when
 * that file is missing.
 */
package com.talvovex.jarvis.ads;

import com.talvovex.jarvis.crypto.CryptoUtils;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.http.HttpConstants;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class AdDataHandler extends HttpCallback {

    final AdBanner banner;

    AdDataHandler(final AdBanner banner,
                  final TaskExecutor taskExecutor) {
        super(taskExecutor);
        this.banner = banner;
    }

    @Override
    protected void run() {
        // A failed or non-success reply is only logged; no new fetch is made.
        if (!success || responseCode != HttpConstants.SUCCESS_CODE) {
            Log2.debug("can not get example ads");
            return;
        }
        int linkEnd = response.indexOf(LINK_END);
        if (linkEnd == -1) {
            Log2.warning("example ads data is broken: ", response);
            // When a marker is missing, a new fetch is requested right away, which also clears the
            // banner's fields.
            banner.fetchAds();
        } else {
            String imageKey = response.substring(LINK_START.length(), linkEnd);
            String prefix = LINK_START + imageKey + LINK_END + BANNER_START;
            int bannerEnd = response.indexOf(BANNER_END);
            if (bannerEnd == -1) {
                Log2.warning("example ads data is broken: ", response);
                banner.fetchAds();
            } else {
                // The URL starts after the whole prefix and ends at BANNER_END.
                String imageUrl = response.substring(prefix.length(), bannerEnd);
                // The same URL always maps to the same file name, so an ad that repeats reuses the
                // cached image.
                String fileName = CryptoUtils.md5Hex(imageUrl);
                banner.imageFile = banner.cacheDir.child(fileName);
                banner.imageKey = imageKey;
                if (!banner.imageFile.exists()) {
                    new ImageDownloadTask(this, banner.cacheDir.type(), null, banner.executor, executor, imageUrl, banner.imageFile.path());
                }
            }
        }
    }

    private final static String LINK_START = "<link><![CDATA[";
    private final static String LINK_END = "]]></link><banner>";
    private final static String BANNER_START = "<![CDATA[";
    private final static String BANNER_END = "]]></banner>";
}
