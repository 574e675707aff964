package com.talvovex.slark.http;

import com.talvovex.jarvis.http.config.RequestConfig;

/**
 * 15000 ms timeout plus the secret key; ProfileRequestConfig sets only the key.
 */
class DefaultRequestConfig extends RequestConfig {

    DefaultRequestConfig() {
        timeoutMillis = 15000;
        secretKey = "YOUR_SECRET_KEY";
    }

}
