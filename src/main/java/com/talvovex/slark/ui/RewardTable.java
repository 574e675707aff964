/*
 * Builds a reward panel with an optional header label, a currency section whose form depends on
 * RewardLayout, and a SlotTable of reward items below it. populate clears the table and rebuilds
 * it from the current rewardData, scale, columns, includeAll and focus navigator, so rewardData
 * must be set first. loadAssets gathers the inventory assets for rewardData into a group and loads
 * them into the assets bag, blocking until loading finishes; populate passes that same bag to the
 * slot table.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;

import java.util.ArrayList;

public class RewardTable extends Table {
    public static enum RewardLayout {
        Vertical, Horizontal, Conquer, BossPlace, VerticalLarge, SpecialOffer, WinScreen, InCollumn, CurrencyInCollumn
    }

    private FocusNavigator focusNavigator = null;

    private ResourceBag                assets;
    protected DynamicData.Reward      rewardData;
    /**
     * Multiplier applied to each currency amount before rounding. For example, 150 gold at scale
     * 1.5 shows 225.
     */
    protected float                    scale;

    /**
     * Chooses between collectRewardsChecked and collectRewards when gathering item slots.
     */
    private boolean                    includeAll;

    /**
     * Slots per row in the item grid, 6 by default.
     */
    private int                        columns;

    public RewardTable() {
        this(null, null);
    }

    public RewardTable(ResourceBag assets, DynamicData.Reward rewardData) {
        this(assets, rewardData, null);
    }

    public RewardTable(ResourceBag assets, DynamicData.Reward rewardData, FocusNavigator focusNavigator) {
        this.assets = assets;
        this.rewardData = rewardData;
        this.scale = 1;
        this.includeAll = true;
        this.columns = 6;
        this.focusNavigator = focusNavigator;
    }

    public RewardTable(DynamicData.Reward rewardData) {
        this(null, rewardData);
    }

    public RewardTable populate(RewardLayout layout) {
        return populate(layout, true);
    }

    public RewardTable populate(RewardLayout layout, boolean withLabel) {
        int rowColumns;
        Cell rewardLabelCell = null;

        // Removes the previous contents so repeated populate calls do not stack rows.
        clearChildren();
        this.top();
        this.defaults().top().center();
        if (withLabel) {
            // VerticalLarge uses a small alt label with the plain reward text. Every other layout
            // uses a white label with the colon form.
            rewardLabelCell = this.add(layout == RewardLayout.VerticalLarge
                    ? GameContext.uiTheme.createSmallAltDefaultLabel(GameContext.translations.reward)
                    : GameContext.uiTheme.createLabel(GameContext.translations.reward_colon_space, Color.WHITE));
        }

        switch (layout) {
            case Vertical:
                this.row();
                // The combined currency button is added only when at least one of gold, gems or
                // tickets is non-zero.
                if (rewardData.gold.get() != 0 || rewardData.gems.get() != 0 || rewardData.tickets.get() != 0) {
                    TripleStatButton button = new TripleStatButton("",
                            MathUtils.round(rewardData.gold.get() * scale),
                            MathUtils.round(rewardData.gems.get() * scale),
                            MathUtils.round(rewardData.tickets.get() * scale));
                    button.setStyle(GameContext.uiTheme.plainTextButtonStyle);
                    this.add(button);
                }

                this.row().spaceTop(5);
                rowColumns = 1;
                break;

            // There is no row() before the button, so it shares the header's row.
            case Horizontal:
                if (rewardData.gold.get() != 0 || rewardData.gems.get() != 0 || rewardData.tickets.get() != 0) {
                    TripleStatButton button = new TripleStatButton("",
                            MathUtils.round(rewardData.gold.get() * scale),
                            MathUtils.round(rewardData.gems.get() * scale),
                            MathUtils.round(rewardData.tickets.get() * scale));
                    button.setStyle(GameContext.uiTheme.plainTextButtonStyle);
                    this.add(button);
                }

                this.row().spaceTop(5);
                rowColumns = 2;
                break;

            // No row follows the button, so the slot table is placed in the same row beside it.
            case Conquer: {
                if (rewardData.gold.get() != 0 || rewardData.gems.get() != 0 || rewardData.tickets.get() != 0) {
                    TripleStatButton button = new TripleStatButton("",
                            MathUtils.round(rewardData.gold.get() * scale),
                            MathUtils.round(rewardData.gems.get() * scale),
                            MathUtils.round(rewardData.tickets.get() * scale));
                    button.setStyle(GameContext.uiTheme.plainTextButtonStyle);
                    this.add(button).spaceRight(10);
                }

                rowColumns = 2;
                break;
            }

            case BossPlace: {
                this.row();
                int currencyCount = 0;
                if (rewardData.gold.get() != 0) {
                    LabeledActor labeled = GameContext.uiTheme.altYellowLabelForNumber(
                            MathUtils.round(rewardData.gold.get() * scale));
                    labeled.getLabel().setColor(UiTheme.lightColor);
                    this.add(labeled);
                    currencyCount++;
                }
                if (rewardData.gems.get() != 0) {
                    LabeledActor labeled = GameContext.uiTheme.altOrangeLabelForNumber(
                            MathUtils.round(rewardData.gems.get() * scale));
                    labeled.getLabel().setColor(UiTheme.lightColor);
                    this.add(labeled).spaceLeft(10);
                    currencyCount++;
                }
                if (rewardData.tickets.get() != 0) {
                    LabeledActor labeled = GameContext.uiTheme.altWhiteLabelForNumber(
                            MathUtils.round(rewardData.tickets.get() * scale));
                    labeled.getLabel().setColor(UiTheme.lightColor);
                    this.add(labeled).spaceLeft(10);
                    currencyCount++;
                }
                // One cell per non-zero currency. With gold and tickets set, rowColumns is 2, so
                // the header and the slot table span both cells.
                rowColumns = Math.max(currencyCount, 1);

                this.row();
                if (rewardLabelCell != null)
                    rewardLabelCell.colspan(rowColumns);
                break;
            }

            case VerticalLarge:
            case SpecialOffer:
            case CurrencyInCollumn: {
                this.row().spaceTop(10);
                // Starts at 1 for gold, drops to 0 without gold, and adds one each for gems and
                // tickets. So gold 0, gems 5 and tickets 3 give 2.
                int rewardCurrencyCount = 1;
                if (rewardData.gold.get() != 0) {
                    this.add(GameContext.uiTheme.altYellowLabelForNumber(MathUtils.round(rewardData.gold.get() * scale)));
                    // CurrencyInCollumn ends the row after each currency, stacking the amounts
                    // vertically.
                    if (layout == RewardLayout.CurrencyInCollumn)
                        this.row();
                } else {
                    rewardCurrencyCount -= 1;
                }
                if (rewardData.gems.get() != 0) {
                    this.add(GameContext.uiTheme.altOrangeLabelForNumber(MathUtils.round(rewardData.gems.get() * scale)))
                            .spaceLeft(20).bottom();
                    if (layout == RewardLayout.CurrencyInCollumn)
                        this.row();
                    rewardCurrencyCount++;
                }
                if (rewardData.tickets.get() != 0) {
                    this.add(GameContext.uiTheme.altWhiteLabelForNumber(MathUtils.round(rewardData.tickets.get() * scale)))
                            .spaceLeft(20).bottom();
                    if (layout == RewardLayout.CurrencyInCollumn)
                        this.row();
                    rewardCurrencyCount++;
                }
                // With no currency at all, the count is 0 and the span falls back to 1.
                rowColumns = Math.max(rewardCurrencyCount, 1);
                this.row().spaceTop(10);
                // distance between currency and item icons
                if (rewardLabelCell != null)
                    rewardLabelCell.colspan(rowColumns);
                break;
            }

            // No currency section; the items follow the header directly.
            case WinScreen: {
                rowColumns = 1;
                break;
            }

            default:
                rowColumns = 1;
                break;
        }

        SlotTable<DynamicData.CommonData> slotTable = new SlotTable<DynamicData.CommonData>(false, focusNavigator);
        slotTable.setColumnsPerRow(columns);
        // Slot size per layout: 72 for VerticalLarge, 96 for SpecialOffer, 64 for BossPlace and 48
        // otherwise.
        if (layout == RewardLayout.VerticalLarge) {
            slotTable.setCellSize(72);
        } else if (layout == RewardLayout.SpecialOffer) {
            slotTable.setCellSize(96);
        } else if (layout == RewardLayout.BossPlace) {
            slotTable.setCellSize(64);
        } else
            slotTable.setCellSize(48);

        ArrayList<DynamicData.CommonData> displayItems = includeAll
                ? ProfileRewards.collectRewardsChecked(rewardData)
                : ProfileRewards.collectRewards(rewardData);

        ArrayHelper.padWithBonusItems(displayItems, scale);

        slotTable.setItemsWithData(
                assets,
                displayItems,
                null,
                rewardData.cosmeticUseMap,
                UiHelper.createEmptySlotCallback());
        // Spanning rowColumns keeps the item grid as wide as the currency cells above it.
        this.add(slotTable).colspan(rowColumns);

        return this;
    }

    /**
     * Scale, columns, includeAll and focusNavigator affect only the next populate call.
     */
    public void setRewardScale(float scale) {
        this.scale = scale;
    }

    public void setIncludeAll(boolean includeAll) {
        this.includeAll = includeAll;
    }

    public void setRewardData(DynamicData.Reward rewardData) {
        this.rewardData = rewardData;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    /**
     * Returns this so the bag can be set in a chain, for example before populate.
     */
    public RewardTable setAssets(ResourceBag assets) {
        this.assets = assets;
        return this;
    }

    public void setFocusNavigator(FocusNavigator focusNavigator) {
        this.focusNavigator = focusNavigator;
    }

    /**
     * Requires both assets and rewardData to be set. finishLoading blocks until the whole group is
     * loaded.
     */
    public void loadAssets() {
        ResourceGroup group = new ResourceGroup();
        ResourceCollector.addInventoryAssets(group, rewardData);
        GameContext.assetLoader.loadGroup(assets, group);
        assets.finishLoading();
    }
}
