/*
 * Builds the shop grid for one category. The constructor reads that category's entries from the
 * shop data, resolves them to heroes, units or equipment, and drops heroes and units the profile
 * already owns. build then lays out each item as a card with an info button and either a priced
 * buy button or a locked button. setResources must be called before build, because build reads
 * textures and models from those bags at once. setFocus can optionally name one item to highlight.
 * A successful purchase in UnlockListener calls refresh, which reloads the items and lays the grid
 * out again.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemGridTable extends Table {

    /**
     * Items to show after owned heroes and units are removed. It stays null for Cash, which build
     * treats as an empty list.
     */
    private DynamicData.CommonData[] items;
    /**
     * Nominal cell width, used only to work out how many non-hero items fit in a row.
     */
    private final float cellSize = 140f;
    Category category;
    private DynamicData.CampaignEntry[] heroes;
    private com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry[] units;
    private com.talvovex.slark.dynamic.DynamicData.Equipment[] equips;
    private float width;
    private DynamicData.ShopData data;
    private FocusNavigator tracker;
    /**
     * Discount percent per item id. build reads it for the shown price and UnlockListener reads it
     * for the charged price. loadItems fills it for every listed id.
     */
    HashMap<String, Float> discountByItem;
    /**
     * Id of the item to highlight, paired with the stage field below. Both are cleared once the
     * popup is shown, so a refresh does not show it again.
     */
    private String focusItemId;
    private Stage stage;
    /**
     * Shop entry per item id, used for each item's unlock condition. When an id appears twice, the
     * later entry overwrites the earlier one.
     */
    private HashMap<String, DynamicData.ShopData.ShopItem> itemConfigs;
    private ResourceBag textures;
    private ResourceBag resources;

    public enum Category {
        Hero,
        Unit, Equip, Cash
    }

    public ItemGridTable(DynamicData.ShopData data, Category category, float width) {
        this(data, category, width, null);
    }

    /**
     * Loads items right away, so data and the array for the chosen category must be set. The
     * tracker may be null, in which case no button joins focus navigation.
     */
    public ItemGridTable(DynamicData.ShopData data, Category category, float width, FocusNavigator tracker) {
        this.data = data;
        this.category = category;
        this.width = width;
        this.tracker = tracker;
        loadItems();
    }

    /**
     * Locked heroes and units get a hint listener that explains the unlock condition, and the
     * button still joins focus navigation.
     */
    private void addLockedListener(Button detailsBtn, final DynamicData.Condition unlockCondition) {
        detailsBtn.addListener(new LockedHintListener(this, unlockCondition));
        trackActor(detailsBtn);
    }

    private void trackActor(Actor actor) {
        if (tracker != null) tracker.addFocusable(actor);
    }

    /**
     * Takes effect only on the next build. The stage must be non-null when the id matches an item.
     */
    public ItemGridTable setFocus(Stage stage, String itemLid) {
        this.stage = stage;
        this.focusItemId = itemLid;
        return this;
    }

    /**
     * Must come before build: resources supplies hero models and slot icons, and textures supplies
     * the backgrounds.
     */
    public ItemGridTable setResources(ResourceBag resources, ResourceBag textures) {
        this.resources = resources;
        this.textures = textures;
        return this;
    }

    public ItemGridTable build() {
        int slot = 0;
        // Example: width 700 gives 5 - 1 = 4 items per row. Width must be at least 280 so this is
        // at least 1, because the modulo below divides by it for every category.
        int slotPerRow = (int) (width / cellSize) - 1;

        NinePatchDrawable heroTableBg = new NinePatchDrawable(new NinePatch(
                textures.getResourceAs(GameContext.gameAssets.commonHeroBorder, TextureRegion.class), 50, 50, 50, 50));

        NinePatchDrawable statBg = new NinePatchDrawable(new NinePatch(
                textures.getResourceAs(GameContext.gameAssets.commonMissionBorder, TextureRegion.class), 20, 20, 20, 20));

        TextureRegionDrawable blackBg = new TextureRegionDrawable(
                textures.getResourceAs(GameContext.gameAssets.commonPanelInk, TextureRegion.class));

        TextureRegionDrawable starBg = new TextureRegionDrawable(
                textures.getResourceAs(GameContext.gameAssets.campaignStarsBarFull, TextureRegion.class));

        // Draw table
        if (items == null || items.length == 0) {
            // An empty result, including the Cash category, shows a single centered empty label.
            center();
            add(GameContext.uiTheme.createRegularLabel(GameContext.translations.empty));
        } else {
            // Heroes sit on one centered row, while other categories stack from the top.
            switch (category) {
            case Hero:
                center();
                break;
            default:
                top();
                break;
            }

            for (int i = 0, n = items.length; i < n; i++) {
                DynamicData.CommonData item = items[i];
                Button detailsBtn = null;

                // Every resolved item needs a config here, since its condition is read below
                // without a null check.
                DynamicData.ShopData.ShopItem itemConfig = itemConfigs.get(item.lid);

                // Each item gets its own sub-table, placed in one cell of this grid.
                Table member = GameContext.uiTheme.createTable().top().left();

                switch (category) {
                case Hero:
                    final DynamicData.CampaignEntry hero = (DynamicData.CampaignEntry) item;

                    DynamicData.HeroStats heroStats = hero.getStats();

                    Table heroCard = GameContext.uiTheme.createTable();
                    heroCard.top();
                    heroCard.setBackground(heroTableBg);
                    heroCard.pad(15);

                    Table heroName = GameContext.uiTheme.createTable();
                    Image nameArea = new Image(blackBg);
                    nameArea.setColor(0f, 0f, 0f, .75f);
                    nameArea.setFillParent(true);
                    heroName.addActor(nameArea);
                    heroName.add(GameContext.uiTheme.createLabel(hero.name, Color.ORANGE));
                    heroCard.add(heroName).width(185).fill().padTop(10);
                    heroCard.row();

                    final Image starBackImage;
                    // The empty star bar's negative bottom padding equals its size, so the next
                    // row overlaps it instead of sitting below it.
                    starBackImage = new Image(textures.getResourceAs(GameContext.gameAssets.campaignStarsBarEmpty, TextureRegion.class));
                    heroCard.add(starBackImage).size(200).padBottom(-200).row();

                    ReflectiveEntityPrototype heroPrototype = resources.getResourceAs(hero.variantEntity,
                            ReflectiveEntityPrototype.class);
                    HeroModelActor heroActor = new HeroModelActor(heroPrototype);
                    heroCard.add(heroActor).size(120, 120).spaceTop(50).row();

                    Image starForeImage = new Image(starBg);
                    heroCard.add(starForeImage).padTop(-30);
                    // Both star bars move behind the other card children so the name, model and
                    // button draw on top. The empty bar goes last, so it ends up furthest back.
                    starForeImage.toBack();
                    starBackImage.toBack();

                    // This info button stays a child of the card. detailsBtn is then reused for
                    // the price button, and only that second button decides whether UnlockListener
                    // is attached.
                    detailsBtn = GameContext.uiTheme.createPrimaryButton("  i  ");
                    detailsBtn.setSize(52, 52);
                    detailsBtn.addListener(new HeroInfoListener(this, hero));
                    trackActor(detailsBtn);

                    // Packing first gives the card its size, so the info button can be aligned
                    // against its right edge.
                    heroCard.pack();
                    heroCard.addActor(detailsBtn);
                    ActorLayouts.alignRightAt(detailsBtn, heroCard, 10, -30);

                    member.add(heroCard).fill().padLeft(-5).padRight(-5);
                    member.row();

                    Table heroStatsTable = GameContext.uiTheme.createTable();
                    heroStatsTable.setBackground(statBg);
                    heroStatsTable.pad(15);

                    // One badge slot per hero skill, each opening that skill's details. An empty
                    // skills array leaves the stats strip empty.
                    DynamicData.BossLevelEntry[] heroSkills = heroStats.skills;
                    for (int j = 0; j < heroSkills.length; j++) {
                        DynamicData.BossLevelEntry bm = heroSkills[j];
                        ButtonActorStack skillIconContiner = GameContext.uiTheme.createSlotWithBadge(resources, bm, null);
                        heroStatsTable.add(skillIconContiner).size(52).spaceRight(2).expandX().fill();
                        skillIconContiner.getButton().addListener(new SkillInfoListener(this, heroSkills, bm));
                        trackActor(skillIconContiner.getButton());
                    }
                    member.add(heroStatsTable).expandX().fillX().height(70).bottom();
                    member.row();

                    Table priceArea = GameContext.uiTheme.createTable();
                    int gold, gems;

                    // The map holds a value for every listed id, so this unboxing does not meet
                    // null. Example: discount 25 and gold 1000 give round(1000 * 0.75) = 750; gems
                    // are scaled the same way.
                    float discount = discountByItem.get(hero.lid);
                    if (discount != 0) {
                        gold = MathUtils.round(heroStats.price.gold.get() * (1 - discount / 100));
                        gems = MathUtils.round(heroStats.price.gems.get() * (1 - discount / 100));

                        // Original price, covered by an overlay image
                        Stack stack = new Stack();
                        // The struck-out old price shows gold, or gems when the gold price is
                        // zero.
                        stack.add(GameContext.uiTheme.createRegularLabel(Integer.toString(heroStats.price.gold.get() == 0 ? heroStats.price.gems
                                .get() : heroStats.price.gold.get())));
                        stack.add(new Image(textures.getResourceAs(GameContext.gameAssets.shopXLine, TextureRegion.class)));
                        Container<Stack> container = new Container<Stack>();
                        container.setActor(stack);
                        container.setBackground(new TextureRegionDrawable(textures.getResourceAs(GameContext.gameAssets.shopOldPrice, TextureRegion.class)));
                        priceArea.add(container).right().height(50);
                    } else {
                        gold = heroStats.price.gold.get();
                        gems = heroStats.price.gems.get();
                    }

                    // Only items whose use condition is met get a priced button, which makes them
                    // purchasable below.
                    if (ArrayHelper.isUnlockConditionMet(itemConfig.conditionToUse)) {
                        // The amount UnlockListener charges through ResourceConsumer.tryConsumeGoldGems.
                        detailsBtn = new TripleStatButton("", new DynamicData.Price(gold, gems));
                    } else {
                        detailsBtn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.locked);
                        addLockedListener(detailsBtn, itemConfig.conditionToUse);
                    }

                    priceArea.add(detailsBtn).right().expandX().fill();
                    member.add(priceArea).bottom().expandX().fill();
                    member.bottom();
                    break;
                case Unit:
                    final DynamicData.AttackDefendEntry unit = (DynamicData.AttackDefendEntry) item;
                    Label nameLabel = GameContext.uiTheme.createLabel(unit.name, 1);
                    nameLabel.setWrap(true);
                    member.add(nameLabel).fill().width(150);
                    member.row();
                    ButtonActorStack packageActor = GameContext.uiTheme.createSlotWithBadge(resources, unit, null);
                    member.add(packageActor).size(100, 100);
                    // The expanding empty row pushes the price button to the bottom of the cell.
                    member.row().expand();
                    member.row().spaceBottom(10);

                    packageActor.getButton().addListener(new UnitInfoListener(this, unit));
                    trackActor(packageActor.getButton());

                    // Units sold as portable skills take their price from the skill details, and
                    // other units from the unit details. No discount is applied here.
                    if (ArrayHelper.isUnlockConditionMet(itemConfig.conditionToUse)) {
                        detailsBtn = new TripleStatButton("",
                                unit.portableSkill ? unit.getPortableSkillDetails().price : unit.getUnitDetails().price);
                    } else {
                        detailsBtn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.locked);
                        addLockedListener(detailsBtn, itemConfig.conditionToUse);
                    }
                    member.add(detailsBtn);

                    break;
                case Equip:
                    final DynamicData.Equipment equip = (DynamicData.Equipment) item;
                    Label equipNameLabel = GameContext.uiTheme.createLabel(equip.name, 1);
                    equipNameLabel.setWrap(true);
                    member.add(equipNameLabel).fill().width(150);
                    member.row();
                    ButtonActorStack equipPackageActor = GameContext.uiTheme.createSlotWithBadge(resources, equip, null);
                    member.add(equipPackageActor).size(100, 100);
                    equipPackageActor.getButton().addListener(new EquipInfoListener(this, equip));
                    trackActor(equipPackageActor.getButton());
                    member.row().expand();
                    member.row().spaceBottom(10);
                    if (ArrayHelper.isUnlockConditionMet(itemConfig.conditionToUse)) {
                        detailsBtn = new TripleStatButton("", equip.getDetails().price);
                    } else {
                        // Locked equipment gets a plain locked button with no hint listener, and
                        // the button is not added to focus navigation.
                        detailsBtn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.locked);
                    }
                    member.add(detailsBtn);
                    break;
                default:
                    // Cash, or any other category, gets an error-labelled button that is never
                    // added to the member table.
                    detailsBtn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.error);
                    break;
                }

                // Only priced buttons lead to a purchase; locked and error buttons fail this
                // check.
                if (detailsBtn instanceof TripleStatButton) {
                    detailsBtn.addListener(new UnlockListener(this, item));
                    trackActor(detailsBtn);
                }

                Cell<Table> cell = this.add(member).bottom().left().pad(2);
                if (category == Category.Hero) {
                    // Only hero cards get this extra left spacing.
                    cell.spaceLeft(25);
                }

                // Hero cards never wrap to a new row. Example with 4 per row: rows break after the
                // 4th and 8th non-hero items.
                slot++;
                if ((slot % slotPerRow == 0) && (category != Category.Hero)) {
                    this.row();
                }

                // The popup is shown once, for the first matching item. Clearing both fields stops
                // a later refresh from showing it again.
                if (this.focusItemId != null && this.focusItemId.equals(item.lid)) {
                    new FocusPopup(stage, member, false);
                    stage = null;
                    this.focusItemId = null;
                }
            }
        }

        this.pad(10);
        return this;
    }

    /**
     * Rebuilds the id list and both maps from scratch, so refresh sees the current shop data and
     * ownership. Every entry's id goes to the resolver in shop order, including duplicates.
     */
    protected void loadItems() {

        ArrayList<String> codes = new ArrayList<String>();
        discountByItem = new HashMap<String, Float>();
        itemConfigs = new HashMap<String, DynamicData.ShopData.ShopItem>();

        // Priced item
        switch (category) {
        case Hero:
            for (int i = 0; i < data.heroes.length; i++) {
                DynamicData.ShopData.ShopItem heroItem = data.heroes[i];
                codes.add(heroItem.item);
                discountByItem.put(heroItem.item, heroItem.discountPercent);
                itemConfigs.put(heroItem.item, heroItem);
            }
            heroes = ArrayHelper.heroesFromIds(codes);
            items = heroes;
            break;
        case Unit:
            for (int i = 0; i < data.units.length; i++) {
                DynamicData.ShopData.ShopItem unitItem = data.units[i];
                codes.add(unitItem.item);
                discountByItem.put(unitItem.item, unitItem.discountPercent);
                itemConfigs.put(unitItem.item, unitItem);
            }
            units = ArrayHelper.unitsFromIds(codes);
            items = units;
            break;
        case Equip:
            for (int i = 0; i < data.equipments.length; i++) {
                DynamicData.ShopData.ShopItem equipItem = data.equipments[i];
                codes.add(equipItem.item);
                discountByItem.put(equipItem.item, equipItem.discountPercent);
                itemConfigs.put(equipItem.item, equipItem);
            }
            equips = ArrayHelper.equipmentsFromIds(codes);
            items = equips;
            break;
        case Cash:
            // Cash reads no shop entries and leaves items unset.
            break;
        }

        // Exclude purchased item
        if (category != Category.Equip && items != null) {
            ArrayList<CommonData> itemsList = new ArrayList<CommonData>();
            for (CommonData item : items) {
                boolean isUnlocked = false;
                switch (category) {
                case Hero:
                    isUnlocked = ProfileRewards.hasHero(item.lid);
                    break;
                case Unit:
                    isUnlocked = ProfileRewards.hasUnit(item.lid);
                    break;
                }

                if (!isUnlocked) {
                    itemsList.add(item);
                }
            }

            // Copies the list back to an array in the original order. The result may be empty,
            // which build shows as the empty label.
            CommonData[] newItems = new CommonData[itemsList.size()];
            for (int i = 0; i < itemsList.size(); i++) {
                newItems[i] = itemsList.get(i);
            }
            items = newItems;
        }
    }

    /**
     * Called after a purchase. clearChildren drops all old cells and buttons before build adds new
     * ones, reusing the resource bags already set.
     */
    protected void refresh() {
        loadItems();
        clearChildren();
        build();
    }

}
