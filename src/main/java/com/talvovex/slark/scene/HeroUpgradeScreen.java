/*
 * Shows the current hero's upgrade panel. It has a model preview in a frame, the name and level, a
 * stats panel, skill slots, unit and equipment slots, and an upgrade button that spends gold to
 * raise the hero one level. getFraction makes assetHandle on its first call, and createResources
 * lists the base assets that create reads through resources. create builds the widgets and effect
 * pools and starts the tutorial. onShow rebuilds the loadout, loads sprites into assetHandle,
 * fills the slot tables and calls showHero. create must run before onShow, since onShow writes
 * into the tables create builds. upgradeHero, fired by UpgradeClickListener, consumes gold,
 * upgrades the hero and calls showHero again.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.TutorialStep;
import com.talvovex.slark.common.Tutorials;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.AcademyEntry;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.HeroStats;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.HeroModelActor;
import com.talvovex.slark.ui.SlotTable;
import com.talvovex.slark.ui.TripleStatButton;
import com.talvovex.slark.ui.UpgradeStatsPanel;

public class HeroUpgradeScreen extends PanelScene {

    /**
     * The panel takes 95% of the screen width and 87% of its height.
     */
    public HeroUpgradeScreen() {
        super(GameConfig.SCREEN_WIDTH * 0.95f, GameConfig.SCREEN_HEIGHT * 0.87f);
    }

    /**
     * Package-private because SlotActorSource reads it to give the tutorial a skill slot.
     */
    SlotTable<BossLevelEntry> skillList;
    /**
     * Separate from the base resources: hero, cosmetic, skill and loadout assets are loaded into
     * this bag on demand by loadAssets.
     */
    private ResourceBag assetHandle;
    private Label nameLabel;
    private Label levelLabel;
    /**
     * Set by showHero and read by upgradeHero, so the gold spent is the cost shown on the button;
     * -1 marks a hero with no next level.
     */
    private EncryptedInt upgradeCost = new EncryptedInt(0);
    private UpgradeStatsPanel heroDetail;
    private ParticleEffectPool sparkPool;
    private ParticleEffectPool glowPool;
    /**
     * Holds the frame and preview; upgradeHero inserts particle actors below and above its other
     * children.
     */
    private Stack frameStack;
    private TripleStatButton upgradeButton;
    private Button heroButton;
    private HeroModelActor heroPreview;
    private SlotTable<AttackDefendEntry> unitSlotTable;
    private SlotTable<Equipment> equipmentSlotTable;
    /**
     * Rebuilt by reloadLoadout in the profile's saved order; showHero's skill callback and the
     * slot callbacks read it.
     */
    private DynamicData.Equipment[] equipments;
    private DynamicData.AttackDefendEntry[] units;
    /**
     * Actor the upgrade tutorial points at; create sets it to upgradeButton before showTutorialAndFocus
     * runs.
     */
    private Actor focusActor;
    /**
     * Given to the upgrade tutorial; it resolves the second skill slot lazily, after the slots are
     * filled.
     */
    private TutorialStep.ActorSource actorSource;

    // -------------------------------------------------------------------------
    // Private
    // -------------------------------------------------------------------------

    private void showHero(String heroLid) {
        // Redraws everything about the given hero. heroLid must be a key of campaignsById, because
        // heroEntry is dereferenced without a check.
        Profile p = GameContext.profile;
        CampaignEntry heroEntry = GameContext.dynamicResources.campaignsById.get(heroLid);
        HeroStats heroStats = heroEntry.getStats();
        // A hero may have no cosmetic; a null academy skips both its asset and the extra model
        // below.
        AcademyEntry academy = GameContext.dynamicResources.cosmeticsById.get(GameContext.profile.getCosmeticOfHero(heroLid));
        // The level is zero-based, and the label adds one, so index 0 shows as level 1.
        int level = p.upgradeData.getLevelIndexOf(heroLid);

        ResourceGroup group = new ResourceGroup();
        group.add(heroEntry.variantEntity);
        if (academy != null) group.add(academy.variantEntity);
        for (int j = 0, m = heroStats.skills.length; j < m; j++) {
            BossLevelEntry skillEntry = heroStats.skills[j];
            group.add(skillEntry.icon);
        }
        // Loading blocks until done, so the variant entity and icons read below are already
        // available.
        loadAssets(group);

        nameLabel.setText(heroEntry.name + " - ");
        levelLabel.setText(GameContext.translations.level_btmp(level+1));

        heroDetail.showHeroUpgrade(heroEntry, true);

        // A result of -1 means the hero is at its last level: the button then shows the max text
        // with value 0 and is disabled, so no click can spend it.
        upgradeCost.set(ArrayHelper.calcHeroCostAtLevel(heroEntry, GameContext.profile.upgradeData));
        if (upgradeCost.get() != -1) {
            upgradeButton.setText(GameContext.translations.upgrade);
            upgradeButton.setFirstValue(upgradeCost.get());
            upgradeButton.setDisabled(false);
        } else {
            upgradeButton.setText(GameContext.translations.max_UP);
            upgradeButton.setFirstValue(0);
            upgradeButton.setDisabled(true);
        }

        // The callback is built from the current level and equipments, so reloadLoadout must have
        // filled equipments before this runs.
        skillList.setUnitsWithData(assetHandle,
                heroStats.skills, p.upgradeData, UiHelper.createSkillCallback(heroStats.skills, level, GameContext.profile.upgradeData, equipments, true));

        ReflectiveEntityPrototype heroModel = assetHandle.getResourceAs(heroEntry.variantEntity, ReflectiveEntityPrototype.class);
        heroPreview.setPrototype(heroModel);
        // The cosmetic model is attached only after the base prototype is set.
        if (academy != null) {
            heroPreview.setAcademyModel(academy, assetHandle.getResourceAs(academy.variantEntity, ReflectiveEntityPrototype.class));
        }
    }

    private void loadAssets(ResourceGroup group) {
        // Queues the group into assetHandle and then waits, so callers can read the resources
        // right after. assetHandle must already exist, which getFraction ensures.
        GameContext.assetLoader.loadGroup(assetHandle, group);
        assetHandle.finishLoading();
    }

    /**
     * Both pools come from the screen's base resources, so createResources must list firedustEffect
     * and fireGachaUiFirst.
     */
    private void initEffectPools() {
        // Each upgrade obtains one effect from each pool.
        sparkPool = resources.getResourceAs(GameContext.gameAssets.firedustEffect, ParticleEffectPool.class);
        glowPool = resources.getResourceAs(GameContext.gameAssets.fireGachaUiFirst, ParticleEffectPool.class);
    }

    private void showTutorialAndFocus() {
        // The tutorial gets the upgrade button as its target and actorSource for the skill slot;
        // focus then moves to the same button, so both fields must be set first.
        Tutorials.showUpgradeCampaignTutorial(focusNavigator, stage, focusActor, actorSource);
        focusNavigator.focusActor(upgradeButton);
    }

    private void reloadLoadout() {
        // Rebuilds the loadout arrays from the profile's ids, reordered by the saved order lists,
        // and gives the upgrade data and equipment to the stats panel before refreshing it.
        Profile p = GameContext.profile;

        UpgradeData ud = p.upgradeData;
        equipments = ArrayHelper.reorderEquipments(ArrayHelper.equipmentsFromIds(p.equipments), p.equipmentsOrder);

        units = ArrayHelper.reorderUnits(ArrayHelper.unitsFromIds(p.units), p.unitsOrder);

        heroDetail.setUpgradeData(ud);
        heroDetail.setUpgradeAttributes(equipments);
        heroDetail.refresh();
    }

    final void upgradeHero() {
        final UpgradeData ud = GameContext.profile.upgradeData;
        String heroId = GameContext.profile.hero;
        // Nothing happens, not even effects or logging, unless the gold is consumed.
        if (ResourceConsumer.tryConsumeGold(upgradeCost.get())) {
            ud.upgradeOneLevel(heroId);
            // Redrawing reads the new level and recomputes the cost. If the hero just hit the last
            // level, this disables the button.
            showHero(heroId);

            // Index 0 puts the spark behind the frame content; the glow is appended on top.
            frameStack.addActorAt(0, new ParticleEffectActor(sparkPool.obtain(), 5));
            frameStack.addActor(new ParticleEffectActor(glowPool.obtain(), 5));
            GameContext.uiTheme.upgradeSound.play();

            // Logs the level index after the upgrade.
            AnalyticsEvents.logHeroUpgrade(heroId, ud.getLevelIndexOf(heroId));

            // The social event is counted only when the platform reports Play Games enabled.
            if (GameContext.platform.playGamesEnabled) {
                GameContext.platform.getSocialService().incrementEvent(GameContext.platform.linkR, 1);
            }
        }
    }

    // -------------------------------------------------------------------------
    // Public
    // -------------------------------------------------------------------------
    @Override
    public void create() {
        super.create();

        panel.moveBy(0, -45);

        showTitleAt(GameContext.translations.your_hero, -200, 30);

        // The pools come from base resources, so they are ready before any upgrade click.
        initEffectPools();

        Table leftPanel = GameContext.uiTheme.createTable();
        Table statsPanel = GameContext.uiTheme.createTable();
        Table rightPanel = GameContext.uiTheme.createTable();

        focusNavigator.addFocusable(heroButton);

        heroPreview = new HeroModelActor();

        Table frameContainer = GameContext.uiTheme.createTable();
        frameContainer.add(heroPreview).padTop(50).width(200).height(200).row();
        Image frame = new Image(resources.getResourceAs(GameContext.gameAssets.commonHeroBorder, TextureRegion.class));
        // The negative pad pulls the border up over the preview's lower part; toBack then draws it
        // behind the preview.
        frameContainer.add(frame).padTop(-75);
        frame.toBack();

        frameStack = new Stack();
        frameStack.add(new Image(resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class)));
        frameStack.add(frameContainer);
        // The button must exist before focusActor refers to it and before showTutorialAndFocus moves focus
        // to it.
        upgradeButton = new TripleStatButton("", 0, 0, 0, TripleStatButton.Mode.Upgrade, true, true, true);
        // The button must exist before focusActor refers to it and before showTutorialAndFocus
        // moves focus to it.
        upgradeButton.addListener(new UpgradeClickListener(this));
        focusNavigator.addFocusable(upgradeButton);
        focusActor = upgradeButton;
        leftPanel.add(frameStack).expand().fill().row();
        // Only with HD assets: the lower and upper tier buttons share one listener, which tells
        // the direction by which button fired.
        if (GameConfig.ENABLE_HD_ASSETS) {
            Button lowerTierButton = GameContext.uiTheme.createPrimaryButton(" v ");
            Button upperTierButton = GameContext.uiTheme.createPrimaryButton("^");
            Table btns = GameContext.uiTheme.createTable();
            btns.add().colspan(3).expand().fill();
            btns.row();
            btns.add(lowerTierButton);
            btns.add().expandX();
            btns.add(upperTierButton);
            frameStack.add(btns);

            TierChangeListener tierListener = new TierChangeListener(this, upperTierButton);
            lowerTierButton.addListener(tierListener);
            upperTierButton.addListener(tierListener);
        }
        Button shopButton = GameContext.uiTheme.createButton(
                resources.getResourceAs(GameContext.gameAssets.commonShopBtnOn, TextureRegion.class),
                resources.getResourceAs(GameContext.gameAssets.commonShopBtnOff, TextureRegion.class));
        shopButton.addListener(new ShopNavListener(this));
        focusNavigator.addFocusable(shopButton);
        heroButton = GameContext.uiTheme.createButton(
                resources.getResourceAs(GameContext.gameAssets.homeButtonHerolist, TextureRegion.class),
                resources.getResourceAs(GameContext.gameAssets.homeButtonHerolistPress, TextureRegion.class));
        // Despite the listener's name, this opens the hero choose scene.
        heroButton.addListener(new CloseNavListener(this));
        focusNavigator.addFocusable(heroButton);
        Table navButtons = GameContext.uiTheme.createTable();
        navButtons.add(heroButton).top().left().padTop(-20).padLeft(-20).row();
        navButtons.add(shopButton).top().left().padLeft(-20).row();
        navButtons.add().expand().fill();
        frameStack.add(navButtons);

        leftPanel.add(upgradeButton).padTop(-30).expand().fillX();

        heroDetail = new UpgradeStatsPanel(focusNavigator);

        skillList = new SlotTable<BossLevelEntry>(focusNavigator);
        skillList.setDefaultColumns(4);
        skillList.setCellSize(86f);

        nameLabel = GameContext.uiTheme.createRegularLabel("");
        levelLabel = GameContext.uiTheme.createRegularLabel("");
        nameLabel.setColor(Color.YELLOW);
        levelLabel.setColor(Color.YELLOW);
        Table nameStack = GameContext.uiTheme.createTable();
        final Image dim = new Image(resources.getResourceAs(GameContext.gameAssets.commonPanelInk, TextureRegion.class));
        // Black at 75% alpha, stretched across the row behind the name and level labels.
        dim.setColor(0, 0, 0, 0.75f);
        dim.setScaling(Scaling.stretchX);
        dim.setFillParent(true);
        nameStack.addActor(dim);
        nameStack.add(nameLabel).right();
        nameStack.add(levelLabel).left();
        statsPanel.add(nameStack).expand().fill().row();
        statsPanel.add(heroDetail).spaceTop(10f).spaceBottom(10f).expand().fill().row();
        statsPanel.add(skillList).spaceBottom(5f).row();
        statsPanel.add(new Image(new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroup, TextureRegion.class), 32, 32, 5, 5))).padBottom(5).fill();

        // Created after skillList exists, because its lookup goes through that table.
        actorSource = new SlotActorSource(this);

        Label unitLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.units_and_enter_support);
        Label equipLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.equipments);
        unitSlotTable = new SlotTable<AttackDefendEntry>(focusNavigator).setCellSpacing(5f);
        unitSlotTable.setCellSize(58f);
        equipmentSlotTable = new SlotTable<Equipment>(focusNavigator).setCellSpacing(5f);
        equipmentSlotTable.setCellSize(58f);
        Table labelColumn = GameContext.uiTheme.createTable();
        labelColumn.add(unitLabel).top().expand().row();
        labelColumn.add(equipLabel).expand();

        Table slotColumn = GameContext.uiTheme.createTable();
        slotColumn.setBackground(new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonHeroBorderFill, TextureRegion.class), 10, 10, 10, 10)));
        slotColumn.add(unitSlotTable).expand().row();
        slotColumn.add(equipmentSlotTable).expand();

        rightPanel.add(labelColumn).pad(10).expand().fill().padRight(5);
        rightPanel.add(slotColumn).expand().fill();

        Table bottomRight = GameContext.uiTheme.createTable();
        bottomRight.add(statsPanel).right().padRight(30).expand().fillY().row();
        bottomRight.add(rightPanel).expand().fill();

        // The left column takes 30% of the content width; the rest expands to fill.
        panel.add(leftPanel).width(this.contentWidth * 0.30f).fill();
        panel.add(bottomRight).expand().fill();

        // Runs last, once focusActor, actorSource and every focusable exist.
        showTutorialAndFocus();
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        // A fresh asset handle is made only on the first call. Loading happens later in loadAssets, so
        // progress always reports 1.
        if (isFirstCall) {
            assetHandle = GameContext.assetLoader.newBag();
        }
        return 1;
    }

    @Override
    public ResourceBag createResources() {
        // Everything create and initEffectPools read from resources must be listed here, or
        // getResourceAs finds nothing.
        ResourceBag ret = super.createResources();
        ResourceGroup group = new ResourceGroup();
        group.addPointers(GameContext.gameAssets.firedustEffect, GameContext.gameAssets.fireGachaUiFirst);
        group.addPointers(GameContext.gameAssets.commonShopBtnOn, GameContext.gameAssets.commonShopBtnOff);
        group.addPointers(GameContext.gameAssets.commonPanelGroup, GameContext.gameAssets.commonPanelInk);
        group.addPointers(GameContext.gameAssets.homeButtonHerolist, GameContext.gameAssets.homeButtonHerolistPress);
        group.add(GameContext.gameAssets.commonPanelGroupSmall);
        group.add(GameContext.gameAssets.commonHeroBorder);
        group.add(GameContext.gameAssets.commonHeroBorderFill);
        group.add(GameContext.gameAssets.levelupFrontEffect);
        return GameContext.assetResolver.loadGroup(ret, group);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Runs first so equipments and units are current before their assets load and before the
        // slot and skill callbacks capture them.
        reloadLoadout();

        Profile p = GameContext.profile;

        UpgradeData ud = p.upgradeData;

        {
            // Collect assets for both creatures and equipments
            ResourceGroup group = new ResourceGroup();
            ResourceCollector.addSpriteArrayAssets(group, equipments);
            ResourceCollector.addSpriteArrayAssets(group, units);
            // Sprites for both arrays load in one blocking call before the slot tables read them
            // from assetHandle.
            loadAssets(group);
        }

        // Equipment slots from the profile's slot count onward are shown locked, and unit slots
        // likewise below.
        equipmentSlotTable.setLockFromIndex(p.getEquipmentSlots());
        equipmentSlotTable.setUnits(assetHandle, equipments, UiHelper.createEquipCallback(equipments, true));
        unitSlotTable.setLockFromIndex(p.getUnitSlots());
        unitSlotTable.setUnitsWithData(assetHandle, units, ud, UiHelper.createUnitCallback(units, ud, equipments, true));
        // Drawn after the loadout, since the skill callback uses the fresh equipments.
        showHero(p.hero);
        GameContext.profileStorage.save();

        // Any earlier marker is removed first, so repeated onShow calls, including those from
        // TierChangeListener, never stack "new" labels.
        UiHelper.removeFirstTaggedActor(heroButton);
        if (p.hasNewHero) {
            heroButton.addActor(GameContext.uiTheme.createInfoText(GameContext.translations.new_low));
            if (Tutorials.isCompleted(20)) {
                Tutorials.showControlTutorial(focusNavigator, stage, heroButton);
            }
        }

        UiHelper.removeFirstTaggedActor(unitSlotTable);
        if (p.hasNewUnit) {
            unitSlotTable.addActor(GameContext.uiTheme.createInfoText(GameContext.translations.new_low, 10));
        }

        UiHelper.removeFirstTaggedActor(equipmentSlotTable);
        if (p.hasNewEquipment) {
            equipmentSlotTable.addActor(GameContext.uiTheme.createInfoText(GameContext.translations.new_low, 10));
        }
    }

}
