/*
 * Concrete activity that fills in the base activity's hooks. It builds an AndroidPlatform with
 * LocalNotificationService, uses GameConfig2 as the config, and names
 * MyApkExpansionDownloaderService as the expansion service.
 */
package com.talvovex.warcry;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class WarCryActivity extends WarCryActivityCommon {
    @Override
    protected AndroidPlatform createGame(AndroidApplicationConfiguration gameConfiguration,
                                         BaseConfig config) {
        return new AndroidPlatform(gameConfiguration, config, this, LocalNotificationService.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called from the base constructor, before any field of this subclass is initialized.
     */
    @Override
    protected BaseConfig createConfig() {
        return new GameConfig2();
    }

    @Override
    protected Class<?> getExpansionServiceClass() {
        return MyApkExpansionDownloaderService.class;
    }
}
