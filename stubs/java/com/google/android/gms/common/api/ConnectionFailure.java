// Part of the GoogleApiClient stand-in (Google Play services is not served here): reports the
// failed connection of one connect() call on the main thread.
package com.google.android.gms.common.api;

class ConnectionFailure implements Runnable {

    final GoogleApiClient client;

    ConnectionFailure(GoogleApiClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.failConnection();
    }
}
