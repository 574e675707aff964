/*
 * Builds and buys the shop's combo packs, reading combo definitions from
 * GameContext.dynamicResources.shop. createPackActor lays out a pack's content slots, art and buy
 * button, wiring each slot to a details listener and the button to ComboBuyListener, which calls
 * purchaseCombo; that schedules or requests a ComboPurchaseCallback. canShowCombo decides which
 * combos are offered and is reused by the counting, resource-gathering and claimItemReward
 * methods. buildComboIcons and buildComboContents list the resources createPackActor reads, and
 * comboIndex maps a lid to the art slot both use.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.scene.ComboOfferDialog;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.TripleStatButton;

import java.util.ArrayList;
import java.util.List;

public class ShopCombos {

    /**
     * Only this lid gets the starter pack title; every other combo is titled as a booster pack.
     */
    public static final String STARTER_LID = "sc001";

    /**
     * Pack size is 85% of the screen width and height taken from GameConfig.
     */
    public static final float PACK_WIDTH = GameConfig.SCREEN_WIDTH * 0.85f;
    public static final float PACK_HEIGHT = GameConfig.SCREEN_HEIGHT * 0.85f;

    /**
     * Same as the other overload with no focus navigator, so the buy button is not registered for
     * focus navigation.
     */
    public static Actor createPackActor(ResourceBag i, ResourceBag aui, String lid, Object... params) {
        return createPackActor(null, i, aui, lid, params);
    }

    public static Actor createPackActor(FocusNavigator fn, ResourceBag i, ResourceBag aui, String lid, Object... params) {

        DynamicData d = GameContext.dynamicResources;

        // c must not be null: its arrays are read below without a check, so lid has to name a
        // combo in the shop data.
        DynamicData.ShopData.ShopCombo c = d.shop.findCombo(lid);
        int comboIndex = comboIndex(lid);

        Label title = GameContext.uiTheme.createRegularLabel("");
        title.setColor(Color.WHITE);
        title.setText(lid.equals(STARTER_LID)
            ? GameContext.translations.starter_pack
            : GameContext.translations.booster_pack);

        // The art and the button below both follow iapEnabled: cash art with a formatted cash
        // price, or price art with a TripleStatButton showing c.price.
        ResourcePointer bgPtr = GameContext.platform.iapEnabled
            ? GameContext.gameAssets.shopCombosCashArray[comboIndex]
            : GameContext.gameAssets.shopCombosPriceArray[comboIndex];

        // Items
        List<Actor> heroes = new ArrayList<Actor>();

        // Each hero adds three actors in order: the campaign entry's slot, a shopXLine separator
        // image, and the slot for ArrayHelper.findBestHero's entry; units and equipment add one
        // slot each.
        for (int j = 0; j < c.heroes.length; j++) {

            DynamicData.CampaignEntry heroEntry = d.getCampaign(c.heroes[j]);
            DynamicData.CampaignEntry heroDetail = ArrayHelper.findBestHero(c.heroes[j]);

            ButtonActorStack heroStack1 = GameContext.uiTheme.createSlotWithBadge(aui, heroEntry, null);
            heroStack1.getButton().addListener(new HeroPreviewListener(heroEntry));

            ButtonActorStack heroStack2 = GameContext.uiTheme.createSlotWithBadge(aui, heroDetail, null);
            heroStack2.getButton().addListener(new HeroDetailListener(heroDetail));

            Image pannel = new Image(i.getResourceAs(GameContext.gameAssets.shopXLine, TextureRegion.class));
            pannel.setScaling(Scaling.fit);

            heroes.add(heroStack1);
            heroes.add(pannel);
            heroes.add(heroStack2);
        }
        for (int j = 0; j < c.units.length; j++) {
            DynamicData.AttackDefendEntry unitEntry = d.getAttackDefend(c.units[j]);
            ButtonActorStack unitStack = GameContext.uiTheme.createSlotWithBadge(aui, unitEntry, null);
            unitStack.getButton().addListener(new UnitPreviewListener(unitEntry));
            heroes.add(unitStack);
        }
        for (int j = 0; j < c.equipments.length; j++) {
            DynamicData.Equipment equipEntry = d.getEquipment(c.equipments[j]);
            ButtonActorStack equipStack = GameContext.uiTheme.createSlotWithBadge(aui, equipEntry, null);
            equipStack.getButton().addListener(new EquipPreviewListener(equipEntry));
            heroes.add(equipStack);
        }

        Image bg = new Image(i.getResourceAs(bgPtr,  TextureRegion.class));

        Button actionButton;
        if (GameContext.platform.iapEnabled) {
            actionButton = GameContext.uiTheme.createPrimaryButton(
                GameContext.platform.language.formatPrice(c.cash));
        } else {
            actionButton = new TripleStatButton("",
                c.price,
                1f,
                TripleStatButton.Mode.Normal,
                true
            );
        }

        int itemCount = heroes.size();

        // Half the items per row, at least one; e.g. 1 hero, 2 units and 1 equipment make 6
        // actors, so perRow is 3 and two rows form.
        int perRow = Math.max(1, itemCount / 2);

        Table heroTable = GameContext.uiTheme.createTable();

        // HeroesTable
        heroTable.setBackground(
            new NinePatchDrawable(
                new NinePatch(
                    i.getResourceAs(GameContext.gameAssets.commonPanelGroup,  TextureRegion.class),
                    30, 30, 30, 30
                )
            )
        );

        heroTable.pad(10);

        for (int j = 0; j < itemCount; j++) {
            // A row starts at j = 0, perRow, 2 * perRow and so on, since (j + 1) % perRow is 1
            // there, e.g. 7 items with perRow 3 give rows of 3, 3 and 1; with perRow 1, for fewer
            // than four items, the remainder is always 0, so every item stays in one row.
            if ((j + 1) % (perRow) == 1) {
                heroTable.row();
            }
            heroTable.add(j < heroes.size() ? heroes.get(j) : null).size(84).pad(10);
        }

        Table root = GameContext.uiTheme.createTable();
        // The title spans both columns: the content table on the left and the art-and-button
        // column on the right.
        root.add(title).padTop(-30).colspan(2).row();
        root.add(heroTable).expand().fill();

        Table right = GameContext.uiTheme.createTable();
        right.add(bg).row();
        right.add(actionButton).row();

        root.add(right);

        // Only the buy button is registered with fn; the content slots are not.
        actionButton.addListener(new ComboBuyListener(lid));
        if (fn != null) {
            fn.addFocusable(actionButton);
        }

        return root;
    }

    /**
     * Returns false for null, for an unmet conditionToSee, for a once-only combo already in the
     * profile's bought list, and for a combo holding any hero or unit the player owns; equipment
     * is not checked.
     */
    public static boolean canShowCombo(DynamicData.ShopData.ShopCombo combo) {
        if (combo == null) {
            return false;
        }
        if (!ArrayHelper.isUnlockConditionMet(combo.conditionToSee)) {
            return false;
        }

        // If this combo can only bought once
        if (combo.only_buy_once) {
            if (GameContext.profile.boughtShopCombos.contains(combo.lid)) {
                return false;
            }
        }

        // Also need to check content to make sure that the player doesn't already have
        // the content in the combo
        for (int j = 0; j < combo.heroes.length; j++) {
            if (ProfileRewards.hasHero(combo.heroes[j])) {
                return false;
            }
        }
        for (int j = 0; j < combo.units.length; j++) {
            if (ProfileRewards.hasUnit(combo.units[j])) {
                return false;
            }
        }
        return true;
    }

    /**
     * With in-app purchases the request goes to the platform with c.cash, except that with
     * GameConfig.ENABLE_SHADOWS set the callback is scheduled as successful at once; without them
     * it is scheduled as successful only when c.price is affordable.
     */
    static void purchaseCombo(String lid) {

        DynamicData d = GameContext.dynamicResources;

        // As in createPackActor, lid must name an existing combo, since c is used without a check.
        DynamicData.ShopData.ShopCombo c = d.shop.findCombo(lid);

        AnalyticsEvents.logShopComboClick(lid);

        ComboPurchaseCallback callback = new ComboPurchaseCallback(GameContext.taskExecutor, c);
        if (GameContext.platform.iapEnabled) {
            if (GameConfig.ENABLE_SHADOWS) {
                callback.success = true;
                callback.schedule();
            } else {
                GameContext.platform.purchase(lid, c.cash, callback);
            }
        } else {
            // When the price is not affordable nothing is scheduled, so no failure path runs.
            if (ResourceConsumer.canAfford(c.price)) {
                callback.success = true;
                callback.schedule();
            }
        }
    }

    /**
     * Looks lid up and applies canShowCombo, which returns false when the lookup yields null.
     */
    public static boolean isComboAvailable(String lid) {
        DynamicData.ShopData.ShopCombo combo = GameContext.dynamicResources.shop.findCombo(lid);
        return canShowCombo(combo);
    }

    /**
     * Finds the first showable combo whose offerAtCampaignLevels contains item, marks it as seen,
     * opens its offer dialog and returns true; nothing after a match is checked, and false means
     * no dialog was shown.
     */
    public static boolean claimItemReward(String item) {

        for (DynamicData.ShopData.ShopCombo combo : GameContext.dynamicResources.shop.combos) {

            if (ShopCombos.canShowCombo(combo)) {
                if (combo.offerAtCampaignLevels != null) {
                    for (int i = 0; i < combo.offerAtCampaignLevels.length; i++) {
                        // The seen key joins lid and item with a space, e.g. lid sc002 and item
                        // c10 give "sc002 c10".
                        String ID = StringFormat.concatShared(combo.lid, " ", item);
                        if (combo.offerAtCampaignLevels[i].equals(item)) {
                            // Mark the item claimed already
                            GameContext.CommonState.viewedNewsList.add(ID);

                            // Show say
                            String say;
                            // No says gives an empty string; otherwise index i is clamped to the
                            // last say, e.g. with two says a match at i = 3 uses offerSays[1].
                            if (combo.offerSays == null || combo.offerSays.length == 0) {
                                say = "";
                            } else {
                                // Reuse the last say when there are fewer says than levels
                                say = combo.offerSays[Math.min(i, combo.offerSays.length - 1)];
                            }

                            ComboOfferDialog dialog = new ComboOfferDialog(combo.lid, say);

                            GameContext.sceneManager.pushScene(dialog, 0.25f);

                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Gathers the pointers createPackActor loads from its first bag: the separator, the background
     * picked by comboIndex and iapEnabled, and the panel patch, plus shopCombosCanBeUpgraded.
     */
    public static ResourceGroup buildComboIcons(String lid) {
        int comboIndex = comboIndex(lid);
        ResourceGroup result = new ResourceGroup();
        result.add(GameContext.gameAssets.shopXLine);
        if (GameContext.platform.iapEnabled) {
            result.add(GameContext.gameAssets.shopCombosCashArray[comboIndex]);
        } else{
            result.add(GameContext.gameAssets.shopCombosPriceArray[comboIndex]);
        }

        result.addPointers(
            GameContext.gameAssets.shopCombosCanBeUpgraded,
            GameContext.gameAssets.commonPanelGroup
        );

        return result;
    }

    /**
     * Mirrors createPackActor's content loops, adding card assets for both hero entries, the unit
     * card and the equipment file; as there, lid must name an existing combo.
     */
    public static ResourceGroup buildComboContents(String lid) {
        ResourceGroup result = new ResourceGroup();

        DynamicData d = GameContext.dynamicResources;

        DynamicData.ShopData.ShopCombo c = d.shop.findCombo(lid);

        for (int j = 0; j < c.heroes.length; j++) {

            DynamicData.CampaignEntry heroEntry = d.getCampaign(c.heroes[j]);
            DynamicData.CampaignEntry heroDetail = ArrayHelper.findBestHero(c.heroes[j]);

            ResourceCollector.addCardAssetsBasic(result, heroEntry);
            ResourceCollector.addCardAssetsBasic(result, heroDetail);
        }
        for (int j = 0; j < c.units.length; j++) {
            DynamicData.AttackDefendEntry unitEntry = d.getAttackDefend(c.units[j]);
            ResourceCollector.addUnitCardFile(result, unitEntry);
        }
        for (int j = 0; j < c.equipments.length; j++) {
            DynamicData.Equipment equipEntry = d.getEquipment(c.equipments[j]);
            ResourceCollector.addItemFileAsset(result, equipEntry);
        }

        return result;
    }

    /**
     * Strips every "sc" from lid and parses the rest as a one-based number, so "sc003" gives index
     * 2; an unparsable rest logs an error and uses 0, and the result is clamped to the cash art
     * array.
     */
    private static int comboIndex(String lid) {
        String number = lid.replace("sc", "");
        int comboIndex0;
        try {
            comboIndex0 = Integer.parseInt(number) - 1;
        } catch (NumberFormatException e) {
            Log2.error("error parse shop combo lid to index", e);
            comboIndex0 = 0;
        }
        // shopCombosPriceArray is indexed with the same clamp, so it must be at least as long as
        // shopCombosCashArray.
        return MathUtils.clamp(comboIndex0, 0, GameContext.gameAssets.shopCombosCashArray.length - 1);
    }

    /**
     * Counts combos that canShowCombo accepts; a null entry counts as not shown.
     */
    public static int countAvailableCombos() {
        int count = 0;
        DynamicData.ShopData.ShopCombo[] combos = GameContext.dynamicResources.shop.combos;
        for (DynamicData.ShopData.ShopCombo c : combos) {
            if (canShowCombo(c)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Merges buildComboIcons for every showable combo, in shop order.
     */
    public static ResourceGroup buildAvailableComboIcons() {
        ResourceGroup result = new ResourceGroup();
        DynamicData.ShopData.ShopCombo[] combos = GameContext.dynamicResources.shop.combos;
        for (DynamicData.ShopData.ShopCombo c : combos) {
            if (canShowCombo(c)) {
                result.addGroup(buildComboIcons(c.lid));
            }
        }
        return result;
    }

    /**
     * Merges buildComboContents for every showable combo, in shop order.
     */
    public static ResourceGroup buildAvailableComboContents() {
        ResourceGroup result = new ResourceGroup();
        DynamicData.ShopData.ShopCombo[] combos = GameContext.dynamicResources.shop.combos;
        for (DynamicData.ShopData.ShopCombo c : combos) {
            if (canShowCombo(c)) {
                result.addGroup(buildComboContents(c.lid));
            }
        }
        return result;
    }

}
