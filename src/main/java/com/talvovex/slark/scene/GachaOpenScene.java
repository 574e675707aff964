/*
 * Reveals a list of gacha reward items one at a time in the middle of the screen, then offers
 * buttons to draw again. getFraction(true) and createResources() load the item assets and the
 * scene's own effect, sound and skeleton before create() builds the layout and calls next() for
 * the first item. Later items are revealed by delayed stage actions that call run(), which calls
 * next(), and background taps are ignored until the last item is showing. After the last item,
 * canAdvance stays false until EnableAdvanceRunnable sets it, and then a tap or back press calls
 * next() once more, which closes the scene.
 */
package com.talvovex.slark.scene;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.SoundPlayer;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.dialog.AnimatedScreen;
import com.talvovex.slark.ui.HeroModelActor;
import com.talvovex.slark.ui.SkeletonWidget;
import com.talvovex.slark.ui.TripleStatButton;
import com.esotericsoftware.spine.SkeletonData;

import java.util.ArrayList;

public class GachaOpenScene extends AnimatedScreen implements Runnable {

    /**
     * Delays in seconds: SHORT paces reveals after the first item and the button row, MEDIUM keeps
     * the first item hidden while the begin animation starts, LONG gates the buttons and advancing
     * when there is only one item.
     */
    private final static float SHORT_DELAY  = 0.4f;
    private final static float MEDIUM_DELAY = 0.8f;
    private final static float LONG_DELAY   = 1.6f;

    // ====================================================================

    private ResourceBag             itemAssets;
    /**
     * Pool for the fireGachaUiThird resource; create() obtains one effect from it for the particle
     * layer behind the item.
     */
    private ParticleEffectPool      particlePool;

    private SoundPlayer             rewardSound;

    private ParticleEffectActor     effect;

    /**
     * Holds the item being revealed; next() replaces its actor, so only one item is on screen at a
     * time.
     */
    private Container<Actor>        itemHolder;

    /**
     * Skeleton drawn above the item; next() plays its begin animation only for the first item.
     */
    private SkeletonWidget          animation;

    // ====================================================================

    final Price      againOncePrice;
    /**
     * Called by AgainOnceListener after close(), once the player can afford againOncePrice.
     */
    final Runnable   againOnceAction;
    /**
     * Number of draws for the multiple button, which appears only when this is above 1; the count
     * also goes into its label and price.
     */
    final int        againCount;
    final Price      againMultiplePrice;
    final Runnable   againMultipleAction;

    private ArrayList<CommonData> items;
    private int currentIndex;

    // ====================================================================

    boolean canAdvance;

    // ====================================================================

    public GachaOpenScene(boolean load,
                          ArrayList<CommonData> items,
                          Price againOncePrice,
                          Runnable againOnceAction,
                          int againCount,
                          Price againMultiplePrice,
                          Runnable againMultipleAction) {
        this.againOncePrice = againOncePrice;
        this.againOnceAction = againOnceAction;
        this.againCount = againCount;
        this.againMultiplePrice = againMultiplePrice;
        this.againMultipleAction = againMultipleAction;

        this.items = items;
        // Starts one before the first item so the first next() call, from begin(), moves it to 0.
        this.currentIndex = -1;

        // Can advance to the first icon
        this.canAdvance = true;
    }

    // ====================================================================

    private void initResources()
    {
        // These come from the bag built by createResources(); item assets come from itemAssets,
        // loaded in getFraction().
        particlePool = (ParticleEffectPool) resources.getResource(GameContext.gameAssets.fireGachaUiThird);
        rewardSound = new SoundPlayer(
                resources.getResourceAs(GameContext.gameAssets.soundGacha, Sound.class));
    }

    // ====================================================================

    private void begin() {
        next();
    }

