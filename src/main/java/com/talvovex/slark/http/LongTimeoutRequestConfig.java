package com.talvovex.slark.http;

import com.talvovex.jarvis.http.config.RequestConfig;

/**
 * Sets the 15000 ms timeout only, with no secret key.
 */
class LongTimeoutRequestConfig extends RequestConfig {

    LongTimeoutRequestConfig() {
        timeoutMillis = 15000;
    }
}
