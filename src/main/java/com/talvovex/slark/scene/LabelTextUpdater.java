/*
 * Writes the text returned by the HTTP message request into the boss scene's message label, using
 * the returned text whether the request reports success or failure.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.slark.dynamic.DynamicData;

class LabelTextUpdater implements DynamicData.HttpMessage.PurchaseCallback {
    final BossLevelScene owner;
    private final Label label;

    LabelTextUpdater(BossLevelScene owner, Label label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onPurchaseSuccess(String content) {
        label.setText(content);
    }

    @Override
    public void onPurchaseFailure(String content) {
        label.setText(content);
    }
}
