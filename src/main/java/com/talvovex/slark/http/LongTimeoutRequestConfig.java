/*
 * HTTP config setting both the connect and read timeouts to 15000 ms; no encryption key is set
 * here.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.Http;

class LongTimeoutRequestConfig extends Http.HttpConfig {

    LongTimeoutRequestConfig() {
        connectTimeout = readTimeout = 15000;
    }
}
