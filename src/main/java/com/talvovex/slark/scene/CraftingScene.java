/*
 * Builds a panel where inventory equipment is shown next to a grid of crafting slots that turn
 * equipment into gems or tickets, with CraftingType choosing which constants, profile fields and
 * config flags every per-type switch reads or writes. The constructor groups the inventory, copies
 * the type's constants, keeps references to the profile's crafting lists and counters, wipes
 * leftover crafting data when no duration is stored, and blanks out inventory entries already
 * queued as pending. create uses assets, which only getFraction assigns, so getFraction's first
 * call must come before create. create then builds both grids and wires listener objects that
 * share holders created there, and update drives requestQueue each frame.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StringBuilder;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.ConstantsConfig;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.EquipmentDetails;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.TripleStatButton;
import com.talvovex.slark.ui.UnitSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class CraftingScene extends PanelScene {

	/**
	 * Selects craftTable, the receive amount, time and craft button row, in postCraftSelector.
	 */
	private static final String INFO_TAB_KEY = "info";
	/**
	 * Selects craftDetailTable, the countdown label, detail button and the button labelled X, in
	 * postCraftSelector.
	 */
	private static final String CRAFTING_TAB_KEY = "crafting";
	
	/**
	 * Every per-type switch routes any value other than Tickets through the Gems branch.
	 */
	public static enum CraftingType {
		Gems, Tickets
	}
	
	/** Keys: equipmentLId, value: counter */
	HashMap<String, EncryptedInt> lidCounts;
	
	/**
	 * Assigned on the first getFraction call, handed to every slot as its sprite source, and
	 * disposed in dispose.
	 */
	ResourceBag assets;

	/**
	 * Kept so create can take the inventory scroll pane out of focus navigation at the end of
	 * setup.
	 */
	private Actor listPane;
	/**
	 * Inventory equipment with equal ids adjacent; entries matching pending crafts are set to null
	 * by the constructor.
	 */
	private Equipment[] equipments;
	private Drawable panelBackground;

	final StringBuilder textBuilder = new StringBuilder();

	/**
	 * Advanced by update every frame and disposed with the scene.
	 */
	final TaskExecutor requestQueue = new TaskExecutor();
	final CraftingType type;

	/**
	 * The fields from here to maxCraftable are copied once from the type's constants in the
	 * constructor and never change afterwards.
	 */
	final float receiveRatio;
	final int durationBase;
	final float durationByCount;
	final float durationByReceived;
	final int durationMax;
	final float bonusRate;
	final int goldPriceBase; 
	final float goldPriceFactor;
	final int maxCraftable;
	
	/**
	 * Assigned directly from profile or config in the constructor, so clearing or setting them
	 * here changes the stored game state itself.
	 */
	public final ArrayList<String> craftingEquipments;
	public final EncryptedInt craftingCurrency;
	public final EncryptedInt craftingDuration;
	public final ArrayList<String> pendingCraft;
	
	/**
	 * True when a crafting duration above zero is stored for this type.
	 */
	boolean isCrafting;
	/**
	 * True only while crafting and with both the crafting currency and the crafting equipment list
	 * empty.
	 */
	boolean craftingDone;
	
	/**
	 * Runs before create and getFraction, which read equipments, the shared lists and the crafting
	 * flags this sets up.
	 */
	public CraftingScene(CraftingType type) {
		super(GameConfig.SCREEN_WIDTH * 0.94f, GameConfig.SCREEN_HEIGHT * 0.8f, true);
		this.type = type;
		
		ConstantsConfig constants = GameContext.dynamicResources.constants;
		Profile profile = GameContext.profile;
		
		// 1 // Transform inventory to equipments array
		{
			ArrayList<String> inventory = GameContext.profile.inventory;

			// Group equal ids next to each other
			ArrayList<String> temp = new ArrayList<>(inventory);
			// List.remove(Object) drops the first match and returns true while one is left, so
			// each pass moves every copy of one id; inventory [a, b, a, c, b] gives [a, a, b, b,
			// c].
			ArrayList<String> set = new ArrayList<>();
			while (temp.size() > 0) {
				String i = temp.get(0);
				while (temp.remove(i))
					set.add(i);
			}
			// equipments keeps this grouped order, which the inventory grid in create then shows.
			equipments = ArrayHelper.equipmentsFromIds(set);
		}
		
		// 2 // Map crafting type to its config params and profile data
		
		switch (this.type) {
		// Each branch assigns every blank final field exactly once, which the compiler requires;
		// default shares the Gems branch so every path assigns them.
		case Tickets:
			receiveRatio      = constants.ticketsCraftingReceiveTicketsRatio;
			durationBase      = constants.ticketsCraftingDurationBase;
			durationByCount   = constants.ticketsCraftingDurationByEquipmentsAmountFactor;
			durationByReceived = constants.ticketsCraftingDurationByReceivedTicketsFactor;
			durationMax       = constants.ticketsCraftingDurationMax;
			bonusRate         = constants.ticketsCraftingReceiveTicketsDurationRatio;
			goldPriceBase     = constants.ticketsCraftingGoldPriceBase;
			goldPriceFactor   = constants.ticketsCraftingGoldPriceByReceiveTicketsFactor;
			maxCraftable      = constants.ticketsCraftingMaxSlots;

			craftingEquipments = profile.ticketCraftingEquipments;
			craftingCurrency   = profile.craftingTickets;
			craftingDuration   = profile.ticketCraftingDuration;
			// Pending lists live in config, while the in-progress lists and counters live in
			// profile.
			pendingCraft       = GameContext.config.pendingEquipmentsToCraftTicket;
			break;
		case Gems:
		default:
			receiveRatio      = constants.gemsCraftingReceiveGemsRatio;
			durationBase      = constants.gemsCraftingDurationBase;
			durationByCount   = constants.gemsCraftingDurationByEquipmentsAmountFactor;
			durationByReceived = constants.gemsCraftingDurationByReceivedGemsFactor;
			durationMax       = constants.gemsCraftingDurationMax;
			bonusRate         = constants.gemsCraftingReceiveGemsDurationRatio;
			goldPriceBase     = constants.gemsCraftingGoldPriceBase;
			goldPriceFactor   = constants.gemsCraftingGoldPriceByReceiveGemsFactor;
			maxCraftable      = constants.gemsCraftingMaxSlots;
			
			craftingEquipments = profile.craftingEquipments;
			craftingCurrency   = profile.craftingGems;
			craftingDuration   = profile.craftingDuration;
			pendingCraft       = GameContext.config.pendingEquipmentsToCraft;
			break;
		}
		
		// 3 // Get and check crafting data
		isCrafting = craftingDuration.get() > 0;
		// For example, a stored duration of 600 with currency 0 and no equipment left counts as
		// done; a duration of 0 is never done.
		craftingDone = isCrafting && craftingCurrency.get() == 0
				&& craftingEquipments.size() == 0;
		
		// With no stored duration, leftovers are wiped: lists cleared, currency and duration
		// zeroed, and the profile start time set to 0 while the local start stamp is set to now.
		if (! isCrafting) {
			craftingEquipments.clear();
			craftingCurrency.set(0);
			craftingDuration.set(0);
			setCraftingStartTime(0);
			
			setNeedToShowCraftingStatus(false);
		}
		
		// 4 // Remove equipments to craft from equipments array
		if (pendingCraft.size() > 0) {
			// The copy is checked and the real list cleared so pendingCraft ends up holding only
			// lids that matched an inventory entry; each listed lid consumes one matching entry,
			// so pending [x, x] against a single x in the inventory leaves pending [x].
			ArrayList<String> tempPendingCraft = new ArrayList<String>(pendingCraft);
			pendingCraft.clear();
			for (int i = 0, len = equipments.length; i < len; i++) {
				Equipment e = equipments[i];
				String lid = e.lid;
				if (tempPendingCraft.contains(lid)) {
					tempPendingCraft.remove(lid);
					// The nulled entry stays in the array, so create gives it an empty slot: null
					// passes the show check, assignEquipmentToSlot returns false for it, and it
					// gets no lidCounts entry.
					equipments[i] = null;
					pendingCraft.add(lid);
				}
			}	
		}
		
		// Starts empty for each scene; create fills it while building the inventory grid.
		lidCounts = new HashMap<String, EncryptedInt>();
	}
	
	/**
	 * Writes the type's config flag that getCraftingStatusText checks first.
	 */
	final void setNeedToShowCraftingStatus(boolean value) {
		switch (type) {
		case Tickets:
			GameContext.config.needToShowTicketCraftingStatus = value;
			break;
		case Gems:
		default:
			GameContext.config.needToShowGemCraftingStatus = value;
			break;
		}
	}
	
	/**
	 * Works only from profile and config, so it needs no scene instance. Returns null when the
	 * type's status flag is off; a single space when not crafting, or when done and the remaining
	 * time is below zero; the formatted currency amount once a running craft's scaled time has run
	 * out; otherwise null.
	 */
	public static String getCraftingStatusText(CraftingType type) {
		String text = null;
		if (!(type == CraftingType.Tickets && !GameContext.config.needToShowTicketCraftingStatus
			|| type == CraftingType.Gems && !GameContext.config.needToShowGemCraftingStatus)) {

			// 0 // Some variables	
			float durationScale;
			EncryptedInt craftingDuration;
			EncryptedInt craftingCurrency;
			ArrayList<String> craftingEquipments;
			long craftingLocalStartTime;
			
			// 1 // Calc DurationScale, CraftingDuration, CraftingCurrency, LocalStartTime
			Profile profile = GameContext.profile;
			// Same per-type mapping as the constructor, but limited to the values needed here.
			switch (type) {
			case Tickets:
				durationScale         = GameContext.dynamicResources.constants.ticketsCraftingReceiveTicketsDurationRatio;
				craftingDuration      = profile.ticketCraftingDuration;
				craftingCurrency            = profile.craftingTickets;
				craftingEquipments    = profile.ticketCraftingEquipments;
				craftingLocalStartTime = GameContext.config.ticketCraftingLocalStartTime;
				break;
			case Gems:
			default:
				durationScale         = GameContext.dynamicResources.constants.gemsCraftingReceiveGemsDurationRatio;
				craftingDuration      = profile.craftingDuration;
				craftingCurrency            = profile.craftingGems;
				craftingEquipments    = profile.craftingEquipments;
				craftingLocalStartTime = GameContext.config.craftingLocalStartTime;
				break;
			}
	
			// 2 // Check and get text
			boolean isCrafting = craftingDuration.get() > 0;
			boolean craftingDone = isCrafting && craftingCurrency.get() == 0
					&& craftingEquipments.size() == 0;
			
			// Elapsed time is measured from the device clock stamp in config, not from the profile
			// start time, and is truncated to whole seconds.
			if (isCrafting) {
				long currentLocalTime = System.currentTimeMillis();
				if (craftingDone) {
					// Remaining seconds equal duration minus elapsed; duration 600 with 601
					// seconds elapsed gives -1, so the text is a space, while exactly 0 leaves it
					// null.
					int effDuration = MathUtils.round(craftingDuration.get()
							- TimeUnit.MILLISECONDS.toSeconds(currentLocalTime
								- craftingLocalStartTime));
					if (effDuration < 0)
						text = " ";
				} else {
					// A running craft uses the duration scaled by durationScale; duration 600,
					// scale 0.5 and 300 seconds elapsed give 0, so the currency amount is shown.
					int effDuration = MathUtils.round(craftingDuration.get() * durationScale
							- TimeUnit.MILLISECONDS.toSeconds(currentLocalTime
								- craftingLocalStartTime));
					if (effDuration <= 0) {
						text = StringFormat.groupedShared(craftingCurrency.get());
					}
				}
			} else {
				text = " ";
			}
		}
		return text;
	}
	
	/**
	 * Returns false for null or for a lid that has no counter yet, which tells create to make a
	 * new slot. Otherwise it adds one to the lid's counter and, if a slot targets this same object
	 * (a reference comparison, not a lid one), shows the count as that slot's level. Second copy
	 * of a lid: the counter goes from 1 to 2 and the slot shows 2.
	 */
	final boolean assignEquipmentToSlot(Equipment equipment, ArrayList<UnitSlot<Equipment>> slots) {
		if (equipment == null || lidCounts.get(equipment.lid) == null)
			return false;
		
		// count another copy of an equipment that already has a slot, and show the count on that slot
		lidCounts.get(equipment.lid).add(1);
		
		for (UnitSlot<Equipment> slot : slots) {
			if (slot.getTarget() == equipment) {
				slot.setLevel(lidCounts.get(equipment.lid).get());
				slot.setShowLevel(true);

				return true;
			}
		}
		return false;
	}
	
	/**
	 * Only Gems crafting adds to the profile's received total; Tickets is a no-op.
	 */
	final void addReceivedGems(int gems) {
		switch (type) {
		case Tickets:
			break;
		case Gems:
		default:
			GameContext.profile.receivedGemsInCrafting += gems;
			break;
		}
	}

	/**
	 * Reads the type's start time from profile; setCraftingStartTime writes the same field.
	 */
	final long getCraftingStartTime() {
		long startTime;
		switch (type) {
		case Tickets:
			startTime = GameContext.profile.ticketCraftingStartTime;
			break;
		case Gems:
		default:
			startTime = GameContext.profile.craftingStartTime;
			break;
		}
		return startTime;
	}
	
	/**
	 * Also stamps the config's local start with the current device time, which
	 * getCraftingStatusText later measures elapsed time from.
	 */
	final void setCraftingStartTime(long startTime) {
		switch (type) {
		case Tickets:
			GameContext.profile.ticketCraftingStartTime = startTime;
			GameContext.config.ticketCraftingLocalStartTime = System.currentTimeMillis();
			break;
		case Gems:
		default:
			GameContext.profile.craftingStartTime = startTime;
			GameContext.config.craftingLocalStartTime = System.currentTimeMillis();
			break;
		}
	}


	// LIFECYCLE

	@Override
	public Transition getTransition() {
		return new LoadingScene();
	}
	
	/**
	 * Builds the inventory grid, the crafting grid and the craft controls, then wires the
	 * listeners. Relies on assets already set by getFraction and on equipments and lidCounts from
	 * the constructor.
	 */
	@Override
	public void create() {
		super.create();
		
		panel.moveBy(0, -45);
		
		// A 15-pixel border on each side keeps the corners unstretched; the same drawable backs
		// listBox and slotTable.
		panelBackground = new NinePatchDrawable(new NinePatch(
			resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class), 15, 15, 15, 15));
		
		// Iventory

		// 1 // Create equipment list pane
		
		Label inventoryLabel = GameContext.uiTheme.createLabel(
			GameContext.translations.inventory, Color.WHITE);
		Table contentTable = GameContext.uiTheme.createTable().top().left();
		contentTable.pad(5);
		ArrayList<UnitSlot<Equipment>> fixedSlots = new ArrayList<UnitSlot<Equipment>>();
		final ScrollPane listPane = GameContext.uiTheme.createScrollPane(true, contentTable);
		// With touch-focus cancelling off, a drag that scrolls the pane does not cancel touches
		// already on slot buttons, so their tap and long-press listeners still get events.
		listPane.setCancelTouchFocus(false);
		
		focusNavigator.addFocusable(listPane);
		this.listPane = listPane;

		// 2 // Create fixed slots
		
		int fixedIdx = 0;
		// Sellable equipment is always shown; other equipment is shown only if the required hero,
		// or a hero ranking at or above it, is found in the profile. Nulled pending entries are
		// shown as empty slots.
		for (Equipment e : equipments) {
			boolean canShow = true;
			if (e != null) {
				EquipmentDetails ed = e.getDetails();
				canShow = ed.sellable;
				if (!canShow && ed.craftableWhenHaveHeroOrHigherHero != null) {
					String hero1 = ProfileRewards.findHero(ed.craftableWhenHaveHeroOrHigherHero);
					if (hero1 != null && ArrayHelper.compareHeroNames(hero1, ed.craftableWhenHaveHeroOrHigherHero) >= 0)
						canShow = true;
				}
			}
			
			if (! canShow)
				continue;
			
			// Already has a slot, counted there
			if (assignEquipmentToSlot(e, fixedSlots))
				continue;
		
			// Each inventory slot is 80 units with 6 units between slots, five to a row.
			UnitSlot<Equipment>fixedSlot = new UnitSlot<Equipment>(e, 1);
			fixedSlot.setAssets(assets);
			fixedSlot.getActorContainer().pad(1f);
			contentTable.add(fixedSlot).spaceLeft(6).size(80);
			fixedSlots.add(fixedSlot);
			
			if (e != null) {
				// This first copy starts the counter at 1; further copies go through
				// assignEquipmentToSlot.
				lidCounts.put(e.lid, new EncryptedInt(1));
			}
			
			// The index counts slots, not equipment, so a row break follows every fifth slot
			// added.
			if (++fixedIdx % 5 == 0) {
				contentTable.row().spaceTop(6);
			}
		}
		
		// Fill the last row with empty slots
		fixedIdx = fixedIdx % 5;
		// fixedIdx was reduced to slots in the last row: 7 slots give 2, so 3 empty slots are
		// added; 10 or 0 slots give 0, so a full row of 5 is added. These slots are not in
		// fixedSlots and get no listeners.
		while (fixedIdx++ < 5) {
			UnitSlot<Equipment>fixedSlot = new UnitSlot<Equipment>(null, 1);
			fixedSlot.setAssets(assets);
			fixedSlot.getActorContainer().pad(1f);
			contentTable.add(fixedSlot).spaceLeft(6).size(80);
		}
		
		Label inventoryHelp = GameContext.uiTheme.createRegularLabel(
			GameFlow.selectVariant(
				GameContext.translations.tap_to_switch_long_press_to_details_controller,
				GameContext.translations.tap_to_switch_long_press_to_details_remote,
				GameContext.translations.tap_to_switch_long_press_to_details)
		);
		inventoryHelp.setWrap(true);

		Container<ScrollPane> listBox = new Container<ScrollPane>(listPane);
		listBox.setBackground(panelBackground);
		listBox.pad(5).top();
		// Only vertical scrolling is allowed, so a row of five slots never scrolls sideways.
		listPane.setScrollingDisabled(true, false);
		Table inventoryTable = GameContext.uiTheme.createTable().top().left();
		inventoryTable.add(inventoryLabel).left();
		inventoryTable.row().spaceTop(5);
		inventoryTable.add(listBox).top().expand().fill().left();
		inventoryTable.row().spaceTop(5);
		inventoryTable.add(inventoryHelp).left();
		
		// Post crafting 

		// 1 // Create crafting list table
		
		Label craftingLabel = GameContext.uiTheme.createLabel(
			GameContext.translations.craft, Color.WHITE);
		Table craftingTable = GameContext.uiTheme.createTable().top();

		// Filled through SlotFiller, which appends 8 slots per call; the first call below creates
		// two rows of four.
		ArrayList<UnitSlot> grownSlots = new ArrayList<UnitSlot>();
		final ScrollPane craftingTablePane = GameContext.uiTheme.createScrollPane(true, craftingTable);
		
		focusNavigator.addFocusable(craftingTablePane);
		craftingTablePane.setCancelTouchFocus(false);
		Container<ScrollPane> craftingBox = new Container<ScrollPane>(craftingTablePane).fill();
		
		Producer<UnitSlot> grownSlotProducer = new SlotFiller(this, grownSlots, craftingTable, craftingTablePane);
		grownSlotProducer.call();
		
		Table slotTable = GameContext.uiTheme.createTable().top();
		slotTable.setBackground(panelBackground);
		slotTable.pad(5);
		slotTable.add(craftingBox).expand().fill();
		
		// 2 // Craft option
		
		LabeledActor gemLabel = (type == CraftingType.Tickets) 
			? GameContext.uiTheme.whiteLabelForNumber(0) 
			: GameContext.uiTheme.orangeLabelForNumber(0);
		// Tickets use a white number and gems an orange one, both restyled with the alternate
		// label style.
		gemLabel.getLabel().setStyle(GameContext.uiTheme.getAltLabelStyle());
		Label timeLabel      = GameContext.uiTheme.createEmptyLabel();
		
		// Stack draws children in the order added, so this disabled button sits behind the
		// finishing label and craftBtn is drawn on top.
		Button dummyCraftBtn = GameContext.uiTheme.createPrimaryButton("");
		dummyCraftBtn.setDisabled(true);
		
		// Craft button
		final TripleStatButton craftBtn = new TripleStatButton(GameContext.translations.craft, 0, 0);
		
		// Finishing label
		final CountdownLabel finishingLabel = new CountdownLabel(GameContext.translations.please_wait_space, GameContext.translations.space_to_craft_more);
		finishingLabel.setAlignment(Align.center);
		
		// Stack
		Stack craftStack = new Stack();
		craftStack.add(dummyCraftBtn);
		craftStack.add(finishingLabel);
		craftStack.add(craftBtn);
		
		// Table
		Table craftTable = GameContext.uiTheme.createTable();
		craftTable.add(GameContext.uiTheme.createLabel(
			GameContext.translations.receive_space, Color.WHITE)).right();
		craftTable.add(gemLabel).left();
		craftTable.add().expandX();
		craftTable.add(GameContext.uiTheme.createRegularLabel(
			GameContext.translations.time_colon_space))
			.spaceLeft(10).right();
		craftTable.add(timeLabel).left();
		craftTable.row().spaceTop(5);
		// Spans all five cells of the row above: two label pairs with an expanding spacer between
		// them.
		craftTable.add(craftStack).colspan(5).expandX().fill();
		
		// 3 // Craft info option
		
		final CountdownLabel waitCraftDetailLabel = new CountdownLabel(GameContext.translations.please_wait_space, GameContext.translations.space_to_get);
		final TripleStatButton viewCraftDetailBtn = new TripleStatButton("", 0, 0, 0, TripleStatButton.Mode.Normal, true);
		Button craftedDetailBtn = GameContext.uiTheme.createPrimaryButton("X");
		
		Table craftDetailTable = GameContext.uiTheme.createTable();
		craftDetailTable.add(waitCraftDetailLabel).colspan(2).left();
		craftDetailTable.row().spaceTop(5);
		craftDetailTable.add(viewCraftDetailBtn).spaceLeft(5).expand().fill().minHeight(80);
		craftDetailTable.add(craftedDetailBtn).expandY().fill().width(70);

		// 4 // Add two post-crafting option to switcher

		ActorSwitcher postCraftSelector = new ActorSwitcher();
		postCraftSelector.addEntry(INFO_TAB_KEY, craftTable);
		postCraftSelector.addEntry(CRAFTING_TAB_KEY, craftDetailTable);

		// 5 // Create crafting table

		Image finishingScenePad = new Image(GameContext.uiTheme.getBlankDrawable());
		finishingScenePad.setColor(0, 0, 0, 0.6f);
		
		Table craftTotalTable = GameContext.uiTheme.createTable().top().left();
		craftTotalTable.add(craftingLabel).left().row();
		craftTotalTable.add(slotTable).expand().fill();
		craftTotalTable.row().spaceTop(5);
		craftTotalTable.add(postCraftSelector).expandX().fill();
		
		// Table Total
		Table totalTable = GameContext.uiTheme.createTable();
		totalTable.add(inventoryTable).fill().expand().padLeft(5);
		totalTable.add(new Image(GameContext.uiTheme.getFramePatchDrawable()))
			.expandY().fill().spaceLeft(5).spaceRight(5);
		// The crafting column keeps a fixed 345-unit width while the inventory column takes the
		// rest.
		totalTable.add(craftTotalTable).width(345).fill().padRight(5).padLeft(5);
		
		panel.add(totalTable).expand().fill();
		
		// Add title
		
		showCenteredTitle(
			type == CraftingType.Tickets
				? GameContext.translations.tickets_crafting
				: GameContext.translations.gems_crafting, 0, 30);
		
		// == LISTENERS == 

		// 1 // Utils for listeners
		
		final EncryptedInt craftingTime = new EncryptedInt(0);
		
		final EncryptedInt craftGemReceivedLosed = new EncryptedInt(0);

		final EncryptedInt craftGemReceived = new EncryptedInt(0);

		final EncryptedInt currentGemCostPerRow = new EncryptedInt(0);

		// Order matters: later objects take earlier ones as constructor arguments, such as
		// refreshCurrentCraft taking recalcCraft and enableCraftButton, and finishCraft taking
		// refreshCurrentCraft.
		final EnableCraftButtonRunnable enableCraftButton = 
			new EnableCraftButtonRunnable(CraftingScene.this, viewCraftDetailBtn, craftedDetailBtn, waitCraftDetailLabel);

		final Runnable refreshCraftDetail = new RefreshCraftRunnable(CraftingScene.this, craftBtn, finishingLabel, craftStack); 

		final RecalcCraftRunnable recalcCraft =
			new RecalcCraftRunnable(CraftingScene.this, craftingTime, grownSlots, currentGemCostPerRow,
				craftGemReceivedLosed, craftGemReceived, gemLabel, timeLabel, craftBtn);

		final Runnable refreshCurrentCraft = new CraftRunnable(CraftingScene.this, postCraftSelector, viewCraftDetailBtn, craftedDetailBtn, recalcCraft, contentTable,
			craftingTable, waitCraftDetailLabel, enableCraftButton);

		final CraftCompleteCallbackImpl finishCraft =
			new CraftCompleteCallbackImpl(CraftingScene.this, craftingTime, grownSlots, refreshCurrentCraft, craftBtn, refreshCraftDetail, finishingLabel);
		
		final CancelAllCraftRunnable cancelCraft = new CancelAllCraftRunnable(CraftingScene.this);
		
		final CraftSlotTapListener craftSlotTapListener = new CraftSlotTapListener(CraftingScene.this, currentGemCostPerRow, grownSlots, grownSlotProducer, recalcCraft);
		final LongPressAdapter craftLongPressListener = new LongPressAdapter(CraftingScene.this, craftSlotTapListener);

		// Inventory slots get the craft-slot listeners, while crafting slots get the slot
		// listeners below.
		for (int i = 0, len = fixedSlots.size(); i < len; i++) {
			Button btn = fixedSlots.get(i).getButton();
			btn.addListener(craftSlotTapListener);
			btn.addListener(craftLongPressListener);
			focusNavigator.addFocusable(btn);
		}
		
		final SlotTapListener slotTapListener = new SlotTapListener(CraftingScene.this, fixedSlots, recalcCraft);
		final SlotLongPressListener slotLongPressListener = new SlotLongPressListener(CraftingScene.this, slotTapListener);

		// At this point grownSlots holds only the first 8 slots; slots added later get their
		// listener from SlotFiller.
		for (int i = 0, len = grownSlots.size(); i < len; i++) {
			UnitSlot<Equipment> slot = grownSlots.get(i);
			Button btn = slot.getButton();
			btn.addListener(slotTapListener);
			btn.addListener(slotLongPressListener);
			focusNavigator.addFocusable(btn);
		}

		// craftBtn gets two click listeners, one for enabled and one for disabled clicks, both
		// sharing the craftingTime holder.
		craftBtn.addListener(new CraftClickListener(CraftingScene.this, craftingTime, craftBtn, viewCraftDetailBtn, craftGemReceived, grownSlots,
			craftGemReceivedLosed, refreshCurrentCraft));

		craftBtn.addListener(new DisabledCraftClickListener(CraftingScene.this, craftBtn, craftingTime));
		focusNavigator.addFocusable(craftBtn);
		
		// Both countdown labels run their runnable when their countdown finishes.
		waitCraftDetailLabel.setOnFinish(enableCraftButton);
		
		viewCraftDetailBtn.addListener(new CraftInfoClickListener(CraftingScene.this, viewCraftDetailBtn, finishCraft, craftedDetailBtn, waitCraftDetailLabel));
		focusNavigator.addFocusable(viewCraftDetailBtn);

		craftedDetailBtn.addListener(new CancelCraftListener(CraftingScene.this, cancelCraft));
		focusNavigator.addFocusable(craftedDetailBtn);
		
		finishingLabel.setOnFinish(refreshCraftDetail);
		
		// Fill the crafting slots with the equipments being crafted or pending
		ArrayList<String> crafts;
		// A finished craft hides the craft button and shows the pending list, a running one shows
		// its own equipment, and an idle one shows the pending list.
		if (isCrafting) {
			if (craftingDone) {
				craftBtn.setVisible(false);
				refreshCraftDetail.run();
				crafts = pendingCraft;
			} else {
				crafts = craftingEquipments;
			}
		} else {
			crafts = pendingCraft;
		}
		
		if (crafts != null && crafts.size() > 0) {
			DynamicData dynamic = GameContext.dynamicResources;
			// Grows the grid in steps of 8 until every craft has a slot: 11 crafts take one more
			// call, giving 16 slots.
			while (grownSlots.size() < crafts.size())
				grownSlotProducer.call();
			
			for (int i = 0, len = crafts.size(); i < len; i++) {
				UnitSlot<Equipment> slot = grownSlots.get(i);
				String lid = crafts.get(i);
				Equipment e = dynamic.getEquipment(lid);
				// Slots are filled in list order by looking each lid up in the dynamic data.
				slot.setTarget(e);
			}
		}
		
		// Only one of the two focus targets is removed: the detail button when it is visible,
		// otherwise the inventory pane.
		if (viewCraftDetailBtn.isVisible()) {
			focusNavigator.removeFocusable(viewCraftDetailBtn);
		} else if (this.listPane != null) {
			focusNavigator.removeFocusable(this.listPane);
		}
		
		// Runs last so the shared state sees the slot targets set above.
		refreshCurrentCraft.run();
	}

	@Override
	public void dispose() {
		super.dispose();
		
		// Frees the equipment sprites loaded by getFraction.
		assets.dispose();
		
		requestQueue.dispose();
	}
	
	/**
	 * The first call collects sprites for inventory, in-progress and pending equipment into a new
	 * bag; every call advances loading and returns its progress fraction.
	 */
	@Override
	public float getFraction(boolean isFirstCall) {
		if (isFirstCall) {
			ResourceGroup rg = new ResourceGroup();
			ResourceCollector.addSpriteArrayAssets(rg, equipments);
			if (craftingEquipments.size() > 0)
				ResourceCollector.addSpriteArrayAssets(rg, ArrayHelper.equipmentsFromIds(craftingEquipments));
			if (pendingCraft.size() > 0)
				ResourceCollector.addSpriteArrayAssets(rg, ArrayHelper.equipmentsFromIds(pendingCraft));
			this.assets = GameContext.assetLoader.loadGroupInNewBag(rg);
		}
		this.assets.update();
		return assets.getLoadProgress();
	}
	
	public CraftingType getType() {
		return type;
	}
	
	@Override
	public ResourceBag createResources() {
		// Adds the small panel texture used for the nine-patch backgrounds and the crafting image
		// to the base scene bag.
		ResourceBag rb = super.createResources();
		
		ResourceGroup rg = new ResourceGroup();
		rg.add(GameContext.gameAssets.commonPanelGroupSmall);
		rg.add(GameContext.gameAssets.craftingImage);
		return GameContext.assetResolver.loadGroup(rb, rg);
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		
		requestQueue.update(delta);
	}
	
	@Override
	public void onShow() {
		super.onShow();
		
		// The two types pass different flag sets to the currency panel.
		switch (type) {
		case Tickets:
			GameContext.gameStage.currencyPanel.setFiveStates(false, true, false, true, null);
			break;
		case Gems:
		default:
			GameContext.gameStage.currencyPanel.setFiveStates(false, true, true, false, null);
			break;
		}
		AdManager.cancelAd();
		
		switch (type) {
		case Tickets:
			AnalyticsEvents.logScreen("TICKET_CRAFTING_SCENE");
			break;
		case Gems:
		default:
			AnalyticsEvents.logScreen("GEMS_CRAFTING_SCENE");
			break;
		}
	}
	
	/**
	 * Implemented by SlotFiller; each call adds a batch of crafting slots and returns the first
	 * new one.
	 */
	interface Producer<T> {
		T call();
	}
	
	interface TimeListener {

		void onTick(long timeLeft);
	}
}
