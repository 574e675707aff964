/*
 * Builds the pre-fight panel for one boss of a boss party: a hero carousel on the left, the
 * level's rewards and drops on the right, and below them a fight button gated by a server-time
 * check. Assets live in two bags: createResources registers shared images in the scene resources,
 * while getFraction loads the level's in-game details into levelAssets and then queues everything
 * the level needs into that same bag. create must run after getFraction's first call, because both
 * panel builders read levelData and levelAssets. HTTP work runs on the scene's own TaskExecutor,
 * which update advances and dispose releases along with levelAssets.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.LevelDropUtils;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.ui.AutoScrollPane;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.HeroModelActor;
import com.talvovex.slark.ui.RewardTable;
import com.talvovex.slark.ui.SlotTable;
import com.talvovex.slark.ui.UiTheme;

import java.util.ArrayList;

public class BossLevelScene extends PanelScene {
    private DynamicData.CampaignLevelInGameDetails levelData;
    private ResourceBag levelAssets;
    /**
     * Passed to every HttpClient call in this scene; it advances only when update calls it, and
     * dispose releases it.
     */
    private final TaskExecutor updater = new TaskExecutor();
    /**
     * bossId and bossPartyId are package-private because FightButtonListener reads both to start
     * the battle and log the click.
     */
    final String bossId;
    /**
     * The boss place matching bossId inside the party entry; it supplies the optional custom
     * preview background and optional HTTP message, and is handed to ResourceCollector when the
     * level's assets are gathered.
     */
    final DynamicData.BossPartyEntry.BossPlace bossConfig;
    final String bossPartyId;
    private final DynamicData.BossLevel levelInfo;
    private final DynamicData.BossLevelDetails levelDetail;

    /**
     * The boss place and boss level are resolved here, but levelData and levelAssets stay null
     * until getFraction runs in quick mode, so create depends on loading having run first.
     */
    public BossLevelScene(DynamicData.BossPartyEntry boss, String bossId, String bossPartyId) {
        super(GameConfig.SCREEN_WIDTH * 0.85f, GameConfig.SCREEN_HEIGHT * 0.9f);
        this.bossId = bossId;
        this.bossConfig = boss.findBossPlace(this.bossId);
        this.bossPartyId = bossPartyId;
        // The boss level is looked up by the party id, not the boss id, so bosses of the same
        // party get the same level info and details.
        this.levelInfo = GameContext.dynamicResources.getBossLevel(this.bossPartyId);
        this.levelDetail = levelInfo.details;
    }

    /**
     * Requests the current server time and hands the result, together with the fight button, the
     * disabled-look container and the countdown, to BossLevelTimeCallback. Called once when the
     * reward panel is built and again by RefreshBossLevelRunnable each time the countdown
     * finishes.
     */
    final void checkBossAvailability(final Stack stack, Button btnStart, Actor waitLabelContainer, CountdownLabel waitLabel) {
        HttpClient.fetchServerTime(updater, new BossLevelTimeCallback(this, btnStart, waitLabelContainer, waitLabel, stack));
    }

    private void afterCreate() {
    }

    /**
     * Builds the left panel: a stack of the preview background, the hero carousel inset 80 units
     * on every side and the optional message label, with a Next button under it when there are
     * several heroes. Requires getFraction's first call to have set levelData and levelAssets.
     */
    private Table createHeroPanel() {
        Label lblHttpMessage = null;

        final DynamicData dynamicResources = GameContext.dynamicResources;

        Image picHeroPreviewBackground = null;
        // A boss place may override the shared preview background. The override comes from the
        // level bag (levelAssets); the shared image comes from the scene resources.
        if (bossConfig.customPreviewBackground != null) {
            picHeroPreviewBackground = new Image(levelAssets.getResourceAs(bossConfig.customPreviewBackground, TextureRegion.class));
        } else {
            picHeroPreviewBackground = new Image(resources.getResourceAs(
                    GameContext.gameAssets.bossStartBg,
                    TextureRegion.class));
        }

        // One entry per hero, keyed by its index as text ("0", "1", ...). Each hero prototype must
        // already be in levelAssets, collected there by getFraction.
        final ActorSwitcher heroCarousel = new ActorSwitcher();
        {
            final int nHeroes = levelData.heroes.length;
            for (int i = 0; i < nHeroes; i++) {
                DynamicData.CampaignEntry heroDetail = dynamicResources.getCampaign(levelData.heroes[i].hero);
                ReflectiveEntityPrototype proto = levelAssets.getResource(heroDetail.variantEntity);
                HeroModelActor actor = new HeroModelActor(proto);
                heroCarousel.addEntry(StringFormat.concatShared(i), actor);
            }
        }

        // With one hero, or none, there is nothing to page through, so the button stays null and
        // both later uses check for that.
        final TextButton btnNext;
        if (levelData.heroes.length > 1) {
            btnNext = GameContext.uiTheme.createPrimaryButton(GameContext.translations.next);
        } else {
            btnNext = null;
        }

        // The message label starts with no text; LabelTextUpdater fills it from the HTTP response,
        // and disabling touch lets touches pass through to the actors under it in the stack.
        if (bossConfig.httpMessage != null) {
            lblHttpMessage = GameContext.uiTheme.createLabelNoWidth(null, 5, true);
            lblHttpMessage.setTouchable(Touchable.disabled);
            lblHttpMessage.setColor(UiTheme.highlightColor);
            HttpClient.loadMessage(bossConfig.httpMessage, updater, new LabelTextUpdater (this, lblHttpMessage));
        }

        // Stack order sets draw order: background first, carousel over it, message label on top.
        Stack hero = new Stack();
        hero.add(picHeroPreviewBackground);
        hero.add(new Container<>(heroCarousel).fill().pad(80));
        if (lblHttpMessage != null) {
            hero.add(lblHttpMessage);
        }

        Table tblGiantPanel = GameContext.uiTheme.createTable();
        {
            tblGiantPanel.add(hero).expand().fill();
            if (btnNext != null) {
                tblGiantPanel.row().spaceTop(5);
                tblGiantPanel.add(btnNext);
            }
        }

        if (btnNext != null) {
            btnNext.addListener(new RewindButtonListener (this, heroCarousel, btnNext));
            // Registered with the focus navigator; createRewardPanel runs after this and focuses
            // the fight button, so this button is reachable but does not hold the initial focus.
            focusNavigator.addFocusable(btnNext);
        }

        return tblGiantPanel;
    }

    /**
     * Builds the right panel: the reward list, an image when the level pays gold but has no drops,
     * a drop list when it has drops, and at the bottom the fight button stacked with a countdown.
     * Ends by starting the first server-time check.
     */
    private Table createRewardPanel() {
        RewardTable tblRewards = new RewardTable(levelAssets, levelDetail.reward, focusNavigator)
                .populate(RewardTable.RewardLayout.VerticalLarge);
        Image picEatMe = null;
        // The image appears only when the reward has gold and the drop array is null or empty; for
        // example gold 200 with no drops shows it, while gold 0, or any drops at all, leaves it
        // out.
        if (levelDetail.reward.gold.get() > 0 && (levelDetail.drops == null || levelDetail.drops.length == 0)) {
            picEatMe = new Image(resources.getResourceAs(
                    GameContext.gameAssets.eatMeImage,
                    TextureRegion.class));
            picEatMe.setScaling(Scaling.fit);
        }

        SlotTable tblDrops = null;
        {
            // Built only for a non-empty drop array; drops are filtered by LevelDropUtils first,
            // and the equipment array and percentage texts are both built from that same filtered
            // list, shown one 48-unit slot per row.
            if (levelDetail.drops != null) {
                if (levelDetail.drops.length > 0) {
                    ArrayList<DynamicData.Drop> drops = LevelDropUtils.filterAvailableDrops(levelDetail.drops);
                    DynamicData.Equipment[] drop = ArrayHelper.equipmentsFromDropList(drops);
                    String[] texts = ArrayHelper.dropPercentTexts(drops);
                    tblDrops = new SlotTable<>(false, focusNavigator);
                    tblDrops.setCellSize(48);
                    tblDrops.setColumnsPerRow(1);
                    tblDrops.setUnitsWithLabels(levelAssets, drop, texts, false, UiHelper.createEquipCallback(drop, false));
                }
            }
        }

        Button btnFight;
        {
            btnFight = GameContext.uiTheme.createBigButton(GameContext.translations.fight);

            btnFight.addListener(new FightButtonListener (this));

            // Registered and focused here, so the fight button holds the initial focus even though
            // it is hidden further down.
            focusNavigator.addFocusable(btnFight);
            focusNavigator.focusActor(btnFight);
        }

        Container<CountdownLabel> cDisabledButton;
        CountdownLabel lblWait;
        {
            // Its container borrows the fight button's disabled background, so the countdown looks
            // like a disabled button when it occupies the same spot in the stack below.
            lblWait = new CountdownLabel(GameContext.translations.please_wait_enter);
            lblWait.setAlignment(Align.center);
            lblWait.setRemainingSeconds(100);
            cDisabledButton = new Container<>(lblWait).fillX();

            cDisabledButton.setBackground(btnFight.getStyle().disabled);
        }

        // The fight button and the countdown container share one cell, so whichever is visible
        // appears in the same place at the bottom of the panel.
        Stack stack = new Stack();
        {
            stack.add(btnFight);
            stack.add(cDisabledButton);
        }

        Table tblAll = GameContext.uiTheme.createTable();
        Table tblRewardForm = GameContext.uiTheme.createTable();
        {
            tblAll.pad(15);
            tblAll.top();
            // The reward frame is drawn as a nine-patch with 45-unit borders, so its corners keep
            // their size while the frame stretches to fill.
            tblRewardForm.setBackground(new NinePatchDrawable(new NinePatch(
                    resources.getResourceAs(
                            GameContext.gameAssets.bossStartReward,
                            TextureRegion.class),
                    45, 45, 45, 45)));
            tblRewardForm.pad(15);

            tblRewardForm.top();
            tblRewardForm.add(tblRewards).spaceLeft(15).top();

            if (picEatMe != null) {
                tblRewardForm.row().spaceTop(10);
                tblRewardForm.add(picEatMe).expand().fill();
            }

            if (tblDrops != null) {
                tblRewardForm.row().spaceTop(20);
                tblRewardForm.add(GameContext.uiTheme.createDefaultSmallLabel(GameContext.translations.drop));
                tblRewardForm.row().spaceTop(5);
                tblRewardForm.add(tblDrops).top().center();
            }

            tblAll.add(tblRewardForm).expand().fill();
        }

        Table tblGiantPanel = GameContext.uiTheme.createTable();
        {
            tblGiantPanel.top().left();
            // The reward frame takes the spare height, and the fight stack takes the full width
            // below it.
            tblGiantPanel.add(tblAll).expandY().fill();
            tblGiantPanel.row();
            tblGiantPanel.add(stack).expandX().fillX();
        }

        // Both the fight button and the countdown start hidden, and nothing in this class makes
        // either of them visible.
        btnFight.setVisible(false);
        cDisabledButton.setVisible(false);

        // When the countdown finishes it starts a new server-time check with the same widgets, so
        // a check follows each countdown that runs out.
        lblWait.setOnFinish(new RefreshBossLevelRunnable (this, stack, btnFight, cDisabledButton, lblWait));

        checkBossAvailability(stack, btnFight, cDisabledButton, lblWait);

        return tblGiantPanel;
    }

    @Override
    public Transition getTransition() {
        return new LoadingScene();
    }

    @Override
    public void create() {
        super.create();

        final Table tblHeroPanel = createHeroPanel();
        final Table tblRewardPanel = createRewardPanel();

        // The title combines the boss level name with the description title; the description below
        // wraps and scrolls inside a pane 40 units tall.
        Label lblTitle = GameContext.uiTheme.createLabel(
                GameContext.translations.level_name_title(levelInfo.name, levelDetail.description.title), Align.center);
        Label lblDesc = GameContext.uiTheme.createLabel(levelDetail.description.content, Align.top | Align.left);
        lblDesc.setWrap(true);
        AutoScrollPane spDesc = GameContext.uiTheme.createScrollPane(true, lblDesc);
        Table tblHeadline = GameContext.uiTheme.createTable();
        {
            Table core = GameContext.uiTheme.createTable();
            {
                core.add(lblTitle);
                core.row();
                core.add(spDesc).expandX().fillX().height(40);
            }
            tblHeadline.add(core).expandX().fillX();
        }

        Table tblCenter = GameContext.uiTheme.createTable();
        {
            tblCenter.add(tblHeadline).colspan(2).fill().expandX();
            tblCenter.row();
            tblCenter.add(tblHeroPanel).fill().expand();
            tblCenter.add(tblRewardPanel).expandY().fill();
        }

        panel.add(tblCenter).expand().fill();

        // Moves the hero panel to the end of its parent's children, so scene2d draws it after, and
        // over, the reward panel.
        tblHeroPanel.toFront();

        afterCreate();
    }

    @Override
    public void dispose() {
        super.dispose();
        // levelAssets is only created by getFraction's first call, so disposing it here relies on
        // loading having run.
        levelAssets.dispose();
        updater.dispose();
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        if (isFirstCall) {
            levelAssets = GameContext.assetLoader.loadAllInNewBag(levelInfo.ingameDetails);
            levelAssets.finishLoading();
            levelData = levelAssets.getResource(levelInfo.ingameDetails);
            ResourceGroup rg = new ResourceGroup();
            ResourceCollector.addStageChapterAssets(rg, bossConfig, levelDetail, levelData);
            GameContext.assetLoader.loadGroup(levelAssets, rg);
        }
        levelAssets.update();
        return levelAssets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        // Registers the shared images the panel builders read through resources: bossStartReward
        // for the reward frame, and bossStartBg and eatMeImage as pointers, alongside the small
        // panel group.
        ResourceBag rb = super.createResources();
        ResourceGroup rg = new ResourceGroup();
        {
            rg.add(GameContext.gameAssets.commonPanelGroupSmall);
            rg.add(GameContext.gameAssets.bossStartReward);
            rg.addPointers(
                    GameContext.gameAssets.bossStartBg,
                    GameContext.gameAssets.eatMeImage);
        }
        return GameContext.assetResolver.loadGroup(rb, rg);
    }

    @Override
    public boolean onBackPressed() {
        close();
        return true;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        updater.update(delta);
    }

    @Override
    public void onShow() {
        // Hides the currency panel and calls AdManager.cancelAd while this scene is shown, then
        // logs the screen view.
        super.onShow();
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("BOSS_LEVEL_START_SCENE");
    }
}
