// Stand-in for AdColony's rewarded video ad, which is not served here. No ad is ever ready, so it
// is never shown and its listener is never called.
package com.jirbo.adcolony;

public class AdColonyV4VCAd {

    public boolean isReady() {
        return false;
    }

    /** The listener is not kept: with no ad to show, there is nothing to tell it. */
    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        return this;
    }

    /** Does nothing: there is no ad to show. */
    public void show() {
    }
}
