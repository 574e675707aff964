/*
 * Screen that lists the currently valid special offers as scrollable cards and runs their
 * purchase. create loads drawables from the screen's resources, builds the scroll pane and calls
 * refresh. refresh rebuilds visibleOffers from the shop data, asks the platform for per-offer tags
 * and builds every card again. Reward assets for all offers load separately into rewardAssets
 * through getFraction, and the RewardTable cards draw from them. A buy button leads to
 * purchaseOffer, which checks any HTTP condition and runs PurchaseRunnable; a successful
 * PurchaseResultTask later calls refresh again.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.dynamic.DynamicData.GachaContent;
import com.talvovex.slark.dynamic.DynamicData.SpecialOfferShop.SpecialOffer;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.SpecialOffers;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.dialog.AnimatedScreen;
import com.talvovex.slark.ui.RewardTable;
import com.talvovex.slark.ui.UiTheme;

import java.util.ArrayList;

public class SpecialOfferShopScreen extends AnimatedScreen {

    /**
     * Offers whose valid flag is set, in shop order. refresh rebuilds this list, and index i here
     * matches index i of the platform's tag list.
     */
    private ArrayList<SpecialOffer> visibleOffers = new ArrayList<>();

    private Table offerRoot;
    private Table offerList;

    private NinePatchDrawable offerBackground;
    private NinePatchDrawable buttonUpBackground;
    private NinePatchDrawable buttonDownBackground;
    private NinePatchDrawable buttonDisabledBackground;
    private TextureRegionDrawable heroIcon;
    private TextureRegionDrawable equipmentIcon;
    private TextureRegionDrawable unitIcon;
    private TextureRegionDrawable itemIcon;
    private TextureRegionDrawable redBar;
    private TextButton.TextButtonStyle buttonStyle;
    /**
     * Filled from the button effect asset; create obtains one effect from it for the particle
     * actor at the top of the stage.
     */
    private ParticleEffectPool particleEffectPool;

    // Reward assets of the offers, loaded in getFraction
    private ResourceBag rewardAssets;

    /**
     * The screen's own executor, which carries the cards' HTTP message callbacks. It only advances
     * in update and is disposed with the screen.
     */
    private final TaskExecutor taskRunner = new TaskExecutor();

    /**
     * Called from OfferBuyListener. Builds the result task and the runnable first, then runs the
     * purchase at once, unless an HTTP condition check returns an error message.
     */
    final void purchaseOffer(SpecialOffer offer) {

        AnalyticsEvents.logBuySpecialOfferClick(offer.lid);

        // The result task is scheduled on the task executor rather than on taskRunner.
        PurchaseCallback.PurchaseResult resultTask = new PurchaseResultTask(this, GameContext.taskExecutor, offer);
        Runnable purchaseRunnable = new PurchaseRunnable(this, resultTask, offer);

        // If buying an offer requires an HTTP condition
        if (offer.httpConditionToBuy != null) {

            // A null result means the condition holds; any other value is the text shown to the
            // player.
            String errorMessage = HttpClient.checkCondition(offer.httpConditionToBuy);

            // If player can buy
            if (errorMessage == null) {

                purchaseRunnable.run();

            // Otherwise
            } else {

                // Show error message and mark as purchased
                UiHelper.showMessage(GameContext.translations.info, errorMessage);
                // The offer stays listed, and its error text is kept in purchaseId. The rebuilt
                // card therefore disables its button and shows this text below the offer.
                offer.valid = true;
                offer.purchaseId = errorMessage;
                // Rebuild now so the disabled button and message appear straight away.
                refresh();

            }
        } else {
            purchaseRunnable.run();
        }
    }

    /**
     * Reads textures requested in createResources, so it must run in create before any card is
     * built; every card reuses these drawables and the button style.
     */
    private void loadDrawables() {
        // The board keeps 100-pixel unstretched borders on each side. Its minimum sizes are zeroed
        // so that the card's cells, rather than the 200-pixel border total, decide its size.
        offerBackground = new NinePatchDrawable(new NinePatch(
                resources.getResourceAs(GameContext.gameAssets.specialOfferBoard, TextureRegion.class),
                100, 100, 100, 100));
        offerBackground.setMinWidth(0);
        offerBackground.setMinHeight(0);

        // The three button states use 10-pixel borders. Only the minimum height is zeroed, so the
        // button's height comes from its 100-high cell.
        buttonUpBackground = new NinePatchDrawable(new NinePatch(
                resources.getResourceAs(GameContext.gameAssets.specialOfferButtonBuy, TextureRegion.class),
                10, 10, 10, 10));
        buttonUpBackground.setMinHeight(0);
        buttonDownBackground = new NinePatchDrawable(new NinePatch(
                resources.getResourceAs(GameContext.gameAssets.specialOfferButtonBuyTouch, TextureRegion.class),
                10, 10, 10, 10));
        buttonDownBackground.setMinHeight(0);
        buttonDisabledBackground = new NinePatchDrawable(new NinePatch(
                resources.getResourceAs(GameContext.gameAssets.specialOfferButtonBuyDisable, TextureRegion.class),
                10, 10, 10, 10));
        buttonDisabledBackground.setMinHeight(0);

        // Each icon is the last entry of its array, which are the same entries createResources
        // requests.
        heroIcon = new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.heroIcons[GameContext.gameAssets.heroIcons.length - 1], TextureRegion.class));
        equipmentIcon = new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.equipmentIcons[GameContext.gameAssets.equipmentIcons.length - 1], TextureRegion.class));
        // unitIcon reuses the equipment picture, so the ticket row shows the same icon as the gem
        // row.
        unitIcon = equipmentIcon;
        itemIcon = new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.specialOfferIconGachaNoel, TextureRegion.class));
        redBar = GameContext.uiTheme.createSelectionDrawable();
        redBar.setMinHeight(0);

        // No checked state is given. The separate disabled background marks cards whose purchaseId
        // is set.
        buttonStyle = new TextButton.TextButtonStyle(buttonUpBackground, buttonDownBackground, null, GameContext.uiTheme.getBoldFont());
        buttonStyle.disabled = buttonDisabledBackground;
        buttonStyle.fontColor = UiTheme.lightColor;

        particleEffectPool = resources.getResource(GameContext.gameAssets.buttonNoelEffect);
    }

    /**
     * Called from create, from purchaseOffer after a failed condition, and from RefreshSceneTask;
     * offerList must already exist. Every card is rebuilt from the offer fields each time, so no
     * card state survives outside those fields.
     */
    final void refresh() {
        visibleOffers.clear();
        // Runs before the filter, so any change it makes to the offers' valid flags is seen below.
        SpecialOffers.refreshSpecialOffers(false);
        for (SpecialOffer offer : GameContext.dynamicResources.specialOfferShop.offers) {
            if (offer.valid) {
                visibleOffers.add(offer);
            }
        }
        if (visibleOffers.size() > 0) {
            String[] packageNames = new String[visibleOffers.size()];
            // The array holds each visible offer's lid, and the returned tags are matched to
            // visibleOffers by index.
            for (int i = 0; i < packageNames.length; i++) {
                packageNames[i] = visibleOffers.get(i).lid;
            }
            ArrayList<String> tags = GameContext.platform.findInstalledPackages(packageNames);
            // Only when the platform returned a list
            if (tags != null) {
                // Tag i goes to visible offer i. With 3 visible offers and 2 tags, the third offer
                // keeps whatever pendingTag it had before.
                int n = tags.size();
                for (int i = 0; i < n; i++) {
                    visibleOffers.get(i).pendingTag = tags.get(i);
                }
            }
        }

        offerList.clear();
        int size = visibleOffers.size();
        for (int i = 0; i < size; i++) {
            Table offerTable = buildOfferCard(visibleOffers.get(i));
            // Each cell is 350 wide, but the -15 side pads make it take 320 in the row, so
            // neighbouring cards overlap by 30 pixels.
            offerList.add(offerTable)
                    .pad(70, -15, 30, -15).expandY().fillY().width(350);
        }
    }

    /**
     * Builds one card from top to bottom: title, reward content, the crossed-out old price, a
     * message label, and the buy button with its discount badge. offer.content is read without a
     * null check. The button is registered with focusNavigator and given an OfferBuyListener.
     */
    private Table buildOfferCard(SpecialOffer offer) {
        Reward rw = offer.content;
        GachaContent gacha = offer.contentGacha;

        Label titleLabel = GameContext.uiTheme.createDefaultSmallLabel(offer.name);
        titleLabel.setColor(UiTheme.highlightColor);
        Container<Label> titleContainer = new Container<>(titleLabel);

        // Set in one of two branches: a RewardTable when heroes, equipments or units is non-empty,
        // otherwise plain icon-and-amount rows.
        Table contentTable;
        // If this offer gives a detail reward
        if ((rw.heroes != null && rw.heroes.length != 0)
            || (rw.equipments != null && rw.equipments.length != 0)
            || (rw.units != null && rw.units.length != 0)) {

            // Use content table to show detail of reward
            RewardTable contentIn = new RewardTable(rewardAssets, rw, focusNavigator);
            contentTable = contentIn;
            // Two columns in the SpecialOffer layout, drawing from rewardAssets, which getFraction
            // must have loaded before the card is built.
            contentIn.setColumns(2);
            contentIn.populate(RewardTable.RewardLayout.SpecialOffer, false);

        // Otherwise, use a list of text to show overview of reward
        } else {
            // Setup basic resources
            Image goldIcon = new Image(heroIcon);
            goldIcon.setAlign(Align.center | Align.bottom);
            goldIcon.setScaling(Scaling.fit);
            Image gemIcon = new Image(equipmentIcon);
            gemIcon.setAlign(Align.center | Align.bottom);
            gemIcon.setScaling(Scaling.fit);
            Image ticketIcon = null;
            if (rw.tickets.get() != 0) {
                ticketIcon = new Image(unitIcon);
                ticketIcon.setAlign(Align.center | Align.bottom);
                ticketIcon.setScaling(Scaling.fit);
            }
            Image gachaIcon = null;
            if (gacha != null) {
                gachaIcon = new Image(itemIcon);
                gachaIcon.setAlign(Align.center | Align.bottom);
                gachaIcon.setScaling(Scaling.fit);
            }

            Container<LabeledActor> gold = new Container<>();
            // Setup default gold
            gold.pad(10);
            gold.setActor(GameContext.uiTheme.smallYellowLabelForNumber(rw.gold.get()));
            // Setup default gems
            Container<LabeledActor> gems = new Container<>();
            gems.pad(10);
            gems.setActor(GameContext.uiTheme.smallOrangeLabelForNumber(rw.gems.get()));
            Container<LabeledActor> tickets = null;
            if (ticketIcon != null) {
                tickets = new Container<>();
                tickets.pad(10);
                tickets.setActor(GameContext.uiTheme.smallWhiteLabelForNumber(rw.tickets.get()));
            }
            Container<Label> gachaText = null;
            if (gachaIcon != null) {
                gachaText = new Container<>();
                gachaText.pad(10);
                // Joins the number of opens and the name of the gacha range looked up by the
                // offer's range; 5 opens gives "5 " followed by that name.
                gachaText.setActor(GameContext.uiTheme.createDefaultSmallLabel(StringFormat.concatShared(
                        gacha.opens.get(),
                        " ",
                        GameContext.dynamicResources.gacha.findRange(gacha.range).name)));
            }

            Table offerContentTable = GameContext.uiTheme.createTable();
            // Each row is a 92x92 icon followed by its amount, and row() closes it, so the table
            // always has two columns.
            offerContentTable.add(goldIcon).size(92, 92);
            offerContentTable.add(gold).fill().row();
            offerContentTable.add(gemIcon).size(92, 92);
            offerContentTable.add(gems).fill().row();
            if (ticketIcon != null) {
                offerContentTable.add(ticketIcon).size(92, 92);
                offerContentTable.add(tickets).fill().row();
            }
            if (gachaIcon != null) {
                offerContentTable.add(gachaIcon).size(92, 92);
                offerContentTable.add(gachaText).fill().row();
            }
            contentTable = offerContentTable;
        }


        // The old price and a translucent red bar share a Stack, drawing the price struck through.
        Label oldMoneyLabel = GameContext.uiTheme.createRegularLabel(
                GameContext.platform.language.formatPrice(offer.oldCash));
        Image bar = new Image(redBar);
        bar.setColor(1f, 0f, 0f, 0.5f);
        Stack moneyContent = new Stack();
        moneyContent.add(oldMoneyLabel);
        // Pads of 15 and 11 with a height of 5 place the bar across the text. The -10 side pads
        // make the bar 10 pixels wider than the label on each side.
        moneyContent.add(new Container<>(bar).pad(15, -10, 11, -10).height(5).fill());

        Table offerContent = GameContext.uiTheme.createTable();
        offerContent.add(contentTable).top().expandY();
        offerContent.row().spaceTop(0);
        offerContent.add(moneyContent);

        // Stays empty until a purchaseId or an HTTP message result fills it.
        Label packageNameLabel = GameContext.uiTheme.createRegularLabel(null);
        // A tag set by refresh replaces the formatted price as the button text.
        String buttonText = offer.pendingTag != null ? offer.pendingTag : GameContext.platform.language.formatPrice(offer.cash);
        TextButton buyButton = new TextButton(buttonText, buttonStyle);
        // The left padding leaves room for the discount badge stacked over the left side of the
        // button.
        buyButton.getLabelCell().padLeft(30);

        // savePercent is cut to an int, so 33.7 shows as "33%" above "off".
        Label labelAtButton = GameContext.uiTheme.createLabelNoWidth(StringFormat.buildShared((int) offer.savePercent, "%\noff"),
                Align.center,
                true);
        // Not touchable, so taps on the badge still reach the buy button underneath.
        labelAtButton.setTouchable(Touchable.disabled);
        labelAtButton.setColor(UiTheme.highlightColor);
        Stack buttonStack = new Stack();
        buttonStack.add(buyButton);
        buttonStack.add(new Container<>(labelAtButton).top().left().pad(5, 67, 0, 0));

        Table result = GameContext.uiTheme.createTable().top();
        result.setBackground(offerBackground);
        result.pad(20, 30, 15, 30);

        result.add(titleContainer).padTop(0).minWidth(300).height(80);
        result.row().spaceTop(10);

        result.add(offerContent).expand().fill();
        result.row().spaceTop(5);

        result.add(packageNameLabel).height(30).pad(0, 10, 0, 10);
        result.row().spaceTop(0);

        // The -70 bottom pad lets the button hang 70 pixels below the card's lower edge.
        result.add(buttonStack).expandY().height(100).padBottom(-70);

        buyButton.addListener(new OfferBuyListener(this, offer));

        focusNavigator.addFocusable(buyButton);

        // purchaseId takes precedence: a card that has one never requests its HTTP message.
        if (offer.purchaseId != null) {
            buyButton.setDisabled(true);
            packageNameLabel.setText(offer.purchaseId);
        } else if (offer.httpMessage != null) {
            // The answer comes back through taskRunner, so the label only changes while update
            // keeps advancing it.
            HttpClient.requestMessage(offer.httpMessage, taskRunner, new OfferLabelCallback(this, packageNameLabel));
        }

        return result;
    }

    /**
     * Order matters here: loadDrawables before any card, offerList before refresh, and
     * particleEffectPool before the particle actor.
     */
    @Override
    public void create() {
        super.create();

        loadDrawables();

        Image background = new Image(resources.getResourceAs(GameContext.gameAssets.specialOfferBg, TextureRegion.class));
        background.setFillParent(true);
        stage.addActor(background);

        offerList = GameContext.uiTheme.createTable();

        ScrollPane scroll = GameContext.uiTheme.createScrollPane(false, offerList);
        scroll.setupFadeScrollBars(0, 0);
        scroll.setScrollbarsOnTop(false);

        offerRoot = GameContext.uiTheme.createTable().top();
        // A 650-high scroll area at the top, followed by an empty 10-pixel row.
        offerRoot.add(scroll).height(650).bottom();
        offerRoot.row();
        offerRoot.add().height(10);

        offerRoot.setFillParent(true);
        stage.addActor(offerRoot);

        ParticleEffectActor particle = new ParticleEffectActor(particleEffectPool.obtain());
        stage.addActor(particle);
        // Added after the offer list, so the effect draws over it, pinned to the top of the stage.
        ActorLayouts.alignTopInset(particle, stage, 0, 0);

        refresh();
    }

    @Override
    public void dispose() {
        super.dispose();
        // rewardAssets exists only after getFraction(true) has run.
        rewardAssets.dispose();
        taskRunner.dispose();
    }

    /**
     * Called with init true to start loading the reward assets of every shop offer, including
     * invalid ones, then again to advance that loading. Returns the bag's load progress. A call
     * with init false before any init true call would find rewardAssets null.
     */
    @Override
    public float getFraction(boolean init) {
        if (init) {
            ResourceGroup group = new ResourceGroup();
            for (SpecialOffer offer : GameContext.dynamicResources.specialOfferShop.offers) {
                ResourceCollector.addInventoryAssets(group, offer.content);
            }
            rewardAssets = GameContext.assetLoader.loadGroupInNewBag(group);
        }

        rewardAssets.update();
        return rewardAssets.getLoadProgress();
    }

    /**
     * Lists the screen's own textures and effect, which are the assets loadDrawables and create
     * read. Any asset added there must also be requested here.
     */
    @Override
    public ResourceBag createResources() {
        ResourceGroup result = new ResourceGroup();
        result.add(GameContext.gameAssets.specialOfferBg);
        result.add(GameContext.gameAssets.specialOfferBoard);
        result.addPointers(
                GameContext.gameAssets.specialOfferButtonBuy,
                GameContext.gameAssets.specialOfferButtonBuyTouch,
                GameContext.gameAssets.specialOfferButtonBuyDisable
        );
        result.addPointers(
                GameContext.gameAssets.heroIcons[GameContext.gameAssets.heroIcons.length - 1],
                GameContext.gameAssets.equipmentIcons[GameContext.gameAssets.equipmentIcons.length - 1]
        );
        result.add(GameContext.gameAssets.specialOfferIconGachaNoel);
        result.add(GameContext.gameAssets.buttonNoelEffect);
        return GameContext.assetResolver.loadGroupInNewBag(result);
    }

    @Override
    public boolean onBackPressed() {
        // Back always goes to a new HomeScreen and reports the press as handled.
        GameContext.sceneManager.goTo(new HomeScreen());
        return true;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Advancing taskRunner here is what delivers the cards' HTTP message results.
        taskRunner.update(delta);
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.show();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("SPECIAL_OFFER_SHOP_SCENE");
    }
}
