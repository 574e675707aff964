// Stand-in for the Google Mobile Ads SDK's AdView (a banner), which is not served here. It is an
// empty view: no ad is ever filled, each load reports ERROR_CODE_NO_FILL to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private final AdSlot slot = new AdSlot();

    public AdView(Context context) {
        super(context);
    }

    /** No ad is shown, so the size is not used. */
    public void setAdSize(AdSize adSize) {
    }

    /** No ad is requested from a server, so the unit id is not used. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        slot.listener = listener;
    }

    public void loadAd(AdRequest request) {
        slot.load();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        slot.listener = null;
    }
}
