package com.talvovex.slark.http;

import com.talvovex.jarvis.http.config.RequestConfig;

/**
 * Sets only the secret key, unlike DefaultRequestConfig, which also sets a 15000 ms timeout.
 */
class ProfileRequestConfig extends RequestConfig {

    ProfileRequestConfig() {
        secretKey = "YOUR_SECRET_KEY";
    }

}
