package com.talvovex.warcry;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final AndroidPlatform owner;

    FocusChangeListener(AndroidPlatform owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus sets immersive mode again; losing focus does nothing.
        if (hasFocus) {
            owner.scheduleImmersiveMode();
        }
    }
}
