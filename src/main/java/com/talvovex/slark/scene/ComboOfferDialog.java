/*
 * Builds a popup panel for one shop combo offer, chosen by offerName, and uses two sets of assets
 * for it. createResources adds the offer button, the header decoration and the combo icons to the
 * base resources. getFraction loads the combo contents into a separate bag. create passes that bag
 * to ShopCombos.createPackActor, and dispose releases it. create wraps the pack actor in a padded
 * nine-patch container, then places the decoration images and the title on top. onShow hides the
 * currency panel, closes the dialog if the combo is unavailable, calls AdManager.cancelAd and logs
 * the screen.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ShopCombos;
import com.talvovex.slark.dialog.PanelScene;

public class ComboOfferDialog extends PanelScene {

    private ResourceBag assets;
    private final String offerName;
    private final Object[] args;

    public ComboOfferDialog(String offerName, Object... args) {
        // The panel is 85% of the screen width and 63% of its height, so a screen 1000 units wide
        // gives a panel 850 wide.
        super(GameConfig.SCREEN_WIDTH * 0.85f, GameConfig.SCREEN_HEIGHT * 0.63f);
        this.offerName = offerName;
        this.args = args;
    }

    @Override
    public void create() {
        super.create();

        panel.moveBy(0, -45);

        // The pack actor uses assets, so getFraction must have loaded it before create
        // runs.
        Container container = new Container<>(
                ShopCombos.createPackActor(focusNavigator, resources, assets, offerName, args));
        // The panel region is stretched as a nine-patch with 50-pixel borders on every side, so
        // the corners keep their size while the centre scales to the pack actor.
        container.setBackground(new NinePatchDrawable(new NinePatch(resources.getResourceAs(
                GameContext.gameAssets.commonPanelGroup, TextureRegion.class), 50, 50, 50, 50)));
        container.pad(20);
        container.fill();
        panel.add(container).padTop(70).expand().fillX();

        Image offerImage = new Image(resources.getResourceAs(
                GameContext.gameAssets.commonSpecialOfferShopBtn, TextureRegion.class));
        Image cornerImage = new Image(resources.getResourceAs(
                GameContext.gameAssets.commonSpecialHeaderDecoration, TextureRegion.class));
        cornerImage.setTouchable(Touchable.disabled);
        offerImage.setTouchable(Touchable.disabled);

        panel.addActor(offerImage);

        showCenteredTitle(GameContext.translations.special_offer, 0, 30);

        // The corner image is added after the title call, so it draws above the offer image and
        // above anything that call adds.
        panel.addActor(cornerImage);

        ActorLayouts.alignCenterXTop(offerImage, panel, 0);
        ActorLayouts.placeAt(cornerImage, panel, -50, -50);
    }

    @Override
    public void dispose() {
        super.dispose();
        // This requires getFraction(true) to have been called earlier. Otherwise assets is
        // still null here.
        assets.dispose();
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        // Only the first call, with isFirstCall set to true, creates the bag. Later calls just advance
        // the loading and report progress.
        if (isFirstCall)
            assets = GameContext.assetLoader
                    .loadGroupInNewBag(ShopCombos.buildComboContents(offerName));
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag base = super.createResources();
        ResourceGroup resourceGroup = new ResourceGroup();
        resourceGroup.addPointers(GameContext.gameAssets.commonSpecialOfferShopBtn,
                GameContext.gameAssets.commonSpecialHeaderDecoration);

        resourceGroup.addGroup(ShopCombos.buildComboIcons(offerName));
        return GameContext.assetResolver.loadGroup(base, resourceGroup);
    }

    @Override
    public void onShow() {
        super.onShow();
        // The game stage's currency panel is hidden while this popup is showing.
        GameContext.gameStage.currencyPanel.hide();

        // The method does not return after close(), so the ad cancel and the analytics log below
        // still run when the combo is unavailable.
        if (!ShopCombos.isComboAvailable(this.offerName)) close();

        AdManager.cancelAd();

        AnalyticsEvents.logScreen("SHOP_COMBO_OFFER_SCENE");
    }
}
