/*
 * Shows a configured purchase offer over the current screen: a 50% black backdrop, a centered
 * background image and one button per configured slot. create reads its textures from the bag that
 * getFraction loads, so getFraction must have been called with isFirstCall true before create, and
 * dispose releases that bag. Clicking the backdrop closes the scene. A slot button starts a
 * purchase only when its pack is found in the dynamic IAP data.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.IapAds.IapAdsShow;
import com.talvovex.slark.dynamic.DynamicData.IapAds.GoldGemPurchaseOrder;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.dialog.AnimatedScreen;

/**
 * Overlay that offers ad-linked purchase packs. Its textures are loaded into assets by getFraction,
 * not by createResources.
 */
public class IapAdsScene extends AnimatedScreen {

    private final IapAdsShow config;

    /**
     * Null until the first getFraction call; create and dispose both read it.
     */
    private ResourceBag assets;

    public IapAdsScene(IapAdsShow config) {
        this.config = config;
    }

    @Override
    public void create() {
        super.create();

        // The backdrop fills the stage, is tinted black at half alpha, and closes the scene when
        // clicked, because BackClickListener calls onBackPressed.
        Image blank = new Image(GameContext.uiTheme.getBlankDrawable());
        blank.setFillParent(true);
        blank.setColor(0f, 0f, 0f, 0.5f);
        stage.addActor(blank);
        blank.addListener(new BackClickListener(this));

        Image image = new Image(assets.getResourceAs(config.background, TextureRegion.class));
        stage.addActor(image);
        ActorLayouts.centerIn(image, stage);

        for (IapAdsShow.IapAdsButton button : config.buttons) {
            Button btn = GameContext.uiTheme.createButton(
                    assets.getResourceAs(button.normal, TextureRegion.class),
                    assets.getResourceAs(button.pressed, TextureRegion.class));
            // Slot x and y are offsets from the background image's position, e.g. an image at
            // (100, 50) and a slot at (20, 30) put the button at (120, 80).
            btn.setPosition(image.getX() + button.x,
                    image.getY() + button.y);
            stage.addActor(btn);
            GoldGemPurchaseOrder gacha = GameContext.dynamicResources.iapAds
                    .findPack(button.pack);
            // A slot whose pack has no order still shows its button, but it gets no listener and
            // no focus entry.
            if (gacha != null) {
                btn.addListener(new GachaButtonListener(this, button, gacha));
                focusNavigator.addFocusable(btn);
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // Releases the bag loaded in getFraction.
        assets.dispose();
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        // assets is assigned only when isFirstCall is true, so the first call must pass true. Later
        // calls just poll the same load.
        if (isFirstCall) {
            // The group holds the background and every slot's normal and pressed texture, the same
            // set create reads back.
            ResourceGroup atlasGroup = new ResourceGroup();
            atlasGroup.add(config.background);
            for (IapAdsShow.IapAdsButton button : config.buttons) {
                atlasGroup.addPointers(button.normal, button.pressed);
            }
            assets = GameContext.assetLoader.loadGroupInNewBag(atlasGroup);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        // The base class gets a bag from an empty group; the scene's own textures come from
        // getFraction.
        ResourceGroup group = new ResourceGroup();
        return GameContext.assetResolver.loadGroupInNewBag(group);
    }

    @Override
    public boolean onBackPressed() {
        close();
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.setGoldState(true, false);
        // Any pending ad is cancelled while the offer is on screen.
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("IAP_ADS_SHOW_SCENE");
    }
}
