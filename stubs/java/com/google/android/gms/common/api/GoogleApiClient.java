// Stand-in for Google Play services' GoogleApiClient, which is not served here. It behaves as on a
// device without Play services: it never connects, and each connect() reports a failed connection
// without a resolution to the failure listeners, on the main thread, after the call returns.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final ArrayList<OnConnectionFailedListener> failedListeners =
                new ArrayList<OnConnectionFailedListener>();

        public Builder(Context context) {
        }

        /** Kept by the real client; never called here, since no connection is made. */
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(failedListeners);
        }
    }

    private final ArrayList<OnConnectionFailedListener> failedListeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connecting;

    GoogleApiClient(ArrayList<OnConnectionFailedListener> failedListeners) {
        this.failedListeners = failedListeners;
    }

    public void connect() {
        if (connecting) {
            return;
        }
        connecting = true;
        handler.post(new ConnectionFailure(this));
    }

    public void disconnect() {
        connecting = false;
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /**
     * Ends a connect attempt with SERVICE_MISSING. An attempt cut short by disconnect reports
     * nothing.
     */
    void failConnection() {
        if (!connecting) {
            return;
        }
        connecting = false;
        ConnectionResult result = new ConnectionResult(ConnectionResult.SERVICE_MISSING);
        for (int i = 0; i < failedListeners.size(); i++) {
            failedListeners.get(i).onConnectionFailed(result);
        }
    }
}
