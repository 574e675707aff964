/*
 * Keeps which ping callback fired last in a volatile string that the test polls; it stays null
 * until an answer arrives.
 */
package com.talvovex.slark.http;

/**
 * Records how the last ping ended.
 */
class PingOutcome implements PingCallback {
    volatile String outcome = null;

    @Override
    public void onValid() {
        outcome = "valid";
    }

    @Override
    public void onInvalid() {
        outcome = "invalid";
    }

    @Override
    public void onError() {
        outcome = "error";
    }
}
