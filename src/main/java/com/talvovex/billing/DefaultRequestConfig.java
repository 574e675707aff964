package com.talvovex.billing;

import com.talvovex.jarvis.http.HttpClient;

class DefaultRequestConfig extends HttpClient.RequestConfig {
    DefaultRequestConfig() {
        prefix = "";
    }
}
