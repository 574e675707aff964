package com.talvovex.warcry;

import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final AndroidPlatform owner;

    SystemUiVisibilityListener(AndroidPlatform owner) {
        this.owner = owner;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Any change in system UI visibility asks the owner to set immersive mode again.
        owner.scheduleImmersiveMode();
    }
}
