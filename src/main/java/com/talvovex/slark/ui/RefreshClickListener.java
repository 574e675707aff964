/*
 * Handles a paid refresh. It reads the cost for the current paid-refresh count, and only if
 * ResourceConsumer accepts that cost as its second amount, with 0 as the first, does it redraw and
 * lay out the panel. It then advances the count, shows the next cost on the button, logs the
 * refresh and raises the profile save count.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.ResourceConsumer;

import java.util.concurrent.atomic.AtomicInteger;

class RefreshClickListener extends ChangeListener {

    final RandomShopPanel panel;
    private final AtomicInteger refreshCount;

    RefreshClickListener(RandomShopPanel panel,
            AtomicInteger refreshCount) {
        this.panel = panel;
        this.refreshCount = refreshCount;
    }

    @Override
    public void changed(ChangeEvent event,
            Actor actor) {
        // Clamping reuses the last cost once the count passes the end of the table. For example,
        // with costs [10, 20, 50], the fourth refresh (count 3) uses index 2, which is 50.
        int i =
                MathUtils.clamp(refreshCount.get(), 0,
                        panel.refreshCosts.length - 1);
        int cost = panel.refreshCosts[i].get();
        if (ResourceConsumer.tryConsumeGoldGems(
                0, cost)) {
            panel.rebuildItems();
            panel.buildVisibleItems();
            panel.layoutItems();
            if (panel.selectFirst) {
                panel.notifySelected(panel.firstButton);
            }
            refreshCount.incrementAndGet();
            i =
                    MathUtils.clamp(
                            refreshCount.get(), 0,
                            panel.refreshCosts.length - 1);
            panel.refreshButton.setSecondValue(
                    panel.refreshCosts[i].get());

            AnalyticsEvents
                    .logRandomShopRefresh(cost);
            GameContext.profile
                    .increaseSaveCount(100);
        }
    }
}