    /**
     * Shows the next rewarded item, or closes the scene when all were shown
     */
    private void next() {
        // Guards both the timed run() calls and taps; it is false only while the last item's
        // buttons are still being delayed in.
        if (!canAdvance)
            return;

        // Next icon
        currentIndex++;


        if (currentIndex < items.size()) {
            final CommonData item = items.get(currentIndex);

            Profile profile = GameContext.profile;
            // Records the item id in the profile at most once, even when the same item appears
            // more than once in items.
            if (!profile.itemsRewardedEffect.contains(item.lid)) {
                profile.itemsRewardedEffect.add(item.lid);
            }

            Actor a = null;

            // Campaign entries show a full model in a 200-unit holder; every other item shows as a
            // badge slot icon at 96.
            if (item instanceof CampaignEntry) {
                CampaignEntry entry = (CampaignEntry) item;

                // Show model
                ReflectiveEntityPrototype model = itemAssets.getResourceAs(entry.variantEntity, ReflectiveEntityPrototype.class);
                // The model is read from itemAssets, so getFraction(true) must already have loaded
                // this entry's card assets.
                HeroModelActor modelActor = new HeroModelActor(model);
                a = modelActor;

                // Setup size for container
                itemHolder.setActor(modelActor);
                itemHolder.size(200);
            } else {
                // Show icon
                a = GameContext.uiTheme.createSlotWithBadge(itemAssets, item, null);

                // Setup size for container
                itemHolder.setActor(a);
                itemHolder.size(96);
            }

            // Clicking the revealed actor opens its detail view, and the focus navigator can reach
            // it too.
            a.addListener(new ItemClickListener2(this, item));
            focusNavigator.addFocusable(a);

            // First icon?
            if (currentIndex == 0) {
                // Include animation in
                itemHolder.addAction(sequence(
                        visible(false),
                        delay(MEDIUM_DELAY),
                        visible(true)));

                // Start animation
                animation.setAnimation("begin", false);

                // Play sound
                rewardSound.play();

                // Go to next icon ?
                if (items.size() > 1) {
                    // Worked timing for three items: item 0 at create, item 1 after 2.0 s, item 2
                    // after 2.4 s, with its buttons and advancing both at 2.8 s. The first item is
                    // hidden for 0.8 s, so it is visible for 1.2 s before the next one replaces
                    // it.
                    stage.addAction(sequence(
                            delay(2.0f),
                            Actions.run(this)));
                }
            } else {
                // Schedules the following reveal unless this item is the last, so the chain stops
                // on the final item and waits for the player.
                if (currentIndex < items.size() - 1) {
                    stage.addAction(sequence(
                            delay(SHORT_DELAY),
                            Actions.run(this)));
                }
            }

            // Last icon ?
            if (currentIndex == items.size() - 1) {
                // Cannot advance now
                canAdvance = false;

                // Show Again Now / Again Multiple Buttons
                Table bottomRow = GameContext.uiTheme.createTable();
                // uniform() gives both buttons the same size, at least 120 by 80.
                bottomRow.defaults().uniform().minWidth(120).minHeight(80).fill();

                // If we have an again-once price ?
                if (againOncePrice != null && againOnceAction  != null) {
                    // Show again now
                    TripleStatButton againOnceBtn = new TripleStatButton(
                            GameContext.translations.again_now,
                            againOncePrice);
                    bottomRow.add(againOnceBtn);
                    againOnceBtn.addListener(new AgainOnceListener(this, againOnceBtn));
                    focusNavigator.addFocusable(againOnceBtn);
                }

                // If we have again multiple times ?
                if (againCount > 1) {
                    TripleStatButton againMultipleBtn = new TripleStatButton(
                            GameContext.translations.again_multiple_times(againCount),
                            againMultiplePrice, againCount);
                    bottomRow.add(againMultipleBtn).spaceLeft(40);
                    againMultipleBtn.addListener(new AgainMultipleListener(this, againMultipleBtn));
                    focusNavigator.addFocusable(againMultipleBtn);
                }

                // The row starts hidden; with one item it appears after LONG_DELAY, after that
                // item's own 0.8 s fade-in, and after several items it appears SHORT_DELAY after
                // the last one.
                bottomRow.addAction(sequence(
                        visible(false),
                        delay(items.size() > 1 ? SHORT_DELAY : LONG_DELAY),
                        visible(true)));
                // A separate full-screen table anchored at the bottom keeps the button row 150
                // units above the bottom edge, apart from the centered stack.
                Table bottomTable = GameContext.uiTheme.createTable().bottom();
                bottomTable.setFillParent(true);
                bottomTable.add(bottomRow).padBottom(150);
                stage.addActor(bottomTable);

                // Can advance after a delay
                stage.addAction(
                    sequence(
                        delay(items.size() <= 1 ? LONG_DELAY : SHORT_DELAY),
                        Actions.run(new EnableAdvanceRunnable(this))));
            } else {
                // Can advance immediately
                canAdvance = true;
            }
        } else {
            // Reached when next() runs with the last item already shown; with an empty items list
            // it happens on the very first call from create().
            close();
        }
    }

