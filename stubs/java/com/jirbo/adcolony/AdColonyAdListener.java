// Stand-in for AdColony's ad listener, which is not served here: told when a video ad attempt is
// over, and whether the video was shown. The AdColony stand-in shows no ads, so it is never called.
package com.jirbo.adcolony;

public interface AdColonyAdListener {

    void onAdColonyAdAttemptFinished(boolean shown);
}
