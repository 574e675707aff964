/*
 * Continues the panel's init() once the server time request ends. On a timeout the content shows
 * an error label and a retry button that runs init() again. When a time arrives, the elapsed
 * seconds since the last automatic redraw are compared with the interval. If the interval has
 * passed, the items are redrawn, the profile is saved and the countdown starts over. In both cases
 * the items are then laid out and the refresh button is enabled.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.ServerTimeCallback;

import java.util.concurrent.TimeUnit;

class RefreshCallback implements ServerTimeCallback {

    final RandomShopPanel panel;

    RefreshCallback(RandomShopPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onTimeout() {
        Button retryButton =
                GameContext.uiTheme
                        .createPrimaryButton(GameContext.translations.retry);

        panel.contentTable.clear();
        panel.contentTable.center();
        panel.contentTable
                .add(GameContext.uiTheme
                        .createRegularLabel(GameContext.translations.can_not_connect_to_server));
        panel.contentTable.row().spaceTop(10);
        panel.contentTable.add(retryButton);
        retryButton
                .addListener(
                        new RetryClickListener(
                                this));
        panel.notifyListener(retryButton);
    }

    @Override
    public void onServerTime(long currentTime) {
        // Milliseconds between the server time and the stored redraw time, truncated to whole
        // seconds. For example, 3,725,000 ms gives 3725 s, and with an interval of 3600 this
        // triggers a redraw.
        long elapsedSeconds =
                TimeUnit.MILLISECONDS
                        .toSeconds(currentTime
                                - panel.lastAutoRefreshTime
                                        .get());
        if (elapsedSeconds >= panel.refreshInterval
                .get()) {
            panel.lastAutoRefreshTime
                    .set(currentTime);
            panel.rebuildItems();
            GameContext.profileStorage
                    .save();
            panel.refreshTimer
                    .setRemainingSeconds(panel.refreshInterval
                            .get());
        } else {
            // Otherwise the countdown shows the time left; for example, an interval of 3600 with
            // 600 s elapsed leaves 3000.
            panel.refreshTimer
                    .setRemainingSeconds(panel.refreshInterval
                            .get()
                            - elapsedSeconds);
        }
        panel.buildVisibleItems();
        panel.layoutItems();
        if (panel.selectFirst) {
            panel.notifySelected(panel.firstButton);
        }
        panel.refreshButton.setDisabled(false);
    }
}
