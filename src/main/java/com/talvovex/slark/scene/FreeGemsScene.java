/*
 * Shows a panel of ways to earn free gems as a sideways row of cards, one per enabled offer.
 * Images come from two bags: getFraction loads cross-promo icons into promoIconAssets, and
 * createResources resolves the shared art read through resources. create builds the drawables
 * before the card list, because every card built by the chain of builders ending in buildCard
 * reads them. Each card's button runs a small Runnable action that holds this scene.
 * canWatchVideoAd and countVideoAdView keep a sliding-window video cap in the profile. update
 * steps loadTaskQueue, the executor handed to the everyday card's server-time fetch.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.platform.shared.OverlayHost.Alignment;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameConfig2;
import com.talvovex.slark.common.GameConfig2.Platform;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.ImageLabelTable;
import com.talvovex.slark.ui.UiTheme;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class FreeGemsScene extends PanelScene {
    /**
     * Static iOS gates for the gift-code card: mobileCardEnabled applies under
     * MobileCard_CheckToServer mode, mobileCardAvailable under None mode; being static they are
     * shared by every instance.
     */
    public static boolean mobileCardEnabled = false;
    public static boolean mobileCardAvailable = false;

    /**
     * Stepped in update with each frame's delta and handed to fetchServerTime in
     * buildEverydayGemsItem, so that fetch is tied to this scene's updates.
     */
    final TaskExecutor loadTaskQueue = new TaskExecutor();

    /**
     * Created on the first getFraction call; buildCard reads it only when inAtlas is true, and
     * dispose releases it.
     */
    private ResourceBag promoIconAssets;

    /**
     * Filled by loadDrawables from resources; buildCard and the badge overlay read them, so they
     * must exist before buildRewardList runs.
     */
    private Drawable badgeBackground;
    private Drawable titleBackground;
    private NinePatchDrawable panelBackground;
    private NinePatchDrawable imageBackground;

    /**
     * Holds the scroll pane so refreshRewardList can swap in a rebuilt list without touching the
     * rest of the panel.
     */
    private Container<Actor> listContainer;

    /**
     * Captured at construction; getFraction and buildRewardList both walk its entries, so every
     * promo card's icon is in the group getFraction loads.
     */
    private DynamicData.CrossPromotion rewardData;

    /**
     * When set, the next onShow rebuilds all cards and clears the flag.
     */
    boolean needsRefresh = false;

    public FreeGemsScene() {
        // The panel takes 85% of the screen width and 85% of its height.
        super(GameConfig.SCREEN_WIDTH * 0.85f, GameConfig.SCREEN_HEIGHT * 0.85f, true);
        rewardData = GameContext.dynamicResources.crossPromotion;
    }

    @Override
    public void create() {
        super.create();

        // Negative y moves the panel 45 units down.
        this.panel.moveBy(0, -45);

        // Must run before buildRewardList, since cards and badges use these drawables.
        loadDrawables();

        // Opens a new panel row below what super.create added, with 15 units of space above it.
        this.panel.row().spaceTop(15);
        // fill() lets the scroll pane take the container's whole area.
        this.listContainer = new Container<Actor>(buildRewardList()).fill();
        this.panel.add(this.listContainer).expand().fill();

        this.showCenteredTitle(GameContext.translations.free_gems, 0, 30);

        // Each create requests one of two ads at random; see scheduleRewardAd.
        scheduleRewardAd();
    }

    @Override
    public void dispose() {
        super.dispose();

        // promoIconAssets is assigned only in getFraction(true), so disposing relies on loading having
        // started.
        promoIconAssets.dispose();
    }

    @Override
    public float getFraction(boolean firstTime) {
        // On the first call only, gathers the icon of every cross-promo entry into one group,
        // including entries buildPromoItem later skips for a missing platform URL, and starts
        // loading them into a fresh bag.
        if (firstTime) {
            ResourceGroup pointers = new ResourceGroup();
            for (int i = 0; i < rewardData.entries.length; i++) {
                pointers.add(rewardData.entries[i].icon);
            }
            promoIconAssets = GameContext.assetLoader.loadGroupInNewBag(pointers);
        }

        // Every call, the first included, steps that load and reports its progress from the bag.
        promoIconAssets.update();
        return promoIconAssets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        // Everything buildCard reads from resources must be listed here. Cross-promo icons are the
        // exception and come from promoIconAssets.
        ResourceBag input = super.createResources();
        // Pointers for every non-promo image the cards and drawables read through resources.
        ResourceGroup output = new ResourceGroup();

        output.addPointers(GameContext.gameAssets.cashShopGemsPacks);
        output.addPointers(GameContext.gameAssets.commonFreeGemsBtn, GameContext.gameAssets.commonScrollbarKnob,
                GameContext.gameAssets.commonScrollpaneLine);
        output.addPointers(GameContext.gameAssets.cashShopGiftCode, GameContext.gameAssets.cashShopFb,
                GameContext.gameAssets.cashShopLike, GameContext.gameAssets.cashShopVote, GameContext.gameAssets.cashShopAdColony,
                GameContext.gameAssets.cashShopTapjoy, GameContext.gameAssets.commonNewDot);
        output.addPointers(GameContext.gameAssets.commonKimcuong48, GameContext.gameAssets.commonHighlighter,
                GameContext.gameAssets.cashShopTapjoy);
        output.add(GameContext.gameAssets.commonTitlePackage);
        output.add(GameContext.gameAssets.commonBgSticker);

        return GameContext.assetResolver.loadGroup(input, output);
    }

    @Override
    public boolean onBackPressed() {
        // Hides platform ads before the back press is handled; super's result is returned
        // unchanged.
        GameContext.platform.hideAds();
        return super.onBackPressed();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Steps the scene's own executor after the base update.
        this.loadTaskQueue.update(delta);
    }

    @Override
    public void onShow() {
        super.onShow();

        GameContext.gameStage.currencyPanel.setGoldStateWithSpacing(false, true, null);

        // Rebuilding calls every builder again, so the everyday card issues a new server-time
        // fetch and new buttons are registered for focus.
        if (needsRefresh) {
            refreshRewardList();
            needsRefresh = false;
        }

        // Sets the platform overlay alignment to bottom right each time the scene shows.
        GameContext.platform.setAlignment(Alignment.BottomRight);

        AnalyticsEvents.logScreen("FREE_GEMS_SCENE");
    }

    // Logic

    // Limits the number of video ad views within a time range
    final boolean canWatchVideoAd() {
        // Sliding-window cap. Once videoAdsWindowMinutes pass since the window start, a new window
        // opens with zero views. Beyond maxVideoAdsPerWindow views inside a window, nothing is allowed.
        boolean canShow = true;
        long rangeLength = GameContext.platform.videoAdsWindowMinutes;
        int maxAllowed = GameContext.platform.maxVideoAdsPerWindow;

        Profile profile = GameContext.profile;
        Long time = HttpClient.getServerTime();

        // Without a server time no video is allowed; the device clock is not consulted here.
        if (time == null) {
            canShow = false;
        } else {
            // A new window start is stored after the same offset, so both sides of the difference
            // share one time base.
            time = DailyTimeUtil.applyTimezoneOffset(time);

            // Example: window 60, max 3, start at minute 0 with 3 views. At minute 59 the
            // difference is 59 and 3 >= 3, so false; at minute 60 the start moves to 60, views
            // reset to 0, and the result is true.
            long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(time - profile.videoAdsRangeStartTime);
            if (diffMinutes >= rangeLength) {
                // Opening a new window returns true with zero views; the view for the coming ad is
                // added later through countVideoAdView.
                profile.videoAdsRangeStartTime = time;
                profile.videoAdsViewsInRange = 0;
            } else if (profile.videoAdsViewsInRange >= maxAllowed) {
                canShow = false;
            }
        }

        return canShow;
    }

    /**
     * Only increments; resetting the window happens in canWatchVideoAd.
     */
    final void countVideoAdView() {
        GameContext.profile.videoAdsViewsInRange++;
    }

    final void showVideoAd() {
        // Scheduled on the global executor, not loadTaskQueue.
        new TapjoyRewardTask(this, GameContext.taskExecutor, 3f).schedule();
    }

    final void redeemGiftCode(String code) {
        boolean validCode = false;

        // A null code does nothing at all, with no toast and no request.
        if (code != null) {
            // Upper-casing in Locale.US keeps the result independent of the device locale, such as
            // Turkish dotted i rules.
            String NumCode = code.toUpperCase(Locale.US);

            // A shared code starts with four digits
            if (NumCode.length() >= 4) {
                // Example: "1234abc" becomes "1234ABC" and passes; "12a4" fails at index 2; "123"
                // is too short and stays invalid.
                validCode = true;
                for (int i = 0; i < 4; i++)
                    if (NumCode.charAt(i) < '0' || NumCode.charAt(i) > '9') {
                        validCode = false;
                        break;
                    }
            }

            // Only a valid-format code already in claimedSharedGiftCode is stopped locally; inside
            // this branch validCode is true, so the toast shown is gift_code_used.
            if (validCode && GameContext.profile.claimedSharedGiftCode.contains(NumCode)) {
                UiHelper.showAutoToast(validCode ? GameContext.translations.gift_code_used : GameContext.translations.gift_code_not_exist);
            } else {
                // Every other non-null code goes to the server, valid format or not, with
                // validCode and the upper-cased code passed to GiftCodeClaimTask.
                HttpClient.checkGiftCode(NumCode,
                        new GiftCodeClaimTask(this, GameContext.taskExecutor, validCode, NumCode));
            }
        }
    }

    private void scheduleRewardAd() {
        // Both tasks are built, but only the chosen one is handed to the platform.
        EverydayGemsLoadTask first = new EverydayGemsLoadTask(this, GameContext.taskExecutor);
        EmptyRewardTask second = new EmptyRewardTask(this, GameContext.taskExecutor);

        // A Random seeded from the current time draws 0 to 99; below 50 picks the Unity Ads video,
        // so each branch gets about half the calls.
        if (new Random(System.currentTimeMillis()).nextInt(100) < 50) {
            GameContext.platform.showUnityAdsVideo(first);
        } else {
            GameContext.platform.showPopupAd(second);
        }
    }

    // UI

    private void loadDrawables() {
        // Rounded background behind each card's body.
        panelBackground = new NinePatchDrawable(GameContext.uiTheme.createBigRoundDrawable());

        // Nine-patch keeps 20-pixel borders on every side fixed while the middle stretches behind
        // each card image.
        imageBackground = new NinePatchDrawable(new NinePatch(
                resources.getResourceAs(GameContext.gameAssets.commonBgSticker, TextureRegion.class),
                20, 20, 20, 20));

        // Strip behind each card title, tinted in buildCard.
        titleBackground = new TextureRegionDrawable(
                resources.getResourceAs(GameContext.gameAssets.commonTitlePackage, TextureRegion.class));

        // Background of the advantage badge in buildRewardTableWithBadge.
        badgeBackground = new TextureRegionDrawable(
                resources.getResourceAs(GameContext.gameAssets.commonNewDot, TextureRegion.class));
    }

    private Actor buildRewardList() {
        // Cards appear left to right in the order they are added below.
        ArrayList<Actor> items = new ArrayList<Actor>();

        // Every condition reads platform flags and profile state at build time, so a refresh
        // reflects changes such as voted or sharedFacebook.
        if (GameContext.platform.everydayGemsAmounts != null)
            items.add(buildEverydayGemsItem());

        if (GameContext.platform.voteEnabled && !GameContext.platform.isTvMode()
                && !GameContext.profile.voted)
            items.add(buildVoteItem());

        if (GameContext.platform.likeFacebookEnabled && !GameContext.platform.isTvMode())
            items.add(buildLikeFacebookItem());

        if (GameContext.platform.adColonyEnabled)
            items.add(buildVideoRewardItem());

        if (GameContext.platform.unityAdsEnabled)
            items.add(buildVideoRewardAltItem());

        if (GameContext.platform.tapjoyVideoEnabled)
            items.add(buildVideoWatchItem());

        // Entries with no URL for the running platform return null and are left out.
        for (int i = 0; i < rewardData.entries.length; i++) {
            Actor item = buildPromoItem(rewardData.entries[i]);

            if (item != null)
                items.add(item);
        }

        // On iOS the card depends on the mobile card mode: CheckToServer needs mobileCardEnabled,
        // None needs mobileCardAvailable, and any other mode hides it; other platforms show it
        // whenever gift codes are enabled.
        if (GameContext.platform.giftCodeEnabled) {
            if (GameContext.platform.platform == Platform.iOS) {
                if (GameContext.platform.mobileCardMode == GameConfig2.MobileCardMode.MobileCard_CheckToServer) {
                    if (mobileCardEnabled) {
                        items.add(buildGiftCodeItem());
                    }
                } else if (GameContext.platform.mobileCardMode == GameConfig2.MobileCardMode.None) {
                    if (mobileCardAvailable) {
                        items.add(buildGiftCodeItem());
                    }
                }
            } else {
                items.add(buildGiftCodeItem());
            }
        }

        if (GameContext.platform.shareFacebookEnabled && !GameContext.platform.isTvMode()
                && !GameContext.profile.sharedFacebook)
            items.add(buildShareFacebookItem());

        // All cards go in one row, with 10 units of padding left and right and 10 units between
        // cards.
        Table list = GameContext.uiTheme.createTable().left().pad(0, 10, 0, 10);

        for (int i = 0, len = items.size(); i < len; i++) {
            list.add(items.get(i)).top().expandY().fill().spaceLeft(10);
        }

        return GameContext.uiTheme.createScrollPane(true, list);
    }

    private Actor buildEverydayGemsItem() {
        // buildRewardList checks this array for null, but it must also be non-empty, since
        // gemCounts[0] is read below.
        SimpleEncryptedInteger[] gemCounts = GameContext.platform.everydayGemsAmounts;
        int claimCooldown = GameContext.platform.everydayGemsCooldownSeconds;

        // The subtitle shows only the first gemCounts entry.
        LabeledActor amountLabel = GameContext.uiTheme.orangeLabelForNumber(gemCounts[0].get());
        amountLabel.setActorHeight(48);
        amountLabel.getLabelCell().expandX().right();

        Container<Actor> subtitle = new Container<Actor>()
                .fill();

        subtitle.setActor(amountLabel);
        subtitle.setBackground(GameContext.uiTheme.createCornerDrawableD());
        subtitle.padRight(-10).padTop(-5).padBottom(-5);

        // The countdown shares a Stack with the button, so it sits over it, and starts hidden.
        CountdownLabel countdownLabel = new CountdownLabel(GameContext.translations.in_space);
        countdownLabel.setAlignment(Align.center);
        countdownLabel.setInvalidateSelfOnly(true);
        countdownLabel.setVisible(false);

        TextButton plainButton = GameContext.uiTheme.createBigTextButton(null, false);

        Stack actorStack = new Stack();
        actorStack.add(plainButton);
        actorStack.add(countdownLabel);

        // One handler serves both the server-time fetch below and the claim listener.
        EverydayGemsCallback loadHandler = new EverydayGemsCallback(
                this,
                gemCounts, claimCooldown,
                plainButton, countdownLabel, amountLabel);

        // When the countdown finishes, ResetClaimButtonRunnable gets the label and the button.
        countdownLabel.setOnFinish(new ResetClaimButtonRunnable(this, countdownLabel, plainButton));
        plainButton.addListener(new EverydayGemsClaimListener(
                this,
                plainButton, gemCounts, loadHandler));
        focusNavigator.addFocusable(plainButton);

        // The button starts disabled with a please-wait text; nothing in this method enables it
        // again, so that is left to the handlers.
        plainButton.setText(GameContext.translations.please_wait_dot);
        plainButton.setDisabled(true);

        // Passes loadTaskQueue, stepped in update, with loadHandler as the reply target.
        HttpClient.fetchServerTime(this.loadTaskQueue, loadHandler);

        // Art is the first gems-pack image, read from resources rather than promoIconAssets.
        return buildCard(GameContext.translations.everyday_gems, GameContext.gameAssets.cashShopGemsPacks[0],
                null, subtitle, actorStack, false);
    }

    private Actor buildGiftCodeItem() {
        GiftCodeDialogRunnable action = new GiftCodeDialogRunnable(this);
        return buildCardWithTextButton(GameContext.translations.gift_code,
                GameContext.gameAssets.cashShopGiftCode, null, GameContext.translations.enter, action, false);
    }

    private Actor buildOfferWallItem() {
        OfferWallOpener action = new OfferWallOpener(this);
        return buildCardWithTextButton(GameContext.translations.offer_wall,
                GameContext.gameAssets.cashShopTapjoy, null, GameContext.translations.check, action, false);
    }

    private Actor buildVideoWatchItem() {
        VideoWatchAction action = new VideoWatchAction(this);
        return buildCardWithTextButton(GameContext.translations.video,
                GameContext.gameAssets.cashShopTapjoy, null, GameContext.translations.watch, action, false);
    }

    private Actor buildVideoRewardItem() {
        VideoRewardAction action = new VideoRewardAction(this);
        return buildRewardTableSimple(GameContext.translations.video,
                GameContext.gameAssets.cashShopAdColony, 0, GameContext.platform.videoRewardGems.get(), GameContext.translations.watch, action,
                false);
    }

    /**
     * Matches the AdColony card in title, art and reward; only the action differs.
     */
    private Actor buildVideoRewardAltItem() {
        VideoRewardAltAction action = new VideoRewardAltAction(this);
        return buildRewardTableSimple(GameContext.translations.video,
                GameContext.gameAssets.cashShopAdColony, 0, GameContext.platform.videoRewardGems.get(), GameContext.translations.watch, action,
                false);
    }

    private Actor buildShareFacebookItem() {
        ShareFacebookAction action = new ShareFacebookAction(this);

        // Zero once the profile has shared, and a zero reward leaves the card with no reward
        // label.
        int goldsReward = GameContext.profile.sharedFacebook ? 0 : GameContext.platform.shareFacebookGold.get();

        return buildRewardTableSimple(GameContext.translations.facebook,
                GameContext.gameAssets.cashShopFb, 0, goldsReward, GameContext.translations.share, action,
                false);
    }

    private Actor buildLikeFacebookItem() {
        LikeFacebookAction action = new LikeFacebookAction(this);

        // Zero once the profile has liked; the card still shows, only without a reward label.
        int gemsReward = GameContext.profile.likedFacebook ? 0 : GameContext.platform.likeFacebookGems.get();

        return buildRewardTableSimple(GameContext.translations.facebook,
                GameContext.gameAssets.cashShopLike, 0,
                gemsReward,
                GameContext.translations.like, action, false);
    }

    private Actor buildVoteItem() {
        HostRunnable action = new HostRunnable(this);

        int gemsReward = 0;
        // Gems are shown only while the profile has not voted and rate-app is enabled.
        if (!GameContext.profile.voted && GameContext.platform.rateAppEnabled) {
            gemsReward = GameContext.platform.voteRewardGems.get();
        }

        return buildRewardTableSimple(GameContext.translations.talvovex,
                GameContext.gameAssets.cashShopVote, 0, gemsReward, GameContext.translations.vote, action, false);
    }

    /**
     * Cards built here get no subtitle, just the title, image, optional footer and a text button.
     */
    private Table buildCardWithTextButton(String title,
                                          ResourcePointer imagePointer,
                                          Actor footer,
                                          String buttonText,
                                          Runnable buttonAction,
                                          boolean inAtlas) {

        return buildCardWithButton(title,
                imagePointer,
                null,
                footer,
                buttonText,
                buttonAction, inAtlas);
    }

    /**
     * Creates the big button, routes its events through HostChangeListener to buttonAction and
     * registers it for focus navigation before the card is built.
     */
    private Table buildCardWithButton(String title,
                                      ResourcePointer imagePointer,
                                      Actor subtitle,
                                      Actor footer,
                                      String buttonText,
                                      Runnable buttonAction,
                                      boolean inAtlas) {

        Button plainButton = GameContext.uiTheme.createBigTextButton(buttonText, false);
        plainButton.addListener(new HostChangeListener(this, buttonAction));
        focusNavigator.addFocusable(plainButton);

        return buildCard(title, imagePointer,
                subtitle,
                footer,
                plainButton, inAtlas);
    }

    /**
     * gold is 0 at every call here, so the subtitle always takes the orange label branch when
     * gems > 0.
     */
    private Table buildRewardTableSimple(String title,
                                         ResourcePointer imagePointer,
                                         int gold,
                                         int gems,
                                         String buttonText,
                                         Runnable buttonAction,
                                         boolean inAtlas) {

        return buildRewardTableWithIcon(title,
                imagePointer,
                gold,
                gems,
                null,
                buttonText,
                buttonAction, inAtlas);
    }

    /**
     * Forwards gemId 0, so the guild-key branch is never taken on this path.
     */
    private Table buildRewardTableWithIcon(String title,
                                           ResourcePointer imagePointer,
                                           int gold,
                                           int gems,
                                           Integer advantagePercentage,
                                           String buttonText,
                                           Runnable buttonAction,
                                           boolean inAtlas) {

        return buildRewardTableWithBadge(title,
                imagePointer,
                gold,
                gems,
                0,
                advantagePercentage,
                buttonText,
                buttonAction, inAtlas);
    }

    /**
     * The subtitle shows the larger of gold and gems, yellow when gold wins, otherwise
     * orange. gemId is used only when both are zero or less. E.g. gold 0, gems 50 shows an
     * orange label for 50.
     */
    private Table buildRewardTableWithBadge(String title,
                                            ResourcePointer imagePointer,
                                            int gold,
                                            int gems,
                                            int gemId,
                                            Integer advantagePercentage,
                                            String buttonText,
                                            Runnable buttonAction,
                                            boolean inAtlas) {
        // Both stay null when nothing applies. Below, overlay goes into buildCard's subtitle slot
        // and the reward label into its footer slot.
        Container<Actor> subtitle = null;
        Table overlay = null;

        if (gold > 0 || gems > 0) {
            subtitle = new Container<Actor>().pad(5).right().fill();
            subtitle.pad(0);
            // Ties go to gems: gold 30 and gems 30 show an orange 30.
            if (gold > gems) {
                LabeledActor labeledActor = GameContext.uiTheme.yellowLabelForNumber(gold);
                labeledActor.getLabelCell().expandX().right();
                labeledActor.setActorHeight(48);
                subtitle.setActor(labeledActor);

            } else {
                LabeledActor labeledActor = GameContext.uiTheme.orangeLabelForNumber(gems);
                labeledActor.getLabelCell().expandX().right();
                labeledActor.setActorHeight(48);
                subtitle.setActor(labeledActor);
            }
            subtitle.setBackground(GameContext.uiTheme.createCornerDrawableD());
            // Negative pads let the label reach 10 past the container's right edge and 5 past its
            // top and bottom.
            subtitle.padRight(-10).padTop(-5).padBottom(-5);
        } else if (gemId > 0) {
            // Here the label is not right-aligned, unlike the gold and gems labels.
            subtitle = new Container<Actor>().pad(5).right().fill();

            LabeledActor unlockLabel = GameContext.uiTheme.guildKeyLabelForNumber(gemId);
            unlockLabel.getLabelCell().expandX();
            unlockLabel.setActorHeight(48);
            subtitle.setActor(unlockLabel);

            subtitle.setBackground(GameContext.uiTheme.createCornerDrawableD());
            subtitle.padRight(-10).padTop(-5).padBottom(-5);
        }

        // Example: 60 gives "+60%" in errorColor, 20 gives "+20%" in highlightColor; null or 0
        // adds no badge.
        if (advantagePercentage != null && advantagePercentage > 0) {
            Label label = GameContext.uiTheme.createLabel(StringFormat.buildShared("+", advantagePercentage, "%"), Align.center);

            if (advantagePercentage >= 50)
                label.setColor(UiTheme.errorColor);
            else
                label.setColor(UiTheme.highlightColor);

            Container<Actor> containerInfo = new Container<Actor>(label);
            containerInfo.setBackground(badgeBackground);
            containerInfo.pad(15, 0, 15, 30);
            containerInfo.size(200, 30);

            // setFillParent lets the badge table cover its parent, and padBottom(200) keeps the
            // badge at the top left.
            overlay = GameContext.uiTheme.createTable();
            overlay.setFillParent(true);
            overlay.add(containerInfo).top().left().padBottom(200);
        }

        return buildCardWithButton(title,
                imagePointer,
                overlay,
                subtitle,
                buttonText,
                buttonAction, inAtlas);
    }

    /**
     * Builds a 220-wide column: title, optional subtitle, 150x150 image, a 30-high footer row,
     * then a 100-high button below the background. inAtlas picks promoIconAssets for cross-promo icons and
     * resources otherwise.
     */
    private Table buildCard(
            String title,
            ResourcePointer imagePointer,
            Actor subtitle,
            Actor footer,
            Actor button,
            boolean inAtlas) {
        ImageLabelTable label = new ImageLabelTable(title, titleBackground);
        label.getLabel().setColor(Color.YELLOW);
        // Tints the title strip black at 85% alpha behind the yellow text.
        label.getImage().setColor(0f, 0f, 0f, 0.85f);

        Image image;
        if (inAtlas) {
            image = new Image(promoIconAssets.getResourceAs(imagePointer, TextureRegion.class));
        } else {
            image = new Image(resources.getResourceAs(imagePointer, TextureRegion.class));
        }

        image.setAlign(Align.bottom | Align.center);
        // Scaling.none draws the texture at its own size, aligned bottom-center in the 150 by 150
        // cell, rather than fitting it.
        image.setScaling(Scaling.none);

        Container<Actor> imageContainer = new Container<Actor>();
        imageContainer.setBackground(imageBackground);
        imageContainer.pad(10);
        imageContainer.setActor(image);
        imageContainer.center().fill();

        Table card = GameContext.uiTheme.createTable().top();
        Table list = GameContext.uiTheme.createTable().top();

        list.setBackground(panelBackground);
        list.pad(10);
        list.add(label).height(50).expandX().top().fill().spaceBottom(5);
        list.row();

        if (subtitle != null) {
            // padLeft(-10) lets the subtitle reach over the list's 10 units of left padding.
            list.add(subtitle).expandX().height(70).padLeft(-10).fill().row();
        }

        list.add(imageContainer).expand().height(150).width(150);
        list.row();

        if (footer != null) {
            // fill(0.7f, 0) gives the footer 70% of the cell width; the empty cell keeps the same
            // 30 height so cards without a footer line up.
            list.add(footer).expandX().padRight(5).fill(0.7f, 0).height(30).padBottom(10);
        } else {
            list.add().expandX().padRight(5).fill(0.7f, 0).height(30);
        }

        card.add(list).expand().width(220).fill().row();
        card.add(button).height(100).fillX();
        // pack sizes the card to its preferred size before it joins the list.
        card.pack();

        return card;
    }


    /**
     * Replaces the whole scroll pane, so earlier cards and the scroll position are discarded.
     */
    private void refreshRewardList() {
        this.listContainer.setActor(buildRewardList());
    }

    private Actor buildPromoItem(DynamicData.CrossPromotion.CrossPromotionEntry entry) {
        CrossPromoClaimRunnable action = new CrossPromoClaimRunnable(this, entry);

        // An entry with no URL for the running platform gets no card; on other platforms the
        // claimed check decides.
        if (GameContext.platform.platform == Platform.iOS && entry.iosUrl == null) {
            return null;
        } else if (GameContext.platform.platform == Platform.Android && entry.androidUrl == null) {
            return null;
        } else if (GameContext.profile.crossPromoIdClaimed.contains(entry.lid)) {
            return buildCardWithTextButton(
                    entry.name, entry.icon,
                    null,
                    GameContext.translations.install, action, true);
        } else {
            return buildRewardTableSimple(
                    entry.name,
                    entry.icon,
                    0, entry.gemsReward.get(),
                    GameContext.translations.install, action, true);
        }
    }

}
