/*
 * Shows the opponent's full loadout: hero name, level and badge in a bordered column, with upgrade
 * stats and skill slots beside it, and the unit and equipment slot rows below a divider. All of
 * its data comes from the opponent's pick and upgrade entries chosen in the constructor.
 * getFraction must first load the hero card, equipment and unit sprites into heroPreview, and
 * createResources must load the border art, because create draws with both. dispose releases
 * heroPreview.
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

public class OpponentDetailsScene2 extends PanelScene {

    private final PickData pickData;
    private final UpgradeData upgradeData;

    private ResourceBag heroPreview;

    public OpponentDetailsScene2(StartBattleNCmd startCmd, BattleState battleState) {
        super(GameConfig.SCREEN_WIDTH * .7f, GameConfig.SCREEN_HEIGHT * .8f);

        // prepare data
        pickData = startCmd.pickDatas[startCmd.yourSide.getOpposite().index];
        upgradeData = startCmd.upgradeDatas[startCmd.yourSide.getOpposite().index];
    }

    @Override
    public void create() {
        super.create();

        panel.moveBy(0, -45);
        
        // Prepare data
        Equipment[] equipments = ArrayHelper.equipmentsFromIdArray(pickData.equipments);
        AttackDefendEntry[] units = ArrayHelper.unitsFromIdArray(pickData.units);
        CampaignEntry hero = GameContext.dynamicResources.getCampaign(pickData.hero);
        // getLevelIndexOf is zero-based, so index 2 becomes level 3, which is shown both in the
        // badge and in the level label.
        Integer shownLevel = upgradeData.getLevelIndexOf(hero.lid) + 1;
        int heroLevel = shownLevel != null ? shownLevel : 1;

        ButtonActorStack heroActor = GameContext.uiTheme.createSlotWithBadge(heroPreview, hero, heroLevel);
        
        // Prepare hero's info
        Label nameLbl = GameContext.uiTheme.createLabel(hero.name, 1);
        Label levelLbl = GameContext.uiTheme.createLabel(GameContext.translations.level_btmp(heroLevel), 1);
        // The stats panel receives the opponent's upgrades and equipment and is made a fixed view,
        // with preview and scrolling both turned off.
        UpgradeStatsPanel upgradeStatsPanel = new UpgradeStatsPanel(focusNavigator);
        upgradeStatsPanel.setUpgradeData(upgradeData);
        upgradeStatsPanel.setUpgradeAttributes(equipments);
        upgradeStatsPanel.setPreview(false);
        upgradeStatsPanel.setScrollEnabled(false);
        upgradeStatsPanel.showHeroUpgrade(hero, false);

        SlotTable skillSlotTbl = new SlotTable<>(false, focusNavigator);
        skillSlotTbl.setCellSize(72f);
        // The skill callback takes the zero-based level, hence heroLevel - 1.
        skillSlotTbl.setUnitsWithData(heroPreview, hero.getStats().skills, 
                upgradeData, UiHelper.createSkillCallback(hero.getStats().skills, heroLevel - 1, upgradeData, equipments, false));
        
        Table heroInfoTbl = GameContext.uiTheme.createTable();
        heroInfoTbl.top();
        heroInfoTbl.defaults().fillX();
        {
            heroInfoTbl.add(nameLbl).padTop(10);
            heroInfoTbl.row();
            heroInfoTbl.add(levelLbl);
            heroInfoTbl.row();
            heroInfoTbl.add(heroActor).size(90).padTop(5);
            heroInfoTbl.row();
            // The border is a nine-patch of commonHeroBorder with 50-unit fixed edges on every
            // side, so the corners keep their size while the column stretches.
            heroInfoTbl.setBackground(new NinePatchDrawable(new NinePatch(
                    resources.getResourceAs(GameContext.gameAssets.commonHeroBorder, 
                    TextureRegion.class), 50, 50, 50, 50)));
            heroInfoTbl.padTop(30);
        }
        
        Table tbl2 = GameContext.uiTheme.createTable();
        tbl2.add(upgradeStatsPanel).left().expandX().fill();
        tbl2.row().spaceTop(5);
        tbl2.add(skillSlotTbl).padLeft(-20).expandX().fill(.9f, 1f);

        Table heroTbl = GameContext.uiTheme.createTable();
        // The negative side padding lets the bordered column reach 30 units past its cell on each
        // side.
        heroTbl.add(heroInfoTbl).top().left().fill().
                padLeft(-30).padRight(-30);
        heroTbl.add(tbl2).center().left().spaceLeft(25)
                .fill().expand();

        // Prepare unit and equipment info
        SlotTable setup1SlotTbl = new SlotTable<>(true, focusNavigator);
        setup1SlotTbl.setCellSize(48f);
        setup1SlotTbl.setUnitsWithData(heroPreview, units, upgradeData, 
                        UiHelper.createUnitCallback(units, upgradeData, equipments, false));

        SlotTable setup2SlotTbl = new SlotTable<>(true, focusNavigator);
        setup2SlotTbl.setCellSize(48f);
        setup2SlotTbl.setUnits(heroPreview, equipments, 
                        UiHelper.createEquipCallback(equipments, false));

        Table setup2Tbl = GameContext.uiTheme.createTable();
        {
            setup2Tbl.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.units_colon)).right();
            setup2Tbl.add(setup1SlotTbl).spaceLeft(20);
            setup2Tbl.row().spaceTop(10);
            setup2Tbl.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.equipments_colon)).right();
            setup2Tbl.add(setup2SlotTbl).spaceLeft(20);
        }

        Table mainTbl = GameContext.uiTheme.createTable();
        mainTbl.top().left();
        {
            Table mainTbl2 = GameContext.uiTheme.createTable();
            mainTbl2.top().left();
            {
                mainTbl2.add(heroTbl).left().expandX().fill();
                mainTbl2.row().spaceTop(5);
                // A 10-unit-high frame image filling 80% of the width separates the hero block
                // from the loadout rows.
                mainTbl2.add(new Image(GameContext.uiTheme.getFramePatchDrawable()))
                        .fill(.8f, 1f).height(10);
                mainTbl2.row().spaceTop(5);
                mainTbl2.add(setup2Tbl).left().top()
                        .expandX().fillX().padBottom(15);
            }
            mainTbl.add(mainTbl2).expand().fill();
        }
        
        panel.add(mainTbl).expand().fill();
        showCenteredTitle(GameContext.translations.opponent, 0, 30);
    }

    @Override
    public void dispose() {
        super.dispose();
        // dispose expects getFraction(true) to have created heroPreview.
        heroPreview.dispose();
    }

    /**
     * The first call must pass firstTime true to queue the hero card, equipment and unit assets.
     * Every call then advances loading and returns progress.
     */
    @Override
    public float getFraction(boolean firstTime) {
        if (firstTime) {
            ResourceGroup resourceGroup = new ResourceGroup();

            ResourceCollector.addCardAssetsBasic(resourceGroup,
                    GameContext.dynamicResources.getCampaign(pickData.hero));

            ResourceCollector.addSpriteArrayAssets(resourceGroup,
                    ArrayHelper.equipmentsFromIdArray(pickData.equipments));

            ResourceCollector.addSpriteArrayAssets(resourceGroup,
                    ArrayHelper.unitsFromIdArray(pickData.units));

            heroPreview = GameContext.assetLoader.loadGroupInNewBag(resourceGroup);
        }

        heroPreview.update();
        return heroPreview.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        // Adds the border and info-line art to the base bag; create reads commonHeroBorder from it
        // for the nine-patch.
        ResourceBag loadedResources = super.createResources();

        // Create panel resources
        ResourceGroup resourceGroup = new ResourceGroup();

        resourceGroup.add(GameContext.gameAssets.commonHeroBorder);
        resourceGroup.add(GameContext.gameAssets.commonInfoLine);
        resourceGroup.add(GameContext.gameAssets.commonHeroBorder);

        return GameContext.assetResolver
                .loadGroup(loadedResources, resourceGroup);
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("ONLINE_BATTLE_OPPONENT_DETAILS_SCENE");
    }
}
