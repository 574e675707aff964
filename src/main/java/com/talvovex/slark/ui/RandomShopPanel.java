/*
 * Offers a random draw of heroes, units, equipment and cosmetics for sale, with a paid refresh
 * button and a countdown to the next automatic redraw. Loading runs init(), which shows a wait
 * label and requests the server time. RefreshCallback then redraws through rebuildItems() when the
 * interval has passed, and in either case calls buildVisibleItems() and layoutItems(), which turn
 * the drawn ids into priced buttons. A paid refresh in RefreshClickListener runs the same three
 * steps. The current* id lists belong to the caller and are rewritten in place, and purchasedIds
 * keeps bought ids out of later draws.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.crypto.EncryptedLong;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public class RandomShopPanel extends Table {

    /**
     * Chooses which currency conversion priceOf applies and which button type layoutItems builds
     * for each item.
     */
    public static enum ShopMode {
        HireWithTickets, BuyWithAdPoint, BuyWithGuildPoint
    }

    /**
     * Upper limit on how many ids rebuildItems draws per refresh; together with columnsPerRow it
     * also sets the grid's column count.
     */
    private final int maxCount;
    private final ShopMode shopMode;
    /**
     * When false, heroes and units that the profile already owns are skipped both when drawing and
     * when showing; equipment and cosmetics ignore this flag.
     */
    private final boolean includeOwned;
    /**
     * Read by ItemBuyListener: when set, each successful purchase adds the id to purchasedIds.
     */
    final boolean recordPurchases;
    /**
     * Read by ItemBuyListener: when set, a successful purchase removes the id from its current
     * list and logs a warning if it was not there.
     */
    final boolean verifyCurrent;
    /**
     * Multiplies the converted price of heroes, units and equipment before rounding up; cosmetic
     * prices are not scaled.
     */
    private final float priceScale;

    /**
     * Candidate pools built from the constructor's id arrays. A null array leaves the pool null,
     * and rebuildItems then draws nothing of that kind.
     */
    private final DynamicData.CampaignEntry[] heroes;
    private final DynamicData.AttackDefendEntry[] units;
    private final DynamicData.Equipment[] equipments;
    /**
     * Set only through setData. priceOf reads a cosmetic's price from its itemStates record, and
     * layoutItems reads its use count from the same record.
     */
    private DynamicData.AcademyEntry[] cosmetics;
    private HashMap<String, DynamicData.Guild.ItemStateRecord> itemStates;

    /**
     * Seconds between automatic redraws; RefreshCallback compares it with the elapsed seconds
     * derived from server time.
     */
    final SimpleEncryptedInteger refreshInterval;
    /**
     * Cost of each paid refresh, indexed by the number of paid refreshes done so far and clamped
     * to the last entry. It must be non-empty, because the constructor reads index 0.
     */
    final SimpleEncryptedInteger[] refreshCosts;

    /**
     * Ids currently on offer, shared with the caller and cleared and refilled by rebuildItems. A
     * null hero, unit or equipment list keeps that kind out of the draw.
     */
    private final ArrayList<String> currentHeroes;
    private final ArrayList<String> currentUnits;
    private final ArrayList<String> currentEquipments;
    private ArrayList<String> currentCosmetics;

    /**
     * Server time in milliseconds of the last automatic redraw; RefreshCallback reads it and sets
     * it again when it redraws.
     */
    final EncryptedLong lastAutoRefreshTime;

    private final ResourceBag itemSource;
    private final TaskExecutor requestContext;
    /**
     * Called with the item and its computed price; a true result is treated as a completed
     * purchase.
     */
    final ItemPredicate purchaseHandler;
    private final FocusNavigator focusNavigator;
    /**
     * When selectFirst is set, the first button built by the latest layoutItems call receives
     * focus after each layout.
     */
    boolean selectFirst = false;
    Actor firstButton;

    /**
     * Ids bought through this panel. Entries are only added, so rebuildItems excludes them for the
     * lifetime of the panel.
     */
    private final ArrayList<String> purchasedIds;
    /**
     * Data objects for the ids now on display, in display order; buildVisibleItems fills it and
     * layoutItems reads it.
     */
    private final ArrayList<DynamicData.CommonData> visibleItems;
    private final SlotTable<DynamicData.CommonData> itemGrid;
    final CountdownLabel refreshTimer;
    final TripleStatButton refreshButton;
    final Table contentTable;
    private Container<Actor> contentContainer;

    private boolean showCollectionButton = false;

    /**
     * Callback that decides a purchase; it receives the item and the integer price shown on its
     * button.
     */
    public interface ItemPredicate {
        boolean accept(DynamicData.CommonData item, int price);
    }

    /**
     * Delegates with selectFirst and showCollectionButton set to false and initialize set to true,
     * so the server time request starts at once.
     */
    public RandomShopPanel(
            int columnsPerRow,
            int maxCount,
            ShopMode shopMode,
            boolean includeOwned,
            boolean recordPurchases,
            boolean verifyCurrent,
            float priceScale,
            String[] heroIds,
            String[] unitIds,
            String[] equipmentIds,
            SimpleEncryptedInteger refreshInterval,
            SimpleEncryptedInteger[] refreshCosts,
            ArrayList<String> currentHeroes,
            ArrayList<String> currentUnits,
            ArrayList<String> currentEquipments,
            EncryptedLong lastAutoRefreshTime,
            ResourceBag itemSource,
            TaskExecutor requestContext,
            ItemPredicate purchaseHandler,
            FocusNavigator focusNavigator) {
        this(columnsPerRow, maxCount, shopMode, includeOwned, recordPurchases,
                verifyCurrent, priceScale, heroIds, unitIds, equipmentIds,
                refreshInterval, refreshCosts, currentHeroes, currentUnits,
                currentEquipments, lastAutoRefreshTime, itemSource,
                requestContext, purchaseHandler, focusNavigator, false, false,
                true);
    }

    /**
     * Same as the shorter form, but the caller chooses selectFirst.
     */
    public RandomShopPanel(
            int columnsPerRow,
            int maxCount,
            ShopMode shopMode,
            boolean includeOwned,
            boolean recordPurchases,
            boolean verifyCurrent,
            float priceScale,
            String[] heroIds,
            String[] unitIds,
            String[] equipmentIds,
            SimpleEncryptedInteger refreshInterval,
            SimpleEncryptedInteger[] refreshCosts,
            ArrayList<String> currentHeroes,
            ArrayList<String> currentUnits,
            ArrayList<String> currentEquipments,
            EncryptedLong lastAutoRefreshTime,
            ResourceBag itemSource,
            TaskExecutor requestContext,
            ItemPredicate purchaseHandler,
            FocusNavigator focusNavigator,
            boolean selectFirst) {
        this(columnsPerRow, maxCount, shopMode, includeOwned, recordPurchases,
                verifyCurrent, priceScale, heroIds, unitIds, equipmentIds,
                refreshInterval, refreshCosts, currentHeroes, currentUnits,
                currentEquipments, lastAutoRefreshTime, itemSource,
                requestContext, purchaseHandler, focusNavigator, selectFirst,
                false, true);
    }

    /**
     * Builds the header row (refresh button, countdown, then either the collection button or a
     * separator) above a scrolling content area. The refresh button stays disabled until the first
     * server time arrives.
     */
    public RandomShopPanel(
            int columnsPerRow,
            final int maxCount,
            ShopMode shopMode,
            boolean includeOwned,
            boolean recordPurchases,
            boolean verifyCurrent,
            float priceScale,
            String[] heroIds,
            String[] unitIds,
            String[] equipmentIds,
            SimpleEncryptedInteger refreshInterval,
            SimpleEncryptedInteger[] refreshCosts,
            ArrayList<String> currentHeroes,
            ArrayList<String> currentUnits,
            ArrayList<String> currentEquipments,
            EncryptedLong lastAutoRefreshTime,
            ResourceBag itemSource,
            TaskExecutor requestContext,
            ItemPredicate purchaseHandler,
            FocusNavigator focusNavigator,
            boolean selectFirst,
            boolean showCollectionButton,
            boolean initialize) {
        this.maxCount = maxCount;
        this.shopMode = shopMode;
        this.includeOwned = includeOwned;
        this.recordPurchases = recordPurchases;
        this.verifyCurrent = verifyCurrent;
        this.priceScale = priceScale;

        // Each id array is turned into data objects only when it is given; a null array gives a
        // null pool.
        this.heroes =
                heroIds != null ? ArrayHelper.heroesFromIdArray(heroIds)
                        : null;
        this.units =
                unitIds != null ? ArrayHelper.unitsFromIdArray(unitIds)
                        : null;
        this.equipments =
                equipmentIds != null ? ArrayHelper
                        .equipmentsFromIdArray(equipmentIds) : null;

        this.refreshInterval = refreshInterval;
        this.refreshCosts = refreshCosts;
        this.currentHeroes = currentHeroes;
        this.currentUnits = currentUnits;
        this.currentEquipments = currentEquipments;
        this.lastAutoRefreshTime = lastAutoRefreshTime;
        this.itemSource = itemSource;
        this.requestContext = requestContext;
        this.purchaseHandler = purchaseHandler;
        this.focusNavigator = focusNavigator;
        this.selectFirst = selectFirst;
        this.showCollectionButton = showCollectionButton;

        // initialize utilities
        this.purchasedIds = new ArrayList<String>();
        this.visibleItems = new ArrayList<DynamicData.CommonData>();
        this.itemGrid = new SlotTable<DynamicData.CommonData>(false, false,
                focusNavigator);
        itemGrid.setAlign(Align.center);
        itemGrid.setCellSize(96);
        // The grid receives ceil(maxCount / columnsPerRow) as its columns per row; for example,
        // maxCount 8 and columnsPerRow 3 give ceil(2.67) = 3.
        itemGrid.setColumnsPerRow(MathUtils.ceil((float) maxCount / columnsPerRow));

        // initialize ui components
        final AtomicInteger refreshCount = new AtomicInteger(0);

        this.refreshTimer =
                new CountdownLabel(GameContext.translations.auto_refresh_after_space);
        // Shows the cost of the first paid refresh, refreshCosts[0]. RefreshClickListener updates
        // it from a counter that starts at 0 and is shared with this panel.
        this.refreshButton =
                new TripleStatButton(GameContext.translations.refresh_now, 0,
                        refreshCosts[refreshCount.get()].get(),
                        TripleStatButton.Mode.Upgrade);
        // Kept disabled until RefreshCallback receives the server time, so no paid refresh can run
        // before the first layout.
        refreshButton.setDisabled(true);

        this.contentTable = GameContext.uiTheme.createTable();
        AutoScrollPane contentPane =
                GameContext.uiTheme.createScrollPane(true, contentTable);
        this.contentContainer = new Container<Actor>(contentPane).fill();

        // build the main layout
        add(refreshButton).left();
        add(refreshTimer).left().spaceLeft(5);
        // The third header column holds either the collection button or a separator 2 pixels high
        // with alpha 0.1; in both cases the content row below spans all three columns.
        if (this.showCollectionButton) {
            Button collectionButton =
                    GameContext.uiTheme
                            .createPrimaryButton(GameContext.translations.collection);
            collectionButton.addListener(new CollectionClickListener(this));
            add(collectionButton).expandX().right().padRight(10);
        } else {
            add(createSeparator(255, 255, 255, 0.1f))
                    .height(2)
                    .expandX()
                    .fillX()
                    .padRight(10)
                    .spaceLeft(10);
        }
        row().spaceTop(0);
        // The scroll pane's container takes all remaining space and spans the three header
        // columns.
        add(contentContainer).expand().fill().colspan(3).pad(5);

        // add some interaction
        refreshButton.addListener(new RefreshClickListener(this, refreshCount));

        if (focusNavigator != null) {
            focusNavigator.addFocusable(refreshButton);
        }

        // Passing false postpones init(). setData calls init() itself, so a panel that needs
        // cosmetic data can be created without initializing and then given that data.
        if (initialize) {
            init();
        }
    }

    /**
     * Removes only the first element equal to val and reports whether one was found; a null list
     * gives false. val must not be null, since equals is called on it.
     */
    private boolean removeFirstMatch(
            ArrayList<String> array,
            String val) {
        if (array != null) {
            Iterator<String> iter = array.iterator();
            while (iter.hasNext()) {
                String current = iter.next();
                if (val.equals(current)) {
                    iter.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A blank drawable tinted with the given colour, used as a thin filler line in the header.
     */
    private static Image createSeparator(
            float r,
            float g,
            float b,
            float a) {
        Image image =
                new Image(GameContext.uiTheme.getBlankDrawable());
        image.setColor(r, g, b, a);
        return image;
    }

    /**
     * Heroes, units and equipment carry a Price converted by shop mode: tickets times the hire
     * ratio, ad points times the ad-point ratio, or guild points unchanged. The result is
     * multiplied by priceScale, rounded up, and kept at 1 or more. For example, 7 tickets with
     * ratio 1.5 and priceScale 1 give ceil(10.5) = 11. Items without a Price must be cosmetics
     * found in itemStates; any other item throws.
     */
    private SimpleEncryptedInteger priceOf(DynamicData.CommonData item) {
        DynamicData.Price price = null;
        float customMultiplier = 1f;
        float extraRandomShopAdditionalMultiplier = 1f;
        if (item instanceof DynamicData.CampaignEntry) {
            DynamicData.HeroStats stats =
                    ((DynamicData.CampaignEntry) item).getStats();
            price = stats.price;
            customMultiplier = stats.hirePriceAdditionalRatio;
            extraRandomShopAdditionalMultiplier =
                    stats.buyPriceInAdPointAdditionalRatio;
        } else if (item instanceof DynamicData.AttackDefendEntry) {
            DynamicData.UnitDetails details =
                    ((DynamicData.AttackDefendEntry) item).getUnitDetails();
            price = details.price;
            customMultiplier = details.hirePriceAdditionalRatio;
            extraRandomShopAdditionalMultiplier =
                    details.buyPriceInAdPointAdditionalRatio;
        } else if (item instanceof DynamicData.Equipment) {
            DynamicData.EquipmentDetails details =
                    ((DynamicData.Equipment) item).getDetails();
            price = details.price;
            customMultiplier = details.hirePriceAdditionalRatio;
            extraRandomShopAdditionalMultiplier =
                    details.buyPriceInAdPointAdditionalRatio;
        }

        SimpleEncryptedInteger f;
        if (price != null) {
            float realPrice;
            switch (shopMode) {
            case HireWithTickets:
                realPrice =
                        ArrayHelper.valueInTickets(price)
                                * customMultiplier;
                break;
            case BuyWithAdPoint:
                realPrice =
                        extraRandomShopAdditionalMultiplier
                                * ArrayHelper.valueInAdPoints(price);
                break;
            case BuyWithGuildPoint:
                realPrice = ArrayHelper.valueInGuildPoints(price);
                break;
            default:
                throw new RuntimeException("invalid random shop type");
            }
            // Rounding up happens after scaling, so a fractional scaled price is charged as the
            // next whole number.
            int basePrice = MathUtils.ceil(realPrice * priceScale);
            // Keeps every scaled price at 1 or more; for example, a scale of 0.01 on a price of 20
            // gives ceil(0.2) = 1.
            basePrice = Math.max(1, basePrice);
            f = new SimpleEncryptedInteger(basePrice);
        } else if (item instanceof DynamicData.AcademyEntry) {
            float realPrice = itemStates.get(item.lid).gpoint.get();
            int basePrice = MathUtils.ceil(realPrice);
            f = new SimpleEncryptedInteger(basePrice);
        } else {
            throw new RuntimeException("null price to calculate");
        }
        return f;
    }

    /**
     * Removes the first matching id from the current list for the item's kind and reports whether
     * one was found. Cosmetics and any other kind return false and change nothing.
     */
    final boolean isCurrent(DynamicData.CommonData data) {
        if (data instanceof DynamicData.CampaignEntry) {
            return removeFirstMatch(currentHeroes, data.lid);
        } else if (data instanceof DynamicData.AttackDefendEntry) {
            return removeFirstMatch(currentUnits, data.lid);
        } else if (data instanceof DynamicData.Equipment) {
            return removeFirstMatch(currentEquipments, data.lid);
        } else {
            return false;
        }
    }

    /**
     * Replaces the content with a wait label and asks for the server time. RefreshCallback
     * continues from there, on a response or on a timeout. Called from the constructor, setData
     * and the retry button.
     */
    final void init() {
        contentTable.clear();
        contentTable.center();
        contentTable.add(GameContext.uiTheme
                .createRegularLabel(GameContext.translations.please_wait_dot));
        HttpClient.requestServerTime(requestContext, new RefreshCallback(this));
    }

    /**
     * Registers a newly built button with the focus navigator when there is one.
     */
    final void notifyListener(Actor actor) {
        if (this.focusNavigator != null) {
            this.focusNavigator.addFocusable(actor);
        }
    }

    /**
     * Clears every current list and refills it from a freshly shuffled pool. Heroes, units and
     * equipment join the pool only when both the candidate array and the current list exist;
     * cosmetics need only their array. Already purchased ids are skipped, and so are owned heroes
     * and units unless includeOwned is set. Skipped items do not count, so with maxCount 6 and two
     * owned heroes early in the shuffle, the loop keeps going until six ids are chosen or the pool
     * runs out.
     */
    final void rebuildItems() {
        if (currentHeroes != null) {
            currentHeroes.clear();
        }
        if (currentUnits != null) {
            currentUnits.clear();
        }
        if (currentEquipments != null) {
            currentEquipments.clear();
        }
        if (currentCosmetics != null) {
            currentCosmetics.clear();
        }

        ArrayList<DynamicData.CommonData> items =
                new ArrayList<DynamicData.CommonData>();
        if (this.heroes != null && currentHeroes != null) {
            Collections.addAll(items, heroes);
        }
        if (this.units != null && currentUnits != null) {
            Collections.addAll(items, units);
        }
        if (this.equipments != null && currentEquipments != null) {
            Collections.addAll(items, equipments);
        }
        if (this.cosmetics != null) {
            Collections.addAll(items, cosmetics);
        }
        // The pool is rebuilt on each call, so shuffling never reorders the candidate arrays
        // themselves.
        Collections.shuffle(items);

        int n = items.size();
        int choosen = 0;
        // Stops as soon as maxCount ids are chosen; a pool smaller than maxCount yields fewer ids.
        for (int i = 0; choosen < maxCount && i < n; i++) {
            DynamicData.CommonData item = items.get(i);
            if (!purchasedIds.contains(item.lid)) {
                if (item instanceof DynamicData.CampaignEntry) {
                    if (includeOwned
                            || (!ProfileRewards.hasHero(item.lid))) {
                        currentHeroes.add(item.lid);
                        choosen++;
                    }
                } else if (item instanceof DynamicData.AttackDefendEntry) {
                    if (includeOwned
                            || (!ProfileRewards.isUnitOwned(item.lid))) {
                        currentUnits.add(item.lid);
                        choosen++;
                    }
                } else if (item instanceof DynamicData.Equipment) {
                    // Equipment is added without any ownership check, so includeOwned has no
                    // effect on it.
                    currentEquipments.add(item.lid);
                    choosen++;
                } else if (item instanceof DynamicData.AcademyEntry) {
                    currentCosmetics.add(item.lid);
                    choosen++;
                }
            }
        }
    }

    /**
     * Turns the current ids into data objects for display. Ids missing from this panel's candidate
     * arrays are dropped, and so are heroes and units owned since the draw unless includeOwned is
     * set. Heroes come first, then units, with equipment placed as noted below and cosmetics
     * appended last.
     */
    final void buildVisibleItems() {
        visibleItems.clear();
        DynamicData dRes = GameContext.dynamicResources;
        int len;

        len = currentHeroes != null ? currentHeroes.size() : 0;
        for (int i = 0; i < len; i++) {
            String id = currentHeroes.get(i);
            // Index -1 means the id is not among this panel's heroes, for example an id left in a
            // list shared with another shop.
            if (ArrayHelper.indexOfItemId(id, heroes) != -1) {
                if (includeOwned
                        || (!ProfileRewards.hasHero(id))) {
                    DynamicData.CampaignEntry item = dRes.getCampaign(id);
                    visibleItems.add(item);
                }
            }
        }

        len = currentUnits != null ? currentUnits.size() : 0;
        for (int i = 0; i < len; i++) {
            String id = currentUnits.get(i);
            if (ArrayHelper.indexOfItemId(id, units) != -1) {
                if (includeOwned
                        || (!ProfileRewards.isUnitOwned(id))) {
                    DynamicData.AttackDefendEntry item =
                            dRes.getAttackDefend(id);
                    visibleItems.add(item);
                }
            }
        }

        // the first available equipment goes to the front, the rest to the end
        int equipmentLimit = 2;
        len = currentEquipments != null ? currentEquipments.size() : 0;
        for (int i = 0; i < len; i++) {
            String id = currentEquipments.get(i);
            DynamicData.Equipment item = dRes.getEquipment(id);
            // Equipment outside this panel's pool is skipped and does not use up the counter.
            if (ArrayHelper.containsObject(equipments, item)) {
                // The counter starts at 2 and is decremented before the test, so only the first
                // matching equipment sees 1 and is inserted at index 0; later ones see 0, -1 and
                // so on, and are appended.
                equipmentLimit--;
                if (equipmentLimit > 0) {
                    visibleItems.add(0, item);
                } else {
                    visibleItems.add(item);
                }
            }
        }

        len = currentCosmetics != null ? currentCosmetics.size() : 0;
        for (int i = 0; i < len; i++) {
            String id = currentCosmetics.get(i);
            DynamicData.AcademyEntry item = dRes.getCosmetic(id);
            if (ArrayHelper.containsObject(cosmetics, item)) {
                visibleItems.add(item);
            }
        }
    }

    /**
     * Builds one price button per visible item, attaches the buy listener and focus registration,
     * hands the models and buttons to the slot grid, and then puts the grid in place of the
     * current content.
     */
    final void layoutItems() {
        // build grid
        DynamicData.CommonData[] models =
                new DynamicData.CommonData[visibleItems.size()];
        visibleItems.toArray(models);

        Actor[] buttons = new Actor[visibleItems.size()];
        int i = 0;
        for (DynamicData.CommonData item : models) {
            // The price is computed once and shared by the button label and the buy listener, so
            // the shown price and the charged price match.
            final SimpleEncryptedInteger price = priceOf(item);
            final Button button;
            // The button type follows the shop mode; in HireWithTickets mode the price goes in the
            // fourth constructor argument.
            switch (shopMode) {
            case HireWithTickets:
                button =
                        new TripleStatButton("", 0, 0, price.get());
                break;
            case BuyWithAdPoint:
                button =
                        new StatButton("", price.get());
                break;
            case BuyWithGuildPoint:
                button =
                        new UpgradeStatButton("", price.get());
                break;
            default:
                throw new RuntimeException("invalid random shop type");
            }
            button.addListener(new ItemBuyListener(this, item, price, button));
            notifyListener(button);
            // Remembered for selectFirst. With no visible items the loop body never runs and
            // firstButton keeps its earlier value.
            if (i == 0) {
                this.firstButton = button;
            }
            // Cosmetic buttons get a small label with the record's use count, added as a direct
            // child instead of a table cell.
            if (item instanceof DynamicData.AcademyEntry) {
                Label usecountLabel =
                        GameContext.uiTheme.createDefaultSmallLabel(StringFormat
                                .concat(itemStates.get(item.lid).use_count
                                        .get()));
                button.addActor(usecountLabel);
                // Because the label is not laid out as a cell, moveBy places it by hand, 50 units
                // right and up from its origin.
                usecountLabel.moveBy(50, 50);
            }
            buttons[i] = button;
            i++;
        }
        itemGrid.setUnitsWithActors(itemSource, models, buttons, true,
                UiHelper.createSlotCallback(models, null));

        // layout content
        contentTable.clear();
        // This clears the wait or error message before the grid is added as the only cell.
        contentTable.center();
        contentTable.add(itemGrid).expand().fill();
    }

    /**
     * Moves focus to the given actor when a focus navigator is present; RefreshCallback and
     * RefreshClickListener pass firstButton.
     */
    final void notifySelected(Actor actor) {
        if (this.focusNavigator != null) {
            this.focusNavigator.focusActor(actor);
        }
    }

    /**
     * Supplies the cosmetic records and the current cosmetic list, builds the cosmetic pool from
     * the record keys, and starts init(). itemStates must not be null.
     */
    public RandomShopPanel setData(
            HashMap<String, DynamicData.Guild.ItemStateRecord> itemStates,
            ArrayList<String> currentCosmetics) {
        this.itemStates = itemStates;
        this.currentCosmetics = currentCosmetics;
        // The pool holds exactly the items named by the record keys, so every cosmetic drawn has a
        // record for its price and use count.
        this.cosmetics = ArrayHelper.itemsByIds(this.itemStates.keySet());
        init();
        return this;
    }

    public void setContainerBackground(
            NinePatchDrawable ninePatch,
            boolean buffer) {
        this.contentContainer.setBackground(ninePatch, buffer);
    }

    /**
     * Adds the id to the exclusion list that rebuildItems checks on the next redraw; duplicates
     * are simply added again.
     */
    public void markPurchased(String id) {
        purchasedIds.add(id);
    }

    public void setContentPadding(
            float top,
            float right,
            float bottom,
            float left) {
        this.contentContainer.pad(top, right, bottom, left);
    }

    /**
     * Lets the caller reach the refresh button, for example to place it in focus order.
     */
    public Actor getRefreshButton() {
        return this.refreshButton;
    }

}
