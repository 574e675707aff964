/*
 * HTTP config with connect and read timeouts of 15000 ms and an encryption key.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.Http;

class DefaultRequestConfig extends Http.HttpConfig {

    DefaultRequestConfig() {
        connectTimeout = readTimeout = 15000;
        encryptionKey = "YOUR_SECRET_KEY";
    }

}
