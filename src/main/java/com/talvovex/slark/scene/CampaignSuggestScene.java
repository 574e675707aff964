/*
 * Shows a panel of suggestions for winning one campaign level: upgrades, combinations, levels to
 * replay or farm, items to buy, choose or sell, and buttons to go online or conquer. The
 * constructor reads the suggestion lists from the dynamic data entry keyed by the level id. The
 * first getFraction call gathers the assets those lists need and loads them into suggestGroup.
 * create relies on that bag, since the slot builders draw their icons from it. create then calls
 * one builder per suggested id; each returns a captioned actor, or null when the player's profile
 * makes the suggestion moot. The non-null actors are laid out in one row, optionally reordered by
 * the entry's manualOrder, and each control is registered for focus navigation with a listener
 * that moves to another scene.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.CampaignLevelUserData;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.CampaignSuggestModel.SuggestUpgrade;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.ButtonActorStack;

import java.util.ArrayList;
import java.util.List;

public class CampaignSuggestScene extends PanelScene {

    /**
     * Edge length of the square cell that wrapWithCaption gives every suggestion actor.
     */
    private static final float BUTTON_SIZE = 128;
    /**
     * Left gap placed before each suggestion in the row built by create.
     */
    private static final float ITEM_SPACING = 30;

    /**
     * Level whose suggestions are shown; it is used both to look up the suggest entry and to fetch
     * the level itself in create.
     */
    private final String levelId;
    /**
     * Null when the suggest map has no entry for the level, a case create reports with a toast
     * before closing the panel.
     */
    private final DynamicData.CampaignSuggestModel.CampaignLevelSuggest levelSuggest;

    /**
     * Holds the icons and card assets for the suggested items; it is created on the first
     * getFraction call and disposed in dispose.
     */
    private ResourceBag suggestGroup;

    /**
     * Target of the fade actions in getInitDelay and getExitDelay; both skip the fade while it is
     * null.
     */
    private Table fadeTable;

    /**
     * Defaults to the profile's last unlocked campaign level.
     */
    public CampaignSuggestScene() {
        this(GameContext.profile.campaignLastUnlockedLevel);
    }

    public CampaignSuggestScene(String levelId) {
        // The panel takes 65% of the screen width and 45% of its height.
        super(
                GameConfig.SCREEN_WIDTH * 0.65f,
                GameConfig.SCREEN_HEIGHT * 0.45f, false, true);
        this.levelId = levelId;
        levelSuggest = GameContext.dynamicResources.campaignSuggest.map.get(levelId);
    }

    /**
     * Offers a hero upgrade only when the suggested hero is the current one and its level is below
     * the target. The upgrade index is zero-based, so index 2 means level 3: this shows for
     * toLevel 4 but not for toLevel 3. Otherwise it returns null, which create keeps in its list.
     */
    private Actor buildHeroUpgrade(SuggestUpgrade r) {
        Table table = null;
        DynamicData dynamicResources = GameContext.dynamicResources;
        Profile profile = GameContext.profile;
        DynamicData.CampaignEntry heroEntry = dynamicResources.getCampaign(r.lid);
        if (profile.hero.equals(r.lid) && (profile.upgradeData.getLevelIndexOf(r.lid) + 1) < r.toLevel) {
            ButtonActorStack toShow = GameContext.uiTheme.createSlotWithBadge(suggestGroup, heroEntry, null);
            toShow.addListener(new UpgradeDialogToggleListener(this));
            // Focusables are registered in build order, which can differ from the display order
            // when manualOrder rearranges the row.
            focusNavigator.addFocusable(toShow);
            table = wrapWithCaption(toShow, GameContext.translations.upgrade_to_level_btmp(r.toLevel).toString());
        }
        return table;
    }

    /**
     * Skill upgrade: the hero id is taken from the head of the skill id. The slot shows only if
     * that hero is the current one and the skill's level is below toLevel. The skill is found by a
     * linear scan of the hero's skill list; if no id matches, nothing is built and null is
     * returned.
     */
    private Actor buildUpgradeSuggest(SuggestUpgrade r) {
        Table table = null;
        DynamicData dynamicResources = GameContext.dynamicResources;
        Profile profile = GameContext.profile;
        String heroId = ArrayHelper.getIdHead(r.lid);
        DynamicData.CampaignEntry heroEntry = dynamicResources.getCampaign(heroId);
        if (profile.hero.equals(heroId) && heroId.equals(profile.hero) && (profile.upgradeData.getLevelIndexOf(r.lid) + 1) < r.toLevel) {
            DynamicData.BossLevelEntry[] bossSkillEntries = heroEntry.getStats().skills;
            DynamicData.BossLevelEntry skill = null;
            for (DynamicData.BossLevelEntry boss : bossSkillEntries) {
                if (boss.lid.equals(r.lid)) {
                    skill = boss;
                    break;
                }
            }
            if (skill != null) {
                ButtonActorStack toShow = GameContext.uiTheme.createSlotWithBadge(suggestGroup, skill, null);
                toShow.getButton().addListener(new ResumeOrOpenHomeCopy(this));
                focusNavigator.addFocusable(toShow);
                table = wrapWithCaption(toShow, GameContext.translations.upgrade_to_level_btmp(r.toLevel).toString());
            }
        }
        return table;
    }

    /**
     * Puts the caption label above the actor in a two-row table, with 5 units of space between
     * them and the actor cell sized BUTTON_SIZE square. Every non-null builder result goes through
     * this, so all suggestions share one shape.
     */
    private Table wrapWithCaption(Actor actor, String caption) {
        Table table = GameContext.uiTheme.createTable();
        table.add(GameContext.uiTheme.createRegularLabel(caption));
        table.row().spaceTop(5);
        table.add(actor).size(BUTTON_SIZE);
        return table;
    }

    /**
     * Suggests a combination unless its result is already owned. The slot shows the resulting
     * item, not the combination itself, and its button opens that combination.
     */
    private Actor buildCombine(String heroId) {
        boolean hasOwnedResult = false;
        DynamicData.CombinationItem comb = GameContext.dynamicResources.getCombination(heroId);

        DynamicData.CombinationDetails details = comb.getDetails();
        // Any result kind other than the three cases leaves hasOwnedResult false, so that
        // suggestion is shown.
        switch (details.resultKind) {
            case Hero:
                hasOwnedResult = ProfileRewards.containsHero(details.result, true);
                break;
            case Unit:
                hasOwnedResult = ProfileRewards.isUnitOwned(details.result);
                if (hasOwnedResult) {
                    break;
                }
                // a unit result that is not owned is also checked as equipment
            case Equipment:
                hasOwnedResult = ProfileRewards.hasEquipmentOwned(details.result);
                break;
        }
        if (hasOwnedResult) return null;
        // The item is resolved from the result kind and id, the same way getFraction resolves it
        // when choosing which icon to load.
        DynamicData.CommonData item = ArrayHelper.getItem(details.resultKind, details.result);
        ButtonActorStack toShow = GameContext.uiTheme.createSlotWithBadge(suggestGroup, item, null);
        toShow.getButton().addListener(new ShowCombinationEvent(this, comb));
        focusNavigator.addFocusable(toShow);
        return wrapWithCaption(toShow, GameContext.translations.combine);
    }

    /**
     * Suggests replaying a won level whose missions are not all done. For a level with 3 missions
     * and 2 completed it shows; with all 3 completed, buildFarmLevel shows instead. An unknown
     * level id or an unwon level yields null.
     */
    private Actor buildCompleteLevel(String levelId) {
        DynamicData dynamicResources = GameContext.dynamicResources;
        Profile profile = GameContext.profile;

        DynamicData.CampaignLevel level = dynamicResources.getCampaignLevel(levelId);
        if (level != null) {
            CampaignLevelUserData userData = profile.getCampaignUserData(levelId);
            if (userData.win && userData.completedMissions.size() < level.getDetails().missions.length) {
                Button toShow = GameContext.uiTheme.createPrimaryButton(GameContext.translations.level_tmp(level.name));
                toShow.addListener(new ApplyKeyPrimary(this, levelId));
                focusNavigator.addFocusable(toShow);
                return wrapWithCaption(toShow, GameContext.translations.complete);
            }
        }
        return null;
    }

    /**
     * Counterpart of buildCompleteLevel for won levels with every mission completed; the two tests
     * differ only in < versus ==, so a level gets at most one of the two buttons.
     */
    private Actor buildFarmLevel(String levelId) {
        DynamicData dynamicResources = GameContext.dynamicResources;
        Profile profile = GameContext.profile;

        DynamicData.CampaignLevel level = dynamicResources.getCampaignLevel(levelId);
        if (level != null) {
            CampaignLevelUserData userData = profile.getCampaignUserData(levelId);
            if (userData.win && userData.completedMissions.size() == level.getDetails().missions.length) {
                Button toShow = GameContext.uiTheme.createPrimaryButton(GameContext.translations.level_tmp(level.name));
                toShow.addListener(new ApplyKeySecondary(this, levelId));
                focusNavigator.addFocusable(toShow);
                return wrapWithCaption(toShow, GameContext.translations.farm);
            }
        }
        return null;
    }

    /**
     * Buy is suggested only for a hero the player lacks; an owned hero yields null.
     */
    private Actor buildBuyHero(String heroId) {
        DynamicData dynamicResources = GameContext.dynamicResources;

        DynamicData.CampaignEntry heroEntry = dynamicResources.getCampaign(heroId);
        if (!ProfileRewards.hasHero(heroId)) {
            ButtonActorStack toShow = GameContext.uiTheme.createSlotWithBadge(suggestGroup, heroEntry, null);
            toShow.addListener(new OpenHeroesCategory(this, heroId));
            focusNavigator.addFocusable(toShow);
            return wrapWithCaption(toShow, GameContext.translations.buy);
        }
        return null;
    }

    /**
     * Same pattern as buildBuyHero, gated on unit ownership.
     */
    private Actor buildBuyUnit(String unitId) {
        DynamicData dynamicResources = GameContext.dynamicResources;

        DynamicData.AttackDefendEntry unitEntry = dynamicResources.getAttackDefend(unitId);
        if (!ProfileRewards.isUnitOwned(unitId)) {
            ButtonActorStack toShow = GameContext.uiTheme.createSlotWithBadge(suggestGroup, unitEntry, null);
            toShow.addListener(new OpenUnitsCategory(this, unitId));
            focusNavigator.addFocusable(toShow);
            return wrapWithCaption(toShow, GameContext.translations.buy);
        }
        return null;
    }

    /**
     * Same pattern as buildBuyHero, gated on equipment ownership.
     */
    private Actor buildBuyEquipment(String equipmentId) {
        DynamicData dynamicResources = GameContext.dynamicResources;

        DynamicData.Equipment eq = dynamicResources.getEquipment(equipmentId);
        if (!ProfileRewards.hasEquipmentOwned(equipmentId)) {
            ButtonActorStack toShow = GameContext.uiTheme.createSlotWithBadge(suggestGroup, eq, null);
            toShow.addListener(new OpenEquipmentsCategory(this, equipmentId));
            focusNavigator.addFocusable(toShow);
            return wrapWithCaption(toShow, GameContext.translations.buy);
        }
        return null;
    }

    /**
     * Suggests switching to an owned hero that is not the current one; an unowned hero or the
     * active hero yields null.
     */
    private Actor buildChooseHero(String heroId) {
        DynamicData dynamicResources = GameContext.dynamicResources;
        Profile profile = GameContext.profile;

        DynamicData.CampaignEntry heroEntry = dynamicResources.getCampaign(heroId);
        if (ProfileRewards.containsHero(heroId, true) && !heroId.equals(profile.hero)) {
            ButtonActorStack toShow = GameContext.uiTheme.createSlotWithBadge(suggestGroup, heroEntry, null);
            toShow.addListener(new SelectHeroListener(this, heroId));
            focusNavigator.addFocusable(toShow);
            return wrapWithCaption(toShow, GameContext.translations.choose);
        }
        return null;
    }

    /**
     * Shown only when isUnitOwned is true and containsUnit is false for the unit.
     */
    private Actor buildChooseUnit(String unitId) {
        DynamicData dynamicResources = GameContext.dynamicResources;

        DynamicData.AttackDefendEntry unitEntry = dynamicResources.getAttackDefend(unitId);
        if (ProfileRewards.isUnitOwned(unitId) && !ProfileRewards.containsUnit(unitId)) {
            ButtonActorStack toShow = GameContext.uiTheme.createSlotWithBadge(suggestGroup, unitEntry, null);
            toShow.addListener(new ShowUnitDetailListener(this, unitId));
            focusNavigator.addFocusable(toShow);
            return wrapWithCaption(toShow, GameContext.translations.choose);
        }
        return null;
    }

    /**
     * Shown only when hasEquipmentOwned is true and containsEquipment is false for the item.
     */
    private Actor buildChooseEquipment(String equipmentId) {
        DynamicData dynamicResources = GameContext.dynamicResources;

        DynamicData.Equipment eq = dynamicResources.getEquipment(equipmentId);
        if (ProfileRewards.hasEquipmentOwned(equipmentId) && !ProfileRewards.containsEquipment(equipmentId)) {
            ButtonActorStack toShow = GameContext.uiTheme.createSlotWithBadge(suggestGroup, eq, null);
            toShow.addListener(new ShowEquipAfterClear(this, equipmentId));
            focusNavigator.addFocusable(toShow);
            return wrapWithCaption(toShow, GameContext.translations.choose);
        }
        return null;
    }

    /**
     * Sell is offered for an owned hero outside the current hero's family, so neither the active
     * hero nor any of its family members is offered.
     */
    private Actor buildSellHero(String heroId) {
        DynamicData dynamicResources = GameContext.dynamicResources;

        DynamicData.CampaignEntry heroEntry = dynamicResources.getCampaign(heroId);
        if (ProfileRewards.containsHero(heroId, true) && !ArrayHelper.isSameHeroFamily(heroId, GameContext.profile.hero)) {
            ButtonActorStack toShow = GameContext.uiTheme.createSlotWithBadge(suggestGroup, heroEntry, null);
            toShow.addListener(new ShowItemAfterClear(this, heroId));
            focusNavigator.addFocusable(toShow);
            return wrapWithCaption(toShow, GameContext.translations.sell);
        }
        return null;
    }

    /**
     * Any owned unit is offered for sale; no other condition is checked here.
     */
    private Actor buildSellUnit(String unitId) {
        DynamicData dynamicResources = GameContext.dynamicResources;

        DynamicData.AttackDefendEntry unitEntry = dynamicResources.getAttackDefend(unitId);
        if (ProfileRewards.isUnitOwned(unitId)) {
            ButtonActorStack toShow = GameContext.uiTheme.createSlotWithBadge(suggestGroup, unitEntry, null);
            toShow.addListener(new ShowUnitAfterClear(this, unitId));
            focusNavigator.addFocusable(toShow);
            return wrapWithCaption(toShow, GameContext.translations.sell);
        }
        return null;
    }

    /**
     * Any owned equipment is offered for sale; no other condition is checked here.
     */
    private Actor buildSellEquipment(String equipmentId) {
        DynamicData dynamicResources = GameContext.dynamicResources;

        DynamicData.Equipment eq = dynamicResources.getEquipment(equipmentId);
        if (ProfileRewards.hasEquipmentOwned(equipmentId)) {
            ButtonActorStack toShow = GameContext.uiTheme.createSlotWithBadge(suggestGroup, eq, null);
            toShow.addListener(new ShowEquipAfterClearCopy(this, equipmentId));
            focusNavigator.addFocusable(toShow);
            return wrapWithCaption(toShow, GameContext.translations.sell);
        }
        return null;
    }

    /**
     * Uses the same level test as buildHeroUpgrade, but gated on owning the unit instead of it
     * being the current hero; the listener gets the unit entry rather than its id.
     */
    private Actor buildUnitUpgrade(SuggestUpgrade r) {
        Table table = null;
        DynamicData dynamicResources = GameContext.dynamicResources;
        Profile profile = GameContext.profile;
        DynamicData.AttackDefendEntry toolEntry = dynamicResources.getAttackDefend(r.lid);
        if (ProfileRewards.isUnitOwned(r.lid) && (profile.upgradeData.getLevelIndexOf(r.lid) + 1) < r.toLevel) {
            ButtonActorStack toShow = GameContext.uiTheme.createSlotWithBadge(suggestGroup, toolEntry, null);
            toShow.addListener(new ShowUnitDataAfterClear(this, toolEntry));
            focusNavigator.addFocusable(toShow);
            table = wrapWithCaption(toShow, GameContext.translations.upgrade_to_level_btmp(r.toLevel).toString());
        }
        return table;
    }

    /**
     * Resets campaignNeedHighlightSuggest; create calls this before validating the level, so the
     * flag is reset even when the level turns out to be invalid.
     */
    private void clearUpgradeHighlight() {
        Profile profile = GameContext.profile;
        profile.campaignNeedHighlightSuggest = false;
    }

    /**
     * Built whenever goOnline is set, with no profile check, so unlike most builders it never
     * returns null.
     */
    private Actor buildGoOnline() {
        Button toShow = GameContext.uiTheme.createPrimaryButton(GameContext.translations.online);
        toShow.addListener(new ResumeOrOpenHome(this));
        focusNavigator.addFocusable(toShow);
        return wrapWithCaption(toShow, GameContext.translations.go);
    }

    /**
     * Built whenever goConquer is set, with no profile check, so it never returns null.
     */
    private Actor buildGoConquer() {
        Button toShow = GameContext.uiTheme.createPrimaryButton(GameContext.translations.conquer);
        toShow.addListener(new ShowShopAfterClear(this));
        focusNavigator.addFocusable(toShow);
        return wrapWithCaption(toShow, GameContext.translations.go);
    }

    @Override
    public float getExitDelay() {
        // The fade-out runs for exactly as long as the panel's own exit delay.
        float duration = super.getExitDelay();
        if (fadeTable != null)
            fadeTable.addAction(Actions.fadeOut(duration, Interpolation.pow3Out));
        return duration;
    }

    /**
     * Calls the parent but discards its returned delay; a fixed 0.2 seconds is used for both the
     * fade-in and the returned value.
     */
    @Override
    public float getInitDelay() {
        super.getInitDelay();
        float duration = 0.2f;
        if (fadeTable != null)
            fadeTable.addAction(Actions.fadeIn(duration, Interpolation.pow3In));
        return duration;
    }

    /**
     * Builds the panel content in order: the base panel, a 30-unit shift to the right, the
     * highlight reset, level validation, and then one actor or null per suggestion. The categories
     * are gathered in a fixed order: upgrades, combine, replay, buy, choose, sell, online,
     * conquer. That order matters, because manualOrder refers to positions in this list.
     */
    @Override
    public void create() {
        super.create();
        panel.moveBy(30, 0);
        clearUpgradeHighlight();

        DynamicData.CampaignLevel level = GameContext.dynamicResources.getCampaignLevel(levelId);
        // An unknown level only shows a toast; the panel stays open with no suggestion content
        // added.
        if (level == null) {
            UiHelper.showAutoToast(GameContext.translations.invalid_level_to_get_suggest);
            return;
        } else {
            if (levelSuggest != null) {
                // Nulls from the builders stay in the list, so each index matches a position in
                // the category order that manualOrder numbers.
                List<Actor> actors = new ArrayList<Actor>();
                // Upgrade
                if (levelSuggest.upgradeHeroes != null) {
                    for (SuggestUpgrade u : levelSuggest.upgradeHeroes) {
                        actors.add(buildHeroUpgrade(u));
                    }
                }
                if (levelSuggest.upgradeSkills != null) {
                    for (SuggestUpgrade u : levelSuggest.upgradeSkills) {
                        actors.add(buildUpgradeSuggest(u));
                    }
                }
                if (levelSuggest.upgradeUnits != null) {
                    for (SuggestUpgrade u : levelSuggest.upgradeUnits) {
                        actors.add(buildUnitUpgrade(u));
                    }
                }
                // Combine
                if (levelSuggest.combine != null) {
                    for (String c : levelSuggest.combine) {
                        actors.add(buildCombine(c));
                    }
                }
                // Replay
                if (levelSuggest.completeOldLevels != null) {
                    for (String lid : levelSuggest.completeOldLevels) {
                        actors.add(buildCompleteLevel(lid));
                    }
                }
                if (levelSuggest.farmCompletedLevels != null) {
                    for (String lid : levelSuggest.farmCompletedLevels) {
                        actors.add(buildFarmLevel(lid));
                    }
                }
                // Buy
                if (levelSuggest.buyHeroes != null) {
                    for (String b : levelSuggest.buyHeroes) {
                        actors.add(buildBuyHero(b));
                    }
                }
                if (levelSuggest.buyUnits != null) {
                    for (String b : levelSuggest.buyUnits) {
                        actors.add(buildBuyUnit(b));
                    }
                }
                if (levelSuggest.buyEquipments != null) {
                    for (String b : levelSuggest.buyEquipments) {
                        actors.add(buildBuyEquipment(b));
                    }
                }
                // For chosing
                if (levelSuggest.chooseHero != null) {
                    actors.add(buildChooseHero(levelSuggest.chooseHero));
                }
                if (levelSuggest.chooseUnits != null) {
                    for (String b : levelSuggest.chooseUnits) {
                        actors.add(buildChooseUnit(b));
                    }
                }
                if (levelSuggest.chooseEquipments != null) {
                    for (String b : levelSuggest.chooseEquipments) {
                        actors.add(buildChooseEquipment(b));
                    }
                }
                // Sell
                if (levelSuggest.sellHeroes != null) {
                    for (String b : levelSuggest.sellHeroes) {
                        actors.add(buildSellHero(b));
                    }
                }
                if (levelSuggest.sellUnits != null) {
                    for (String b : levelSuggest.sellUnits) {
                        actors.add(buildSellUnit(b));
                    }
                }
                if (levelSuggest.sellEquipments != null) {
                    for (String b : levelSuggest.sellEquipments) {
                        actors.add(buildSellEquipment(b));
                    }
                }
                // Online
                if (levelSuggest.goOnline) {
                    actors.add(buildGoOnline());
                }
                // Conquer
                if (levelSuggest.goConquer) {
                    actors.add(buildGoConquer());
                }
                // Making table
                Table table = GameContext.uiTheme.createTable();
                // When manualOrder is present, arrangement maps each display position to an index
                // in actors; without it, actors appear in build order.
                int[] arrangement = null;
                if (levelSuggest.manualOrder != null && levelSuggest.manualOrder.length > 0) {
                    // arrangement has one slot per built entry, nulls included, whatever the
                    // length of manualOrder.
                    arrangement = new int[actors.size()];
                    int min = arrangement.length;
                    int max = levelSuggest.manualOrder.length;
                    for (int i = 0, l = min; i < l; ++i) {
                        if (i < max) {
                            // manualOrder entries are 1-based and clamped into range, so 0 or a
                            // negative picks the first actor and anything beyond the count picks
                            // the last. Positions past the end of manualOrder get 0 and are sorted
                            // out by the duplicate pass.
                            arrangement[i] = MathUtils.clamp(levelSuggest.manualOrder[i] - 1, 0, arrangement.length - 1);
                        } else {
                            arrangement[i] = 0;
                        }
                    }
                    // Remove duplicate if have
                    boolean havedup = true;
                    int currentNumber = 0;
                    if (arrangement[0] == 0) {
                        currentNumber = 1;
                    }
                    for (int i = 1, l = arrangement.length; i < l; ++i) {
                        while (true) {
                            havedup = true;
                            for (int j = 0; j < i; ++j) {
                                if (arrangement[i] == arrangement[j]) {
                                    arrangement[i] = currentNumber;
                                    currentNumber++;
                                    havedup = true;
                                    break;
                                }
                                havedup = false;
                            }
                            if (!havedup) {
                                break;
                            }
                        }
                    }
                }
                // Null actors are skipped, so suggestions that did not apply leave no gap;
                // numActors counts only what was really placed.
                int numItem = (arrangement != null ? arrangement.length : actors.size());
                int numActors = 0;
                for (int i = 0; i < numItem; ++i) {
                    int idx = (arrangement != null ? arrangement[i] : i);
                    Actor actor = actors.get(idx);
                    if (actor != null) {
                        table.add(actor).spaceLeft(ITEM_SPACING);
                        numActors++;
                    }
                }
                // Without any placed actor the row would be empty, so a placeholder label fills
                // it.
                if (numActors == 0) {
                    table.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.no_suggest_right_now));
                }
                // Starts a new row aligned top-left and puts the suggestion table in a scroll pane
                // that expands to fill the rest of the panel; the title is placed at offsets 0 and
                // 30.
                panel.top().left();
                panel.row().spaceTop(5);
                panel.add(GameContext.uiTheme.createScrollPane(true, table)).expand().fill();
                showTitleAt(GameContext.translations.suggestions_to_win_level_btmp(level.name), 0, 30);
            } else {
                // A level with no suggest entry is reported, and the panel closes itself right
                // away, unlike the invalid-level case.
                UiHelper.showAutoToast(GameContext.translations.no_suggest_for_level);
                close();
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // suggestGroup is only assigned in getFraction, so this relies on getFraction having run
        // at least once.
        suggestGroup.dispose();
    }

    /**
     * Polled for loading progress. The first call gathers the assets the builders will draw and
     * starts loading them into a new bag. Every call, the first included, then advances that bag
     * and returns its load progress. Online, conquer and the replay lists add no assets, since
     * those suggestions use plain buttons.
     */
    @Override
    public float getFraction(boolean isFirstCall) {
        if (isFirstCall) {
            DynamicData dynamicResources = GameContext.dynamicResources;
            ResourceGroup group = new ResourceGroup();
            if (levelSuggest != null) {
                // Collect upgrade suggest data
                if (levelSuggest.upgradeHeroes != null) {
                    for (SuggestUpgrade u : levelSuggest.upgradeHeroes) {
                        DynamicData.CampaignEntry heroEntry = dynamicResources.getCampaign(u.lid);
                        ResourceCollector.addCardAssetsBasic(group, heroEntry);
                    }
                }
                SuggestUpgrade[] upgradeSkills = levelSuggest.upgradeSkills;
                if (upgradeSkills != null) {
                    for (SuggestUpgrade u : upgradeSkills) {
                        // Finds the skill the same way buildUpgradeSuggest does, taking the hero
                        // from the id head and scanning its skills; every skill with a matching id
                        // adds its icon.
                        DynamicData.CampaignEntry heroEntry = dynamicResources.getCampaign(ArrayHelper.getIdHead(u.lid));
                        for (DynamicData.BossLevelEntry skill : heroEntry.getStats().skills) {
                            if (skill.lid.equals(u.lid)) group.add(skill.icon);
                        }
                    }
                }
                if (levelSuggest.upgradeUnits != null) {
                    for (SuggestUpgrade u : levelSuggest.upgradeUnits) {
                        DynamicData.AttackDefendEntry ad = dynamicResources.getAttackDefend(u.lid);
                        ResourceCollector.addUnitCardFile(group, ad);
                    }
                }
                // Combine
                if (levelSuggest.combine != null) {
                    // The result item's icon is loaded, matching the slot buildCombine shows, even
                    // when the result is already owned and create later drops that slot.
                    for (String c : levelSuggest.combine) {
                        // Find combination by id
                        DynamicData.CombinationItem comb = dynamicResources.getCombination(c);
                        // Find eq/unit by id/result
                        DynamicData.CombinationDetails details = comb.getDetails();
                        DynamicData.CommonData commonData = ArrayHelper.getItem(details.resultKind, details.result);
                        // Load its icon
                        group.add(commonData.icon);
                    }
                }
                // Collect replay suggest data
                String[] replaySuggestReplay = levelSuggest.completeOldLevels;
                String[] farmSuggestLevel = levelSuggest.farmCompletedLevels;
                if (levelSuggest.buyHeroes != null) {
                    String[] s = levelSuggest.buyHeroes;
                    ResourceCollector.addSpriteArrayAssets(group, ArrayHelper.heroesFromIdArray(s));
                }
                if (levelSuggest.buyUnits != null) {
                    String[] s = levelSuggest.buyUnits;
                    ResourceCollector.addSpriteArrayAssets(group, ArrayHelper.unitsFromIdArray(s));
                }
                if (levelSuggest.buyEquipments != null) {
                    String[] s = levelSuggest.buyEquipments;
                    ResourceCollector.addSpriteArrayAssets(group, ArrayHelper.equipmentsFromIdArray(s));
                }
                // Collect choose suggest data
                if (levelSuggest.chooseHero != null) {
                    String s = levelSuggest.chooseHero;
                    DynamicData.CampaignEntry heroEntry = dynamicResources.getCampaign(s);
                    group.add(heroEntry.icon);
                }
                if (levelSuggest.chooseUnits != null) {
                    String[] s = levelSuggest.chooseUnits;
                    ResourceCollector.addSpriteArrayAssets(group, ArrayHelper.unitsFromIdArray(s));
                }
                if (levelSuggest.chooseEquipments != null) {
                    String[] s = levelSuggest.chooseEquipments;
                    ResourceCollector.addSpriteArrayAssets(group, ArrayHelper.equipmentsFromIdArray(s));
                }
                // Collect sell suggest data
                if (levelSuggest.sellHeroes != null) {
                    String[] s = levelSuggest.sellHeroes;
                    ResourceCollector.addSpriteArrayAssets(group, ArrayHelper.heroesFromIdArray(s));
                }
                if (levelSuggest.sellUnits != null) {
                    String[] s = levelSuggest.sellUnits;
                    ResourceCollector.addSpriteArrayAssets(group, ArrayHelper.unitsFromIdArray(s));
                }
                if (levelSuggest.sellEquipments != null) {
                    String[] s = levelSuggest.sellEquipments;
                    ResourceCollector.addSpriteArrayAssets(group, ArrayHelper.equipmentsFromIdArray(s));
                }
            }
            suggestGroup = GameContext.assetLoader.loadGroupInNewBag(group);
        }
        suggestGroup.update();
        return suggestGroup.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        // The group added to the base resources is empty; the suggestion assets are loaded
        // separately by getFraction.
        ResourceBag resources = super.createResources();
        ResourceGroup group = new ResourceGroup();
        return GameContext.assetResolver.loadGroup(resources, group);
    }

    @Override
    public void onShow() {
        // Each time the panel is shown, it hides the currency panel, cancels the ad through
        // AdManager and logs the screen name for analytics.
        super.onShow();
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("CAMPAIGN_SUGGEST_SCENE");
    }

}
