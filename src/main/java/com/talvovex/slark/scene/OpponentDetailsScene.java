/*
 * Shows a read-only panel with the opponent's hero, level, upgrade stats, skills, units and
 * equipment, all read from the opponent slot of a StartBattleNCmd. Assets come from two sources:
 * createResources adds the two panel-frame textures to the base bag, while getFraction builds a
 * separate bag with the hero card and the unit and equipment sprites. create reads that second
 * bag, so it depends on getFraction having run first, and dispose releases it after the base
 * dispose. onShow hides the currency panel, cancels the ad via AdManager and logs the screen.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ingame.BattleState;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.network.model.StartBattleNCmd;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.SlotTable;
import com.talvovex.slark.ui.UpgradeStatsPanel;

public class OpponentDetailsScene extends PanelScene {

    /**
     * Null until the first getFraction call; this scene owns the bag and disposes it.
     */
    private ResourceBag assets;

    private final PickData          opponentPickData;
    private final UpgradeData       opponentUpgradeData;

    /**
     * The opponent is the side opposite yourSide. The panel is sized to 65% of screen width and
     * 80% of screen height.
     */
    public OpponentDetailsScene(StartBattleNCmd battleCmd, BattleState battleState) {
        super(GameConfig.SCREEN_WIDTH * 0.65f, GameConfig.SCREEN_HEIGHT * 0.8f);
        this.opponentPickData = battleCmd.pickDatas[battleCmd.yourSide.getOpposite().index];
        this.opponentUpgradeData = battleCmd.upgradeDatas[battleCmd.yourSide.getOpposite().index];
    }

    @Override
    public void create() {
        super.create();

        // opponent data
        UpgradeData upData = opponentUpgradeData;
        Equipment[] equipmentDatas = ArrayHelper.equipmentsFromIdArray(opponentPickData.equipments);
        AttackDefendEntry[] unitDatas = ArrayHelper.unitsFromIdArray(opponentPickData.units);
        CampaignEntry heroDetails = GameContext.dynamicResources.getCampaign(opponentPickData.hero);

        // The level defaults to 1 when the upgrade data has no entry for the hero's lid. The skill
        // callback gets levelIndex - 1, so that default becomes 0.
        Integer levelIndexObj = opponentUpgradeData.getLevelIndexOf(heroDetails.lid);
        int levelIndex = (levelIndexObj != null ? levelIndexObj : 1);

        // init hero button
        ButtonActorStack heroButton = GameContext.uiTheme.createSlotWithBadge(assets, heroDetails, levelIndex);

        Label heroName = GameContext.uiTheme.createLabel(heroDetails.name, 1);
        Label heroLevel = GameContext.uiTheme.createLabel(GameContext.translations.level_btmp(levelIndex), 1);

        // hero stats
        UpgradeStatsPanel rightTable = new UpgradeStatsPanel(focusNavigator);
        // The stats panel gets the opponent's upgrades and equipment, and preview and scrolling
        // are turned off.
        rightTable.setUpgradeData(upData);
        rightTable.setUpgradeAttributes(equipmentDatas);
        rightTable.setPreview(false);
        rightTable.setScrollEnabled(false);
        rightTable.showHeroUpgrade(heroDetails, false);

        // skill slots
        SlotTable skillSlots = new SlotTable<>(false, focusNavigator);
        // Skill cells are 72 units; the unit and equipment rows below use 48.
        skillSlots.setCellSize(72);
        skillSlots.setUnitsWithData(assets,
                heroDetails.getStats().skills, upData,
                UiHelper.createSkillCallback(heroDetails.getStats().skills, levelIndex - 1, upData, equipmentDatas, false));

        // Design layout
        Table table;
        Table tableDetails;
        Table tableH3;
        {
            // Left column: name, level, and the 90-unit hero slot, each in its own row.
            table = GameContext.uiTheme.createTable();
            table.top().left();
            table.defaults().fillX();
            table.add(heroName).padTop(10);
            table.row();
            table.add(heroLevel);
            table.row();
            table.add(heroButton).size(90).padTop(5);
            table.row();

            tableDetails = GameContext.uiTheme.createTable();
            tableDetails.add(rightTable).left().expandX().fill();
            tableDetails.row().spaceTop(5);
            // The negative left pad pulls the skill row 20 units left, and it fills 90% of the
            // cell width.
            tableDetails.add(skillSlots).padLeft(-20).expandX().fill(0.9f, 1);

            tableH3 = GameContext.uiTheme.createTable();
            // tableH3 puts the left column beside the stats and skills column, which takes the
            // spare space.
            tableH3.add(table).top().left().fill().padLeft(15);
            tableH3.add(tableDetails).center().left().spaceLeft(15).fill().expand();
        }

        SlotTable unitSlots = new SlotTable<>(true, focusNavigator);
        unitSlots.setCellSize(48);
        unitSlots.setUnitsWithData(assets, unitDatas, upData,
                UiHelper.createUnitCallback(unitDatas, upData, equipmentDatas, false));

        SlotTable equipmentSlots = new SlotTable<>(true, focusNavigator);
        equipmentSlots.setCellSize(48);
        equipmentSlots.setUnits(assets, equipmentDatas,
                UiHelper.createEquipCallback(equipmentDatas, false));

        Table upgradeTable = GameContext.uiTheme.createTable();
        // Two label-and-slots rows: units first, then equipment.
        upgradeTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.units_colon)).right();
        upgradeTable.add(unitSlots).spaceLeft(20);
        upgradeTable.row().spaceTop(10);
        upgradeTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.equipments_colon)).right();
        upgradeTable.add(equipmentSlots).spaceLeft(20);

        final Table rootTable = GameContext.uiTheme.createTable();
        rootTable.top().left();
        final Table innerTable = GameContext.uiTheme.createTable();

        // Both frames come from the bag built in createResources. The outer patch keeps 15 units
        // on each edge; the inner one keeps 45 left and right and 25 top and bottom.
        rootTable.setBackground(
                new NinePatchDrawable(new NinePatch(
                        resources.getResourceAs(GameContext.gameAssets.commonPanelGroup, TextureRegion.class),
                        15, 15, 15, 15)));
        rootTable.pad(0);
        innerTable.setBackground(
                new NinePatchDrawable(new NinePatch(
                        resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class),
                        45, 45, 25, 25)));
        innerTable.pad(0);

        // Compose layout
        innerTable.top().left();
        innerTable.add(tableH3).left().expandX().fill();
        innerTable.row().spaceTop(5);
        // A 7-unit-high divider spanning 80% of the width separates the hero block from the unit
        // and equipment rows.
        innerTable.add(new Image(GameContext.uiTheme.getFramePatchDrawable())).height(7).expandX().fill(0.8f, 1);
        innerTable.row().spaceTop(5);
        innerTable.add(upgradeTable).left().top().expandX().fillX().padBottom(15);

        rootTable.add(innerTable).expand().fill().pad(15);

        // display layout
        panel.add(rootTable).expand().fill();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Releases the bag made in getFraction; the base dispose handles the inherited resources.
        assets.dispose();
    }

    @Override
    public float getFraction(boolean firstTime) {
        // The bag is built only on the first call: the hero's basic card assets plus sprites for
        // the opponent's equipment and units, matching what create shows. Later calls only advance
        // loading and report progress.
        if (firstTime) {
            ResourceGroup rg = new ResourceGroup();
            // Prepare hero
            CampaignEntry hero = GameContext.dynamicResources
                    .getCampaign(opponentPickData.hero);
            ResourceCollector.addCardAssetsBasic(rg, hero);

            // Prepare equipment
            Equipment[] equipArray = ArrayHelper
                    .equipmentsFromIdArray(opponentPickData.equipments);
            ResourceCollector.addSpriteArrayAssets(rg, equipArray);

            // Prepare unit
            AttackDefendEntry[] unitArray = ArrayHelper
                    .unitsFromIdArray(opponentPickData.units);
            ResourceCollector.addSpriteArrayAssets(rg, unitArray);

            assets = GameContext.assetLoader.loadGroupInNewBag(rg);
        }

        assets.update();

        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        // The panel textures are added to the bag from the base class, and the bag returned by
        // loadGroup replaces it.
        ResourceBag data = super.createResources();
        ResourceGroup rg = new ResourceGroup();
        rg.add(GameContext.gameAssets.commonPanelGroup);
        rg.add(GameContext.gameAssets.commonPanelGroupSmall);
        data = GameContext.assetResolver.loadGroup(data, rg);
        return data;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Disable touch blocker
        GameContext.gameStage.currencyPanel.hide();
        // Cancel auto show ad
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("BATTLE_ONLINE_OPPONENT_DETAILS_SCENE");
    }
}
