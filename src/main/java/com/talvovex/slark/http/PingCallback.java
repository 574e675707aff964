/*
 * Receives the outcome of a ping: valid, invalid, or error.
 */
package com.talvovex.slark.http;

public interface PingCallback {
   void onValid();
   void onInvalid();
   void onError();
}
