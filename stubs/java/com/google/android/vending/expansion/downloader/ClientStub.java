// Part of the APK expansion downloader stand-in (the library is not served here): a client stub
// with no service to connect to. Messages sent to its messenger are dropped.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

class ClientStub implements IStub {

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()));

    @Override
    public Messenger getMessenger() {
        return messenger;
    }

    @Override
    public void connect(Context context) {
    }

    @Override
    public void disconnect(Context context) {
    }
}
