/*
 * A package-private Http.HttpConfig subclass that overrides nothing and adds nothing.
 */
package com.talvovex.billing;

import com.talvovex.jarvis.http.Http;

class DefaultRequestConfig extends Http.HttpConfig {
    DefaultRequestConfig() {
    }
}
