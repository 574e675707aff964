// Stand-in for the client stub of Google's APK expansion file downloader library, which is not
// served here: the client's end of the link to the download service.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Messenger;

public interface IStub {

    Messenger getMessenger();

    void connect(Context context);

    void disconnect(Context context);
}
