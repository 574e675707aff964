/*
 * HTTP config that sets only the encryption key, leaving the timeouts at the base config's values.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.Http;

class ProfileRequestConfig extends Http.HttpConfig {

    ProfileRequestConfig() {
        encryptionKey = "YOUR_SECRET_KEY";
    }

}