    // ====================================================================

    @Override
    public Transition getTransition() {
        return new LoadingScene();
    }

    @Override
    public void create() {
        super.create();

        // Initialize resources
        initResources();

        // A 60% black full-screen image added before the table dims the screen and turns taps that
        // miss the item and buttons into onBackPressed() calls.
        Image bgImg = new Image(GameContext.uiTheme.getBlankDrawable());
        bgImg.setColor(0, 0, 0, 0.6f);
        bgImg.setFillParent(true);
        bgImg.addListener(new BackgroundClickListener(this));
        stage.addActor(bgImg);

        itemHolder = new Container<Actor>().fill();

        animation = new SkeletonWidget(resources.getResourceAs(
                GameContext.gameAssets.gachaEffectSkeleton,
                SkeletonData.class));
        animation.setUnitSize(1);
        // Not touchable, so taps on the skeleton layer reach the item actor stacked beneath it.
        animation.setTouchable(Touchable.disabled);


        // Arrange stuff in the center of screen
        Stack stack = new Stack();
        // Stack layers, back to front: the pooled particle effect, the item, then the skeleton
        // animation.
        stack.add(effect = new ParticleEffectActor(particlePool.obtain()));
        stack.add(itemHolder);
        stack.add(new Container<SkeletonWidget>(animation).size(1));

        Label textLabel = GameContext.uiTheme.createRegularLabel(GameFlow.selectVariant(
            GameContext.translations.press_to_continue_controller,
            GameContext.translations.press_to_continue_remote,
            GameContext.translations.tap_anywhere_to_continue));
        // Disabled so taps on the hint fall through to the dimming background and still advance.
        textLabel.setTouchable(Touchable.disabled);

        Table table = GameContext.uiTheme.createTable();
        table.setFillParent(true);
        stage.addActor(table);
        table.add(stack).expand();
        table.row().spaceTop(100);
        table.add(textLabel).padBottom(10);
        // The hint label starts focused; next() adds reward actors and buttons to the navigator
        // later.
        focusNavigator.addFocusable(textLabel);

        focusNavigator.focusActor(textLabel);

        // Must come last: next() writes into itemHolder and animation and adds actions to the
        // stage, all set up above.
        begin();
    }

    @Override
    public void dispose() {
        super.dispose();
        // itemAssets exists only after getFraction(true), so dispose() must come after that load.
        itemAssets.dispose();
        effect.freeEffects();
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        // The first call must pass isFirstCall=true. Later calls only poll the bag that call created.
        if (isFirstCall) {
            // Collects every item's textures plus the optional card assets for each CampaignEntry,
            // which are the models next() reads from itemAssets.
            ResourceGroup group = new ResourceGroup();

            // Load texture list for all items
            ResourceCollector.addTextureListAssets(group, items);

            // Load card assets for campaign entries
            int length = items.size();
            for (int i = 0; i < length; ++i) {
                CommonData item = items.get(i);
                if (item instanceof CampaignEntry) {
                    CampaignEntry entry= (CampaignEntry) item;
                    ResourceCollector.addCardAssetsOptional(group, entry, true);
                }
            }

            // Load
            itemAssets = GameContext.assetLoader.loadGroupInNewBag(group);
        }
        // Each call advances loading a step and reports the bag's progress, so the first call also
        // passes through here.
        itemAssets.update();
        return itemAssets.getLoadProgress();
    }

    // Handle next action from runnable
    @Override
    public void run() {
        // Target of the delayed Actions.run(this) actions that next() schedules.
        next();
    }

    @Override
    public ResourceBag createResources() {
        ResourceGroup group = new ResourceGroup();
        // These three keys are the ones initResources() and create() read back from resources.
        group.add(GameContext.gameAssets.fireGachaUiThird);
        group.add(GameContext.gameAssets.soundGacha);
        group.add(GameContext.gameAssets.gachaEffectSkeleton);
        return GameContext.assetResolver.loadGroupInNewBag(group);
    }

    @Override
    public boolean onBackPressed() {
        // Before the last item is showing, back presses and background taps do nothing because
        // timed actions drive the reveals; true is returned every time, so the back press is
        // always consumed here.
        if (currentIndex >= items.size() - 1) {
            next();
        }
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.deactivate();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("GACHA_OPEN_SCENE");
    }
}
