/*
 * Builds and refreshes a detail panel for one hero, unit, equipment or skill, chosen by the Kind
 * given at construction. A caller gets the panel from create and fills it with the setter matching
 * its kind plus setAssets (and setUiAssets for Shortcut mode). It then calls build or showDefault,
 * which lays out header, body and footer and ends by calling refresh to fill labels, stats and the
 * action bar from the current data. onUpgradeClicked spends gold, raises the level in UpgradeData
 * and calls refresh again. When buyIndex is above zero, the body becomes a switcher between the
 * stats and a how-to-get list with an optional buy button.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.Tutorials;
import com.talvovex.slark.dynamic.Command;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.EquipmentDetails;
import com.talvovex.slark.dynamic.DynamicData.HeroStats;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.dynamic.DynamicData.SkillDetails;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.ArrayList;

public class DetailPanel extends LayoutPanel {

    /**
     * Normal shows a two-column header with icon, name, level and description. Shortcut shows a
     * title banner, a larger icon and, for heroes, units and equipment, the equip button.
     */
    public static enum ViewMode {
        Normal, Shortcut
    };

    /**
     * Fixed at construction. Every switch in the panel uses it to pick which data fields it reads,
     * so the setter called must match it. Equip has no level or upgrade, and only Skill can show a
     * hero-level requirement.
     */
    public static enum Kind {
        Hero, Unit, Equip, Skill
    }

    // ==== Data from controller
    Kind kind;
    /**
     * Hero data. setItem fills itemExtra from itemData.getStats(), and itemExtra supplies the
     * description, the buyable flag and the buy price.
     */
    CampaignEntry itemData;
    private HeroStats itemExtra;
    /**
     * Package-visible so BuyListener can read the lid of the unit it grants.
     */
    AttackDefendEntry unitData;
    Equipment equipData;
    /**
     * Filled from equipData.getDetails() in setEquip. It supplies the sellable and buyable flags,
     * price, description and incMap.
     */
    private EquipmentDetails equipDescData;
    private BossLevelEntry skillData;
    private SkillDetails skillConfig;

    /**
     * Drop sources for the item. build collects them only when buyIndex is above zero and lists
     * them as the how-to-get entries.
     */
    private ArrayList<Command> ingredients;
    /**
     * setEquip replaces this with a fresh panel, so any earlier settings on it are dropped.
     */
    private UpgradeStatsPanel itemView;

    private String extraText;
    private Label extraLabel;

    /**
     * Compared with skillConfig.unlockedHeroLevel to decide whether a skill can be upgraded and
     * whether the requirement note shows.
     */
    private int heroLevel;

    // == Data for getting hero stats
    private ResourceBag assets;
    /**
     * Null is accepted for display and shows level 1. onUpgradeClicked throws unless this is the
     * very instance held by GameContext.profile.
     */
    private UpgradeData upgradeData;
    /**
     * Worn equipment handed to itemView.setUpgradeAttributes for hero, unit and skill stats.
     */
    private Equipment[] equipments;

    /**
     * canUpgrade allows the upgrade button and the stats preview; showSell allows the sell button.
     * setSkill always clears showSell.
     */
    private boolean canUpgrade;
    private boolean showSell;

    // > 0: show how to get the item; also multiplies the buy price
    int buyIndex;

    // === UI
    private ResourceBag uiAssets;

    private TripleStatButton sellButton;
    private TripleStatButton upgradeButton;
    /**
     * Written by refresh and read by onUpgradeClicked, so the gold charged is the cost last shown
     * on the button.
     */
    private EncryptedInt upgradeCost;
    private EncryptedInt sellPrice;

    private TextButton equipButton;
    private boolean equipped;

    /**
     * Created in build only when buyIndex is above zero. refresh re-adds it after clearing the
     * action bar, so it always ends up last.
     */
    TextButton howToGetButton;

    // ==== Internal components
    private GridTable actionBar;

    private ButtonActorStack itemIcon;
    private Label nameLabel;
    private Label levelLabel;

    /**
     * Closed by BuyListener after a purchase. It may stay null.
     */
    Scene hostScene;

    /**
     * May be null, in which case addFocusable() registers nothing.
     */
    private FocusNavigator focusNavigator;

    /**
     * Only the equip button is made here, so setEquipped works before build. All other widgets are
     * made in build.
     */
    protected DetailPanel(Kind kind, FocusNavigator focusNavigator) {
        super();
        this.kind = kind;
        itemView = new UpgradeStatsPanel();
        upgradeCost = new EncryptedInt();
        sellPrice = new EncryptedInt();
        equipped = false;
        equipButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.equip);
        this.focusNavigator = focusNavigator;
    }

    /**
     * Lays out the empty panel right after construction; the content comes later from build.
     */
    public static DetailPanel create(Kind kind, FocusNavigator focusNavigator) {
        DetailPanel panel = new DetailPanel(kind, focusNavigator);
        panel.buildLayout();
        return panel;
    }

    private void refreshView() {
        refresh();
    }

    /**
     * Registers the actor with the focus navigator, and does nothing when there is no navigator.
     */
    private void addFocusable(Actor actor) {
        if (focusNavigator != null) {
            focusNavigator.addFocusable(actor);
        }
    }

    /**
     * ================================================ Slot upgrade implement
     * ================================================
     */

    final void onUpgradeClicked() {
        // Charges upgradeCost in gold and raises the item one level. If the gold can't be taken,
        // nothing changes and no effect plays.
        boolean success;

        // == check
        if (upgradeData != GameContext.profile.upgradeData) {
            // UpgradeData is compared by reference, so any other instance is rejected even with
            // equal contents. Upgrades therefore land only on the data the profile holds.
            throw new RuntimeException("Upgrade to a non save data");
        }

        success = true;
        switch (kind) {
        case Hero:
            if (ResourceConsumer.tryConsumeGold(upgradeCost.get())) {
                upgradeData.upgradeOneLevel(itemData.lid);
                refresh();
                // success
            } else {
                success = false;
            }
            break;
        case Unit:
            if (ResourceConsumer.tryConsumeGold(upgradeCost.get())) {
                upgradeData.upgradeOneLevel(unitData.lid);
                refresh();
                // Unit and skill upgrades also log analytics and, when Play Games is on, bump the
                // linkP or linkQ event by one. Hero upgrades do neither.
                AnalyticsEvents.logUnitUpgrade(unitData.lid, upgradeData.getLevelIndexOf(unitData.lid));
                if (GameContext.platform.playGamesEnabled) {
                    GameContext.platform.getSocialService().incrementEvent(
                            GameContext.platform.linkP, 1);
                }
            } else {
                success = false;
            }
            break;
        case Skill:
            if (ResourceConsumer.tryConsumeGold(upgradeCost.get())) {
                upgradeData.upgradeOneLevel(skillData.lid);
                refresh();
                AnalyticsEvents.logHeroUpgradeSkill(skillData.lid, upgradeData.getLevelIndexOf(skillData.lid));
                if (GameContext.platform.playGamesEnabled) {
                    GameContext.platform.getSocialService().incrementEvent(
                            GameContext.platform.linkQ, 1);
                }
            } else {
                success = false;
            }
            break;
        // Equip has no upgrade path, so it lands here and plays no effect.
        default:
            success = false;
            break;
        }

        // On success, a spark particle from the shared pool is put on the icon (when build made
        // one) and the upgrade sound plays.
        if (success) {
            if (itemIcon != null) {
                itemIcon.addActor(new ParticleEffectActor(
                        GameContext.uiTheme.sparkPool
                                .obtain()));
            }
            GameContext.uiTheme.upgradeSound.play();
        }
    }

    /**
     * ================================================ Refresh
     * ================================================
     */

    private void refresh() {
        // Rewrites the labels, stats view and action bar for the current kind and level. Each
        // branch clears the action bar first, then adds sell, upgrade and how-to-get in that
        // order. The buttons that build placed in the bar therefore survive only when their
        // conditions hold.
        int level;
        switch (kind) {
        case Hero:
            if (upgradeData != null) {
                // getLevelIndexOf is zero-based. Without upgrade data the index is taken as 0.
                level = upgradeData.getLevelIndexOf(itemData.lid);
            } else {
                level = 0;
            }
            nameLabel.setText(itemData.name);
            // Shown as index plus one, so index 0 reads as level 1 and index 4 as level 5.
            levelLabel.setText(StringFormat.concat(
                    GameContext.translations.level, " ", level + 1));
            itemView.setPreviewEnabled(canUpgrade, false);
            itemView.showHeroUpgrade(itemData, canUpgrade);
            actionBar.clearChildren();

            if (showSell) {
                // The sell price is kept in sellPrice and also shown on the button.
                sellPrice.set(ArrayHelper.calcHeroTotalCost(itemData, upgradeData));
                sellButton.setText(GameContext.translations.sell_space);
                sellButton.setFirstValue(sellPrice.get());
                sellButton.pack();
                actionBar.add(sellButton);
            }

            if (canUpgrade) {
                int cost = ArrayHelper.calcHeroCostAtLevel(itemData,
                        upgradeData);

                // A negative cost leaves the upgrade button out of the bar and stores 0 as the
                // cost.
                if (cost >= 0) {
                    upgradeButton.setText(GameContext.translations.upgrade_space);
                    upgradeButton.setFirstValue(cost);
                    actionBar.add(upgradeButton);
                    upgradeCost.set(cost);
                } else {
                    upgradeCost.set(0);
                }
            }

            if (howToGetButton != null) {
                actionBar.add(howToGetButton);  // Get how to
            }

            actionBar.pack();
            break;
        case Unit:
            if (unitData.portableSkill) {
                // Portable skills take their level from skill_level minus one, so the shared
                // plus-one display gives the value back: skill_level 3 becomes index 2 and shows
                // as 3.
                level = unitData.getPortableSkillDetails().skill_level - 1;
            } else if (upgradeData != null) {
                level = upgradeData.getLevelIndexOf(unitData.lid);
            } else {
                level = 0;
            }
            nameLabel.setText(unitData.name);
            levelLabel.setText(StringFormat.concat(
                    GameContext.translations.level, " ", level + 1));
            itemView.setPreviewEnabled(canUpgrade, false);
            itemView.showUnitUpgrade(unitData, canUpgrade);
            actionBar.clearChildren();

            // Selling needs showSell and the sellable flag of whichever details the unit uses,
            // portable-skill or unit.
            if (showSell && (unitData.portableSkill ? unitData.getPortableSkillDetails().sellable
                    : unitData.getUnitDetails().sellable)) {
                sellPrice.set(ArrayHelper.calcUnitGoldCostFor(unitData, upgradeData));
                sellButton.setText(GameContext.translations.sell_space);
                sellButton.setFirstValue(sellPrice.get());
                sellButton.pack();
                actionBar.add(sellButton);
            }

            if (canUpgrade) {
                int cost = ArrayHelper.getUnitNextCost(
                        unitData, upgradeData);

                if (cost >= 0) {
                    upgradeButton.setText(GameContext.translations.upgrade_space);
                    upgradeButton.setFirstValue(cost);
                    actionBar.add(upgradeButton);
                    upgradeCost.set(cost);
                } else {
                    upgradeCost.set(0);
                }
            }

            if (howToGetButton != null) {
                actionBar.add(howToGetButton);  // Get how to
            }

            actionBar.pack();
            break;
        case Equip:
            // Equipment shows only its name and attribute stats. levelLabel keeps its placeholder
            // text and no upgrade button is offered.
            nameLabel.setText(equipData.name);
            itemView.showAttributeStats(equipData);
            actionBar.clearChildren();

            if (equipDescData.sellable && showSell) {
                sellPrice.set(ArrayHelper.calcEquipmentGoldCost(equipData));
                sellButton.setText(GameContext.translations.sell_space);
                sellButton.setFirstValue(sellPrice.get());

                sellButton.pack();
                actionBar.add(sellButton);
            }

            if (howToGetButton != null) {
                actionBar.add(howToGetButton);  // Get how to
            }

            actionBar.pack();
            break;

        case Skill:
            if (upgradeData != null) {
                level = upgradeData.getLevelIndexOf(skillData.lid);
            } else {
                level = 0;
            }
            nameLabel.setText(skillData.name);
            levelLabel.setText(StringFormat.concat(
                    GameContext.translations.level, " ", level + 1));
            itemView.setPreviewEnabled(canUpgrade, false);
            itemView.showSkillUpgrade(skillData, canUpgrade);
            actionBar.clearChildren();

            if (canUpgrade) {
                // The upgrade button needs canUpgrade, a hero level at least the skill's unlock
                // level, and an id for which ArrayHelper.isPlainId is false. For plain ids, build
                // shows a hero-upgrade note instead of the bar.
                if (heroLevel >= skillConfig.unlockedHeroLevel) {
                    if (!ArrayHelper.isPlainId(skillData.lid)) {
                        int cost = ArrayHelper.getNextUpgradeGoldOf(skillData,
                                upgradeData);

                        if (cost >= 0) {
                            upgradeButton
                                    .setText(GameContext.translations.upgrade_space);
                            upgradeButton.setFirstValue(cost);
                            actionBar.add(upgradeButton);
                            upgradeCost.set(cost);
                        } else {
                            upgradeCost.set(cost);
                        }
                    }
                }
            }

            if (howToGetButton != null) {
                actionBar.add(howToGetButton);  // Get how to
            }

            actionBar.pack();
            break;
        }
    }

    /**
     * Sets the equipment and a fresh stats view with no upgrade data or attributes. canUpgrade is
     * left as it was.
     */
    public DetailPanel setEquip(Equipment equipData,
            boolean showSell, int buyIndex) {
        this.equipData = equipData;
        this.buyIndex = buyIndex;
        equipDescData = this.equipData.getDetails();
        itemView = new UpgradeStatsPanel();
        itemView.setUpgradeData(null);
        itemView.setUpgradeAttributes(null);
        this.showSell = showSell;
        return this;
    }

    /**
     * Skills never show a sell button. skillConfig is read from skillData.details here, so
     * skillData must not be null.
     */
    public DetailPanel setSkill(BossLevelEntry skillData, int heroLevel,
            UpgradeData upgradeData,
            Equipment[] wornEquips, boolean canUpgrade) {

        this.skillData = skillData;
        this.heroLevel = heroLevel;
        this.upgradeData = upgradeData;
        this.equipments = wornEquips;
        this.canUpgrade = canUpgrade;
        this.showSell = false;

        this.skillConfig = this.skillData.details;
        return this;
    }

    /**
     * Stores the unit data only; nothing is redrawn until build runs.
     */
    public DetailPanel setUnit(AttackDefendEntry unitData,
            UpgradeData upgradeData,
            Equipment[] wornEquips, boolean canUpgrade,
            boolean showSell, int buyIndex) {
        this.unitData = unitData;
        this.upgradeData = upgradeData;
        this.equipments = wornEquips;
        this.canUpgrade = canUpgrade;
        this.showSell = showSell;
        this.buyIndex = buyIndex;
        return this;
    }

    /**
     * Builds header, body and footer for the given view mode from the data already set, then fills
     * them through refresh. Calling it again makes new widgets and repoints the label, icon and
     * button fields at them.
     */
    public void build(ViewMode viewMode) {
        // All three options passed to collectDropSources are true, so none of the drop-source
        // kinds they control is left out.
        if (buyIndex > 0) {
            boolean allowPreviousTask = true;
            boolean allowNextTask = true;
            boolean allowAction = true;
            ingredients = ArrayHelper.collectDropSources(
                    getItemId(),
                    allowPreviousTask, allowNextTask, allowAction);
        }

        CommonData common;
        // Equipment stats get no scrolling and no preview. The other kinds feed upgrade data and
        // worn equipment into the stats view.
        switch (kind) {
        case Hero:
            itemView.setUpgradeData(upgradeData);
            itemView.setUpgradeAttributes(equipments);
            common = itemData;
            break;
        case Unit:
            itemView.setUpgradeData(upgradeData);
            itemView.setUpgradeAttributes(equipments);
            common = unitData;
            break;
        case Skill:
            itemView.setUpgradeData(upgradeData);
            itemView.setUpgradeAttributes(equipments);
            common = skillData;
            break;
        case Equip:
            itemView.setScrollEnabled(false);
            itemView.setPreviewEnabled(false, false);
            common = equipData;
            break;
        default:
            common = null;
        }

        // == For item view
        Table headerTable = GameContext.uiTheme.createTable();
        Table tempTable1 = GameContext.uiTheme.createTable();
        tempTable1.defaults().left().top();

        // The single space is a placeholder until refresh sets the name and level.
        nameLabel = GameContext.uiTheme.createWidthLabel(" ", 0);
        levelLabel = GameContext.uiTheme.createWidthLabel(" ", 0);

        // == Establish image, and description
        Image image;
        Label descriptionLabel;
        Label additionalLabel = null;
        switch (kind) {
        case Hero:
            image = new Image(assets.getResourceAs(
                    itemData.icon,
                    TextureRegion.class));
            descriptionLabel = GameContext.uiTheme.createRegularLabel(
                    itemExtra.description);
            break;
        case Unit:
            image = new Image(assets.getResourceAs(
                    unitData.icon, TextureRegion.class));
            descriptionLabel = GameContext.uiTheme.createRegularLabel(
                    unitData.portableSkill ? unitData.getPortableSkillDetails().description
                            : unitData.getUnitDetails().description);
            break;
        case Equip:
            image = new Image(assets.getResourceAs(
                    equipData.icon, TextureRegion.class));
            descriptionLabel = GameContext.uiTheme.createRegularLabel(
                    equipDescData.description);
            break;
        case Skill:
            image = new Image(assets.getResourceAs(
                    skillData.icon, TextureRegion.class));
            descriptionLabel = GameContext.uiTheme.createRegularLabel(
                    skillConfig.description);
            // A locked skill gets a 400-wide note asking for one above the unlock level; with
            // unlockedHeroLevel 4 and heroLevel 3 it asks for 5. An unlocked skill gets an empty
            // label instead.
            if (heroLevel < skillConfig.unlockedHeroLevel) {
                additionalLabel = GameContext.uiTheme.createWidthLabel(
                        GameContext.translations.require_hero_level_btmp(
                                skillConfig.unlockedHeroLevel + 1),
                        400);
            } else {
                additionalLabel = GameContext.uiTheme.createRegularLabel(null);
            }

            break;
        default:
            image = null;
            descriptionLabel = null;
        }
        descriptionLabel.setWrap(true);

        switch (viewMode) {
        case Shortcut:
            headerTable.setBackground(new NinePatchDrawable(new NinePatch(
                    uiAssets.getResourceAs(
                            GameContext.gameAssets.commonPanelInput,
                            TextureRegion.class),
                    50, 50, 50, 50)));
            headerTable.pad(0);
            headerTable.padTop(20);
            headerTable.padBottom(30);

            Table tempTable3 = new Table();
            Image bg = new Image(uiAssets.getResourceAs(
                    GameContext.gameAssets.commonTitlePackage,
                    TextureRegion.class));
            bg.setScaling(Scaling.stretch);
            bg.setFillParent(true);

            tempTable3.addActor(bg);
            tempTable3.add(nameLabel).row();
            if (kind != Kind.Equip) {
                tempTable3.add(levelLabel).spaceBottom(10);
            }
            nameLabel.setStyle(GameContext.uiTheme.getAltLabelStyle());
            nameLabel.setColor(Color.YELLOW);
            levelLabel.setStyle(GameContext.uiTheme.getAltLabelStyle());
            levelLabel.setColor(Color.YELLOW);

            headerTable.add(tempTable3).top().fill();

            headerTable.row();
            // With data, the icon is a badge slot that onUpgradeClicked later decorates with
            // sparks. Otherwise the plain image stands in and itemIcon is left as it was.
            if (common != null) {
                itemIcon = GameContext.uiTheme.createSlotWithBadge(
                        assets, common,
                        null);

                headerTable.add(itemIcon).center().expand().size(95);
            } else {
                headerTable.add(image).center().expand();
            }

            headerTable.row();
            // Only heroes, units and equipment get the equip button here; its text is controlled
            // by setEquipped.
            if (kind == Kind.Equip || kind == Kind.Hero || kind == Kind.Unit) {
                headerTable.row();
                headerTable.add(equipButton);
                addFocusable(equipButton);
            }

            // Negative padding pulls the header container out by 20 above and below the banner.
            headerContainer.padTop(-20);
            headerContainer.padBottom(-20);
            break;
        default:
        case Normal:
            // ===== PREPARE 2 COLUMN ====
            headerTable.top().left();
            if (common != null) {
                itemIcon = GameContext.uiTheme.createSlotWithBadge(
                        assets, common,
                        null);
                headerTable.add(itemIcon).spaceRight(20).size(75).top().left();
            } else {
                headerTable.add(image).spaceRight(20).size(75).top().left();
            }
            break;
        }

        // Shortcut already has name and level in the banner and leaves the description out of the
        // header.
        switch (viewMode) {
        case Shortcut:
            // Do nothing
            break;
        default:
            tempTable1.add(nameLabel).row();
            tempTable1.add(levelLabel).row();
            tempTable1.row();
            tempTable1.add(descriptionLabel).width(300);
            if (additionalLabel != null) {
                tempTable1.row();
                tempTable1.add(additionalLabel);
            }


            headerTable.add(tempTable1).top().left();
            break;
        }

        setHeader(headerTable, viewMode == ViewMode.Normal ? 8 : 1);

        // == Construct content
        Table contentTable = GameContext.uiTheme.createTable();

        // Portable-skill units show only their description, and only in Shortcut mode. Every other
        // case falls through to the stats view.
        switch (kind) {
        case Unit:
            if (unitData != null && unitData.portableSkill) {
                if (viewMode == ViewMode.Shortcut) {
                    contentTable.add(descriptionLabel).expandX().fill()
                            .minWidth(250).top();
                }
                break;
            }
            //noinspection fallthrough
        default:
            if (viewMode == ViewMode.Shortcut) {
                switch (kind) {
                case Equip:
                    // In Shortcut mode, equipment with an empty incMap gets its description above
                    // the stats, since the header omits it there.
                    if (equipDescData.incMap.size() == 0) {
                        contentTable.row();
                        contentTable.add(descriptionLabel).expandX().fill()
                                .minWidth(250).top();
                    }
                    break;
                }
            }
            // The stats view fills the width only in Shortcut mode.
            contentTable.add(itemView).spaceTop(5).expand()
                    .fill(viewMode == ViewMode.Shortcut, false)
                    .align(3);

            break;
        }


        // == Multiple actions
        WidgetGroup visibleWidget;
        final ActorSwitcher switcher = new ActorSwitcher();

        // With buyIndex above zero, the body is a switcher. Its first entry is the stats content
        // and its second a scrollable how-to-get list.
        if (buyIndex > 0) {
            switcher.addEntry(GameContext.translations.view_details, contentTable);

            // === Recipes
            Table recipeTable = GameContext.uiTheme.createTable();

            recipeTable.top().left();
            for (int i = 0, size = ingredients.size(); i < size; i++) {
                Command cmd = ingredients.get(i);
                Label label = GameContext.uiTheme.createRegularLabel(
                        StringFormat.buildShared(
                                "- ",
                                cmd.description));
                // Disabled sources stay listed but grey and without a Go button. A Go button also
                // needs a non-null callback.
                label.setColor(cmd.enabled ? UiTheme.defaultColor : Color.GRAY);
                label.setWrap(true);

                recipeTable.add(label).fill().expandX();
                if (cmd.enabled) {
                    if (cmd.callback != null) {
                        TextButton actionButton = GameContext.uiTheme.createPrimaryButton(
                                GameContext.translations.go);
                        actionButton.addListener(new RunActionListener(this, cmd));
                        addFocusable(actionButton);
                        recipeTable.add(actionButton).size(70);
                    }
                }
                recipeTable.row().spaceTop(5);
            }

            Button buyButton = null;
            Price price;

            // There is at most one buy button. The order of choice is a buyable unit not yet
            // owned, then buyable equipment with no ownership check, then a buyable hero not yet
            // owned. Each price is multiplied by buyIndex, so buyIndex 2 doubles the listed price.
            if (unitData != null
                    && (unitData.portableSkill ? unitData.getPortableSkillDetails().buyable
                            : unitData.getUnitDetails().buyable)
                    && !ProfileRewards.hasUnit(unitData.lid)) {
                if (unitData.portableSkill) {
                    price = unitData.getPortableSkillDetails().price.multiply(buyIndex);
                } else {
                    price = unitData.getUnitDetails().price.multiply(buyIndex);
                }
                buyButton = new TripleStatButton(
                        GameContext.translations.or_buy_btmp(buyIndex).toString(), price);
                // BuyListener grants the unit, closing hostScene, only when
                // ResourceConsumer.canAfford accepts this multiplied price.
                buyButton.addListener(new BuyListener(this, price));
            } else if (equipDescData != null && equipDescData.buyable) {
                price = equipDescData.price.multiply(buyIndex);
                buyButton = new TripleStatButton(GameContext.translations.or_buy_btmp(buyIndex)
                        .toString(), price);
                buyButton.addListener(new RepeatRemoveListener(this,
                        price));
            } else if (itemExtra != null && itemExtra.buyable
                    && !ProfileRewards.hasHero(itemData.lid)) {
                price = itemExtra.price.multiply(buyIndex);
                buyButton = new TripleStatButton(GameContext.translations.or_buy_btmp(buyIndex)
                        .toString(), price);
                buyButton.addListener(new RemoveListener(this, price));
            }


            if (buyButton != null) {
                // The buy button goes below the sources, spaced 25 above them.
                recipeTable.add(buyButton).left().spaceTop(25);
                addFocusable(buyButton);
            }
            AutoScrollPane scrollRecipePane = GameContext.uiTheme.createScrollPane(true,
                    recipeTable);
            switcher.addEntry(GameContext.translations.how_to_get_it, scrollRecipePane);
            switcher.setListener(new ActorSelectedListener(this, scrollRecipePane));

            visibleWidget = switcher;
        } else {
            visibleWidget = contentTable;
        }

        setBody(visibleWidget);

        Table footerTable = GameContext.uiTheme.createTable();
        if (extraText != null) {
            extraLabel = GameContext.uiTheme.createRegularLabel(extraText);
            footerTable.add(extraLabel);
        }

        // Sell and upgrade buttons start with empty text and zero values. refresh sets their text
        // and values and decides whether they stay in the bar.
        actionBar = new GridTable();
        actionBar.setCellSpacing(0);
        if (kind == Kind.Unit || kind == Kind.Equip || kind == Kind.Hero) {
            sellButton = new TripleStatButton("", 0, 0);
            actionBar.add(sellButton);
            addFocusable(sellButton);
        }

        if (kind == Kind.Unit || kind == Kind.Skill || kind == Kind.Hero) {
            upgradeButton = new TripleStatButton("", 0, 0);
            upgradeButton.addListener(new RefreshListener(this));
            actionBar.add(upgradeButton);
            addFocusable(upgradeButton);
        }

        if (buyIndex > 0) {
            howToGetButton = GameContext.uiTheme.createPrimaryButton(switcher.getNextName());
            howToGetButton.addListener(new LabelRefreshListener(this, switcher));
            actionBar.add(howToGetButton);
            addFocusable(howToGetButton);

            // The tutorial gets the focus navigator, which may be null, and whatever stage the
            // panel is on when build runs.
            Tutorials.showHowToGetTutorial(focusNavigator, getStage(),
                    howToGetButton);
        }

        // Skills with a plain id get a note that they upgrade with the hero instead of an action
        // bar. actionBar still exists, so refresh fills it even though it is not shown.
        if (kind == Kind.Skill && ArrayHelper.isPlainId(skillData.lid)) {
            footerTable.add(GameContext.uiTheme.createRegularLabel(
                    GameContext.translations.skill_upgrade_with_hero));
        } else {
            actionBar.pack();
            footerTable.add(actionBar);
        }

        setFooter(footerTable);

        // refresh fills the labels and decides which action buttons remain.
        refreshView();
    }

    /**
     * ================================================ Setter / Getter
     * ================================================
     */

    public DetailPanel setEquipped(boolean equipped) {
        // Only the equip button's text changes; equipped is not read anywhere else in this class.
        this.equipped = equipped;

        if (this.equipped) {
            equipButton.setText(GameContext.translations.unequip);
        } else {
            equipButton.setText(GameContext.translations.equip);
        }

        return this;
    }

    /**
     * itemExtra comes from itemData.getStats() here, so itemData must not be null.
     */
    public DetailPanel setItem(CampaignEntry itemData,
            UpgradeData upgradeData,
            Equipment[] wornEquips, boolean canUpgrade,
            boolean showSell, int buyIndex) {
        this.itemData = itemData;
        this.upgradeData = upgradeData;
        this.equipments = wornEquips;
        this.canUpgrade = canUpgrade;
        this.showSell = showSell;
        this.buyIndex = buyIndex;

        itemExtra = this.itemData.getStats();
        return this;
    }

    public DetailPanel setAssets(ResourceBag assets) {
        this.assets = assets;
        return this;
    }

    public DetailPanel setUiAssets(ResourceBag uiAssets) {
        this.uiAssets = uiAssets;
        return this;
    }

    /**
     * Only later registrations use the new navigator. Buttons already registered stay with the old
     * one.
     */
    public void setFocusNavigator(FocusNavigator focusNavigator) {
        this.focusNavigator = focusNavigator;
    }

    public void setHostScene(Scene scene) {
        this.hostScene = scene;
    }

    /**
     * ======================== Output part
     * ================================================
     */

    public void showDefault() {
        // Same as build(ViewMode.Normal).
        build(ViewMode.Normal);
    }

    // ==== Getter / setter

    public TripleStatButton getSellButton() {
        return this.sellButton;
    }

    public TextButton getEquipButton() {
        return this.equipButton;
    }

    public void clearPanels() {
        // Empties the three containers without resetting the widget fields. refresh still updates
        // the detached widgets, so build must run again before anything shows.
        headerContainer.clearChildren();
        bodyContainer.clearChildren();
        footerContainer.clearChildren();
    }

    public int getSellPrice() {
        // Recomputes the price with the same helpers refresh uses. It returns 0 when showSell is
        // false and for skills.
        int price = 0;
        if (showSell) {
            switch (kind) {
            case Hero:
                price = ArrayHelper.calcHeroTotalCost(itemData, upgradeData);
                break;
            case Unit:
                price = ArrayHelper.calcUnitGoldCostFor(unitData, upgradeData);
                break;
            case Equip:
                price = ArrayHelper.calcEquipmentGoldCost(equipData);
                break;
            default:
                break;
            }
        }
        return price;
    }

    public String getItemId() {
        // Returns the lid of the data matching kind. build uses it to collect drop sources, and
        // BuyListener uses it for purchase analytics.
        String itemId = "";
        switch (kind) {
        case Hero:
            itemId = itemData.lid;
            break;
        case Unit:
            itemId = unitData.lid;
            break;
        case Equip:
            itemId = equipData.lid;
            break;
        case Skill:
            itemId = skillData.lid;
            break;
        default:
            break;
        }
        return itemId;
    }

    public TripleStatButton getUpgradeButton() {
        return this.upgradeButton;
    }
}
