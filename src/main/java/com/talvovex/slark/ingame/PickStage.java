/*
 * Builds and drives the in-battle HUD as a scene2d stage: a top band with a portrait, health bar,
 * unit count and fading event badges for each of the two sides, an empty middle area, and a bottom
 * panel with a drag-to-move switch, unit and equipment slots and hero skill buttons. Setters must
 * run before create(): setHeroController, addBag, setTextureAssets and the show-panel, highlight
 * and lock flags are all read while the widgets are built. After create(), the setSide* methods
 * attach battle entities to each side and act() pulls health, mana, food and unit counts into the
 * widgets every frame. Battle callbacks such as onTurnEvent and showEvent push short-lived badges
 * and sounds into the per-side skill groups.
 */
package com.talvovex.slark.ingame;

import com.artemis.Entity;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.s.actions.ActionFactory;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.combat.BattleFieldSystem;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.EquipmentDetails;
import com.talvovex.slark.dynamic.DynamicData.UnitDetails;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.SoundPlayer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ui.BarWidget;
import com.talvovex.slark.ui.MaskedImage;
import com.talvovex.slark.ui.UpgradeButton;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.Side;

public class PickStage extends Stage implements IngameView {

	/**
	 * Unit and equipment slots are laid out at SLOT_SIZE_SMALL * 0.8 = 55.2 pixels; hero skill
	 * slots use SLOT_SIZE, and the ultimate uses 1.5 times that, which is 144.
	 */
	private static final int SLOT_SIZE_SMALL = 69;
	private static final int SLOT_SIZE = 96;
	/**
	 * Every per-side array is sized by this count and indexed by Side.index, with 0 as the left
	 * side and 1 as the right side.
	 */
	private static final int SIDE_COUNT = 2;
	private static final int BADGE_SIZE = 48;
	/**
	 * Each badge fades out over this many seconds and is then removed from its group.
	 */
	private static final float BADGE_FADE_SECONDS = 3;

	protected HeroController playerManager;
	protected BattleFieldSystem battleField;

	// Technical
	protected Table centerLayout;
	public Actor toggleButton;
	public Actor ultimateButton;
	public Actor extraActor;
	public Actor firstItemSlot;
	public Actor centerButton;

	// Textures and sounds
	protected ResourceBag textureAssets;
	protected SoundPlayer startSound;
	protected SoundPlayer warnSound;
	protected SoundPlayer endSound;

	// Widgets
	protected Table heroLayout;

	// Assets
	protected ResourceBag assets;

	// States
	private boolean showPickPanel = true;
	/**
	 * Read only inside buildControls, so lockPicks must be called before create() to hide the unit
	 * and equipment rows.
	 */
	private boolean pickLocked = false;
	/**
	 * Read only while the side layouts are built; it picks the left panel texture and whether the
	 * mana bar gets a row.
	 */
	private boolean highlightOn = true;

	protected final PickData pickData;
	protected final BattleState context;

	/**
	 * For each side, act() uses the entity array and its parallel health array when one is set,
	 * and falls back to the single entity and component only when the array for that side is null.
	 */
	protected Entity[][] sideEntities;
	protected HealthComponent[][] sideComponents;
	protected Entity[] sideEntity;
	protected HealthComponent[] sideComponent;

	/**
	 * These per-side widget arrays stay null until buildSideLayouts fills them in create(), so the
	 * setSide* methods and setSideCooldown need create() to have run.
	 */
	protected Image[] portraitImages;
	protected Image[] iconImages;
	protected Stack[] badgeStacks;
	protected Label[] costLabels;
	protected Label[] nameLabels;
	protected BarWidget[] sideBars;
	protected Label[] levelLabels;
	protected HorizontalGroup[] skillGroups;
	protected Table rootTable;

	/**
	 * The left bar shows the hero controller's mana and the right bar shows its food; both are
	 * refreshed in act().
	 */
	protected BarWidget leftTimerBar;
	protected BarWidget rightTimerBar;


	/**
	 * Only the arrays, the padded full-screen root table and the two timer bars are built here;
	 * everything that needs assets or the hero controller waits for create().
	 */
	public PickStage(Batch batch, PickData data, BattleState context) {
		super(UiHelper.createScreenViewport(), batch);

		this.pickData = data;
		this.context = context;

		sideEntities = new Entity[SIDE_COUNT][];
		sideComponents = new HealthComponent[SIDE_COUNT][];
		sideEntity = new Entity[SIDE_COUNT];
		sideComponent = new HealthComponent[SIDE_COUNT];

		portraitImages = new Image[SIDE_COUNT];
		iconImages = new Image[SIDE_COUNT];
		badgeStacks = new Stack[SIDE_COUNT];
		costLabels = new Label[SIDE_COUNT];
		nameLabels = new Label[SIDE_COUNT];
		sideBars = new BarWidget[SIDE_COUNT];
		levelLabels = new Label[SIDE_COUNT];
		skillGroups = new HorizontalGroup[SIDE_COUNT];

		rootTable = GameContext.uiTheme.createTable();

		rootTable.pad(
				GameConfig.VIEW_OFFSET_Y,
				GameConfig.VIEW_OFFSET_X,
				GameConfig.VIEW_OFFSET_Y,
				GameConfig.VIEW_OFFSET_X);
		// Rows added later stack from the top-left, inside the view offsets applied as padding.
		rootTable.top().left();
		rootTable.setFillParent(true);
		addActor(rootTable);

		leftTimerBar = new BarWidget(null);
		rightTimerBar = new BarWidget(null);
	}

	/**
	 * Newest badges go in at index 0, so on the left side they appear first; the right-side group
	 * is built reversed, so there index 0 shows at the far end. pack() refreshes the group's size
	 * straight away.
	 */
	private void addBadge(Side s, TextureRegion icon, int borderIndex) {
		HorizontalGroup group = this.skillGroups[s.index];

		Stack stack = new Stack();
		stack.add(new Image(icon));
		// The slot border drawn over the icon is chosen by borderIndex, so the badge frame matches
		// the unit or equipment style.
		stack.add(new Image(GameContext.uiTheme.getSlotUpDrawable(borderIndex)));
		Container c = new Container<Stack>(stack).size(BADGE_SIZE);

		// pow4In keeps the badge almost opaque for most of the three seconds and drops it quickly
		// at the end; removeActor then takes the container out of the group.
		c.addAction(ActionFactory.sequence(
				ActionFactory.fadeOut(
						BADGE_FADE_SECONDS,
						Interpolation.pow4In),
				ActionFactory.removeActor()));

		group.addActorAt(0, c);
		group.pack();
	}

	private void setSidePortrait(Side side, String nameId, ResourcePointer pointer)
	{
		// nameLabels is filled by buildSideLayouts, so this line needs create() to have run first.
		nameLabels[side.index].setText(nameId);

		if (portraitImages[side.index] != null) {
			// The portrait is looked up first in the texture bag and, if absent, loaded from the
			// stage asset bag.
			TextureRegion rs = textureAssets.getIfPresent(pointer, TextureRegion.class);
			if (rs == null) rs = assets.getResource(pointer);

			portraitImages[side.index].setDrawable(new TextureRegionDrawable(rs));

			// The right portrait is mirrored with a negative X scale about its horizontal centre
			// so that it faces the left one.
			if (side == Side.Right) {
				Image img = portraitImages[side.index];
				img.setScaleX(-1);
				img.setOrigin(img.getWidth() / 2, 0);
			}
		}
	}

	private void playEffect(ResourcePointer effectPointer) {
		ParticleEffectPool po = assets.getResource(effectPointer);
		ParticleEffectActor a = new ParticleEffectActor(po.obtain());
		addActor(a);
		// The effect is centred on the stage and then raised by 50 pixels.
		ActorLayouts.centerIn(a, this);
		a.moveBy(0, 50);

	}

	/**
	 * Builds the bottom panel in one row of three columns: the move switch, the equipment and
	 * extra unit slots on the left, four unit slots in the centre, and the hero skills on the
	 * right.
	 */
	private void buildControls() {
		int itemWidth = SLOT_SIZE;
		int idx;
		Table rootToggleTable = GameContext.uiTheme.createTable();
		Table leftColumnTable = GameContext.uiTheme.createTable();
		Table rightColumnTable = GameContext.uiTheme.createTable().right().bottom();
		Table centerColumnTable = GameContext.uiTheme.createTable();

		rootToggleTable.add(leftColumnTable).bottom().left().padBottom(7);
		Table centerTableContainer = new Table();
		centerTableContainer.add(centerColumnTable).expand().fill().bottom()
				.padTop(50);
		UiHelper.makeClickable(centerColumnTable);
		rootToggleTable.add(centerTableContainer).expandX().fill();
		Table rightTableContainer = new Table();
		rightTableContainer.bottom();
		rightTableContainer.add(rightColumnTable).fill().padTop(50);
		UiHelper.makeClickable(rightColumnTable);
		rootToggleTable.add(rightTableContainer).fill();

		// End root

		// Button style
		ButtonStyle bs = new ButtonStyle(
				new TextureRegionDrawable(
						assets.getResourceAs(GameContext.gameAssets.arrowButtonOff,
								TextureRegion.class)),
				new TextureRegionDrawable(
						assets.getResourceAs(GameContext.gameAssets.arrowButtonOn,
								TextureRegion.class)), null);
		// Reusing the pressed image for the checked state lets the drag listener show the button
		// as held while a touch is active.
		bs.checked = bs.down;

		Button btn = new Button(bs);
		// Transform must be on for the 1.25 scale to be drawn; the origin is set to the centre of
		// the preferred size so the button grows evenly around it.
		btn.setTransform(true);
		btn.setOrigin(btn.getPrefWidth() / 2, btn.getPrefHeight() / 2);
		btn.setScale(1.25f);
		Container<Button> c = new Container<Button>(btn);
		// The drag listener sits on the container and not on the button, so a touch anywhere in
		// the container steers the hero.
		c.setTouchable(Touchable.enabled);
		c.addListener(new DragSwitchListener().bind(btn));

		// The keyboard ability listener is added only when this config flag is set.
		if	(GameConfig.SHOW_FPS) {
			this.addListener(new AbilityKeyListener(this, btn));
		}

		toggleButton = btn;

		// Toggle button
		leftColumnTable.padLeft(10);
		leftColumnTable
				.add(c)
				.padLeft(30)
				.padRight(30)
				.expand().fill();

		// Items and units =============================================
		centerColumnTable.add().colspan(2).expand().fill();
		centerColumnTable.row();

		// Unit slots
		final Table rowTable = GameContext.uiTheme.createTable();
		rowTable.row();

		// At least six slots come back: indices 0 to 3 go in the centre row and 4 and 5 under the
		// equipment slot; only these six are placed.
		final UpgradeButton[] unitSlots = buildUnitSlots();

		for (idx = 0; idx < 4; idx++)
		{
			// These four centre slots are built with touch turned off.
			unitSlots[idx].setTouchable(Touchable.disabled);
			rowTable
					.add(unitSlots[idx])
					.space(5)
					.size(SLOT_SIZE_SMALL * 0.8f);
		}

		centerColumnTable
				.add(rowTable)
				.bottom()
				.expand()
				.padBottom(7);

		// Equipment slot and remaining unit slots
		Table recordTable = GameContext.uiTheme.createTable();
		recordTable
				.add(buildEquipmentSlot())
				.space(5)
				.size(SLOT_SIZE_SMALL * 0.8f)
				.row();
		recordTable
				.add(unitSlots[4])
				.space(5)
				.size(SLOT_SIZE_SMALL * 0.8f)
				.row();
		recordTable
				.add(unitSlots[5])
				.space(5)
				.size(SLOT_SIZE_SMALL * 0.8f);

		// firstItemSlot refers to the button at index 4, which after the relocation in
		// buildUnitSlots can hold a portable skill.
		firstItemSlot = unitSlots[4];
		leftColumnTable
				.add(recordTable)
				.spaceLeft(5)
				.expand();

		// Restricted modes
		if (pickLocked)
		{
			recordTable.setVisible(false);
			rowTable.setVisible(false);
		}

		// Hero skills =======================================================
		idx = 0;
		Table heroSlotTable = GameContext.uiTheme.createTable().bottom().right();
		UpgradeButton[] heroSlots = buildHeroSlots();
		// Slots are added from the last skill down to 0, with a new row after every second cell;
		// with four skills the first row is 3, 2 and the second 1, 0, which puts the ultimate
		// (index 0, 1.5 times as large) at the bottom-right.
		for (int i = heroSlots.length - 1; i >= 0; i--)
		{
			Cell cell = heroSlotTable.add(heroSlots[i]).space(10).size(i == 0 ? SLOT_SIZE * 1.5f : itemWidth);
			if (i == 3) {
				// Negative padding equal to one badge size lets slot 3 overlap its neighbours
				// instead of pushing the grid apart.
				cell.padRight(-BADGE_SIZE);
				cell.padBottom(-BADGE_SIZE);
			}
			if (i == 2) {
				cell.right();
			}

			if (i == 1) {
				cell.bottom();
			}

			idx++;
			if (idx % 2 == 0) heroSlotTable.row();

			if (i == 0) {
				cell.padBottom(-10);
				ultimateButton = heroSlots[i];
			}
		}
		heroSlotTable.pack();

		rightColumnTable.pad(0);
		rightColumnTable.add(heroSlotTable).right().bottom();

		rootTable.add(rootToggleTable).bottom().left().expandX().fill().padRight(10);
	}

	/**
	 * Makes max(6, units.length) slots. Each named unit gets its icon, a slot style, the food cost
	 * of its own index and an action bound to that index; missing units get an empty,
	 * never-available button.
	 */
	private UpgradeButton[] buildUnitSlots() {
		UpgradeButton[] itemButtons = new UpgradeButton[Math.max(6, pickData.units.length)];
		AttackDefendEntry[] entries = new AttackDefendEntry[itemButtons.length];
		for (int i = 0, total = itemButtons.length; i < total; i++)
		{
			UpgradeButton b;

			String name = null;
			if (i < pickData.units.length)
				name = pickData.units[i];

			AttackDefendEntry details = null;
			if (name != null)
			{
				details = GameContext.dynamicResources.getAttackDefend(name);

				boolean noAnim = details.portableSkill;
				TextureRegion tr = textureAssets.getResource(details.icon);
				b = new UpgradeButton(
						tr,
						GameContext.uiTheme.getSlotStyle(details.getIndex()),
						playerManager.getUnitFoodCost(i),
						new AbilitySlotAction(this, i, noAnim));
			} else {
				// Empty slots still get a button so the fixed layout in buildControls always has
				// six cells to place.
				b = new UpgradeButton((Actor)null, GameContext.uiTheme.getSlotStyle(0), 0, UpgradeButton.NEVER_AVAILABLE);
			}

			b.getActorContainer().pad(1);

			itemButtons[i] = b;
			entries[i] = details;
		}

		// Move portable skills into the last free slots
		for (int i = 0, j = 0, v = itemButtons.length - 2; i < v; i++)
		{
			if (entries[i] != null && entries[i].portableSkill) {
				while (v + j < entries.length && entries[v + j] != null) j++;
				// When no free tail slot remains, the scan stops and any later portable skills
				// stay where they are.
				if (v + j >= entries.length) break;
				entries[v + j] = entries[i];
				entries[i] = null;

				UpgradeButton b = itemButtons[i];
				// Only the buttons and entries are swapped; each button keeps the unit index it
				// was built with, so its action and food cost still point at the original
				// position.
				itemButtons[i] = itemButtons[v + j];
				itemButtons[v + j] = b;
			}
		}

		return itemButtons;
	}

	/**
	 * Builds one button per skill in the hero's campaign stats. A skill that checkSkill reports as
	 * above the hero's level gets a blank button that can never be used; otherwise the button
	 * shows a masked icon, its mana cost and a cast action for that index.
	 */
	private UpgradeButton[] buildHeroSlots() {
		ButtonStyle mainBtnStyle = new ButtonStyle();
		mainBtnStyle.up = new TextureRegionDrawable(assets.getResourceAs(
				GameContext.gameAssets.buttonAttack, TextureRegion.class));
		mainBtnStyle.down = new TextureRegionDrawable(assets.getResourceAs(
				GameContext.gameAssets.buttonAttackPress, TextureRegion.class));
		// Using the pressed image as the disabled image makes an unaffordable skill look pressed.
		mainBtnStyle.disabled = mainBtnStyle.down;

		ButtonStyle otherBtnStyle = new ButtonStyle();
		otherBtnStyle.up = new TextureRegionDrawable(assets.getResourceAs(
				GameContext.gameAssets.buttonSkill, TextureRegion.class));
		otherBtnStyle.down = new TextureRegionDrawable(assets.getResourceAs(
				GameContext.gameAssets.buttonSkillPress, TextureRegion.class));
		otherBtnStyle.disabled = otherBtnStyle.down;

		BossLevelEntry[] records = GameContext.dynamicResources
				.getCampaign(pickData.hero).getStats().skills;

		UpgradeButton[] recordButtons = new UpgradeButton[records.length];
		for (int i = 0, total = recordButtons.length; i < total; i++)
		{
			UpgradeButton b;

			TextureRegion region = textureAssets.getResource(records[i].icon);
			ButtonStyle bs = (i == 0 ? mainBtnStyle : otherBtnStyle);
			b = null;
			if (playerManager.checkSkill(i) == HeroController.SkillCastResult.NotMeetRequiredHeroLevel) {
				b = new UpgradeButton((Actor)null, bs, 0, UpgradeButton.NEVER_AVAILABLE);
			}
			if (b == null) {
				MaskedImage img =
						new MaskedImage(region);
				b = new UpgradeButton(img, bs,
						playerManager.getSkillManaCost(i), new AbilityCastAction(this, i));
			}
			b.getActorContainer().pad(5);
			// The second pad call replaces the first, so skill 0 ends with 10 pixels of padding
			// and every other skill keeps 5.
			if (i == 0) b.getActorContainer().pad(10);
			b.setSize(SLOT_SIZE, SLOT_SIZE);

			recordButtons[i] = b;
		}

		return recordButtons;
	}

	private UpgradeButton buildEquipmentSlot() {
		Equipment[] equipments = ArrayHelper
				.equipmentsFromIdArray(pickData.equipments);

		// The last consumable equipment gets the slot
		int equipId = -1;
		for (int i = 0; i < equipments.length; i++)
		{
			EquipmentDetails d = equipments[i].getDetails();
			if (d.consumable)
			{
				equipId = i;
			}
		}

		Equipment details = equipId >= 0 ? equipments[equipId] : null;
		UpgradeButton b;
		if (details != null)
		{
			TextureRegion region = textureAssets.getResource(details.icon);
			b = new UpgradeButton(region,
					GameContext.uiTheme.getSlotStyle(details.getIndex()),
					0, new EquipmentUseAction(this, equipId));
		} else {
			b = new UpgradeButton((Actor)null, GameContext.uiTheme.getSlotStyle(0), 0, UpgradeButton.NEVER_AVAILABLE);
		}

		return b;
	}

	@Override
	public ResourceGroup getGroup() {
		ResourceGroup group = new ResourceGroup();
		group.add(GameContext.gameAssets.pauseOn);
		group.add(GameContext.gameAssets.pauseOff);
		group.addPointers(GameContext.gameAssets.avatarFrameSmall,
				GameContext.gameAssets.avatarFrameSmall,
				GameContext.gameAssets.avatarFrameSmall);
		group.add(GameContext.gameAssets.arrowButtonOff);
		group.add(GameContext.gameAssets.arrowButtonOn);
		group.addPointers(GameContext.gameAssets.pauseOn);
		group.add(GameContext.gameAssets.unitIcon);
		group.addPointers(GameContext.gameAssets.battleBeginEffect,
				GameContext.gameAssets.productivityDown,
				GameContext.gameAssets.victory3Effect);
		group.addPointers(GameContext.gameAssets.soundBattleStart,
				GameContext.gameAssets.soundInvalid,
				GameContext.gameAssets.soundBattleWin);
		group.addPointers(GameContext.gameAssets.bottomLeft,
				GameContext.gameAssets.topCutRight,
				GameContext.gameAssets.topCutLeft);
		group.addPointers(GameContext.gameAssets.buttonAttack,
				GameContext.gameAssets.buttonAttackPress,
				GameContext.gameAssets.buttonSkill,
				GameContext.gameAssets.buttonSkillPress);
		group.add(GameContext.gameAssets.avatarMask);

		return group;
	}

	@Override
	public boolean pause() {
		return true;
	}

	public void setShowPickPanel(boolean b) {
		this.showPickPanel = b;
	}

	public void setHighlightEnabled(boolean b) {
		this.highlightOn = b;
	}

	@Override
	public void addBag(ResourceBag bag) {
		this.assets = bag;
		startSound = new SoundPlayer(this.assets.getResourceAs(GameContext.gameAssets.soundBattleStart,
				Sound.class));
		warnSound = new SoundPlayer(this.assets.getResourceAs(GameContext.gameAssets.soundInvalid,
				Sound.class));
		endSound = new SoundPlayer(this.assets.getResourceAs(GameContext.gameAssets.soundBattleWin,
				Sound.class));
	}

	@Override
	public void setBattleField(BattleFieldSystem battleField) {
		this.battleField = battleField;
	}

	@Override
	public void setHeroController(HeroController playerManager) {
		this.playerManager = playerManager;
	}

	/**
	 * Shows the badge stack with the campaign icon (mirrored on the right side) when both the icon
	 * image and the campaign exist; otherwise it hides the stack if one was built.
	 */
	public void setSideIcon(Side side, CampaignEntry campaign)
	{
		if (iconImages[side.index] != null && campaign != null)
		{
			iconImages[side.index].setDrawable(new TextureRegionDrawable(
					textureAssets.getResourceAs(campaign.icon,
							TextureRegion.class)));
			badgeStacks[side.index].setVisible(true);

			if (side == Side.Right) {
				Image img = iconImages[side.index];
				img.setScaleX(-1);
				img.setOrigin(img.getWidth() / 2, 0);
			}
		} else if (badgeStacks[side.index] != null) {
			badgeStacks[side.index].setVisible(false);
		}
	}

	/**
	 * The health component is read once here and cached, so act() does not look it up every frame.
	 */
	public void setSideEntity(Side s, String nameId, ResourcePointer pointer,
			Entity entity)
	{
		sideEntity[s.index] = entity;
		sideComponent[s.index] = entity.getComponent(HealthComponent.class);
		setSidePortrait(s, nameId, pointer);
	}

	/**
	 * Health components are cached in the same order as the entities; act() skips any entry whose
	 * component is null.
	 */
	public void setSideEntities(Side s, String nameId, ResourcePointer pointer,
			Entity[] entities)
	{
		sideEntities[s.index] = entities;

		HealthComponent[] cs = new HealthComponent[entities.length];
		for (int i = 0, total = entities.length; i < total; i++)
		{
			cs[i] = entities[i].getComponent(HealthComponent.class);
		}
		sideComponents[s.index] = cs;
		setSidePortrait(s, nameId, pointer);
	}

	public void setSideEntityWithSkill(Side s, String nameId,
			CampaignEntry campaign, Entity entity)
	{
		setSideEntity(s, nameId, campaign.icon, entity);
	}

	/**
	 * Runs actions first, then refreshes each side's bar, the mana and food bars and the unit
	 * counts; it needs create() and a hero controller.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);

		for (int si = 0; si < SIDE_COUNT; si++)
		{
			BarWidget bar = sideBars[si];

			float fp = 0;
			String ft = null;

			Entity[] arr = sideEntities[si];

			if (arr != null) {
				HealthComponent[] comArr = sideComponents[si];

				// Group health is summed in longs so that many large hit point values do not
				// overflow an int.
				long totalMaxHealth = 0;
				long totalHealth = 0;

				for (int ci = 0, total = arr.length; ci < total; ci++) {
					HealthComponent h = comArr[ci];
					if (h != null) {
						totalMaxHealth += h.maxHp.get();
						totalHealth += h.hp.get();
					}
				}

				ft = StringFormat.groupedShared(totalHealth);
				// The bar ratio is total current over total maximum; for example 300 of 1200 gives
				// 0.25.
				fp = 1f * totalHealth / totalMaxHealth;

			} else {
				Entity entity = sideEntity[si];
				HealthComponent c = sideComponent[si];

				// A single entity counts only while it is still available in the world; otherwise
				// the bar drops to an empty ratio and no text.
				if (entity != null
						&& entity.isAvailable()
						&& c != null) {

					fp = 1f * c.hp.get()
							/ c.maxHp.get();
					ft = StringFormat.groupedShared(c.hp.get());
				}
			}

			bar.setRatio(fp);
			bar.setText(ft);
		}

		leftTimerBar.setRatio(playerManager.getManaRatio());
		leftTimerBar.setText(GameContext.translations.a_splash_b_btmp(
				playerManager.getMana(),
				playerManager.getMaxMana()));

		rightTimerBar.setRatio(playerManager.getFoodRatio());
		rightTimerBar.setText(GameContext.translations.a_splash_b_btmp(
				playerManager.getFood(),
				playerManager.getMaxFood()));

		// Unit counts are shown only once a battle field has been attached.
		if (battleField != null)
		{
			levelLabels[Side.Left.index].setText(
					StringFormat.concatShared(battleField.getSideCount(Side.Left)));
			levelLabels[Side.Right.index].setText(
					StringFormat.concatShared(battleField.getSideCount(Side.Right)));
		}
	}

	public void playStartEffect() {
		playEffect(GameContext.gameAssets.battleBeginEffect);
		startSound.play();
	}

	public void playWarnSound() {
		warnSound.play();
	}

	public void playEndEffect() {
		playEffect(GameContext.gameAssets.victory3Effect);
		endSound.play();
	}

	/**
	 * A positive cooldown greys the side icon to 40 percent and shows the value rounded to one
	 * decimal; zero or less restores white and hides the label.
	 */
	public void setSideCooldown(Side side, float val)
	{
		Label cost = costLabels[side.index];

		if (val > 0)
		{
			iconImages[side.index].setColor(0.4f, 0.4f, 0.4f, 1);
			cost.setText(StringFormat.buildShared(StringFormat.roundTo(val, 1)));
			cost.setVisible(true);
		} else {
			iconImages[side.index].setColor(Color.WHITE);
			cost.setVisible(false);
		}
	}

	@Override
	public void onTurnEvent(Side s, String attackDefendId, int turnsLeft)
	{
		AttackDefendEntry details = GameContext.dynamicResources
				.getAttackDefend(attackDefendId);
		addBadge(s, textureAssets.getResource(details.icon), details.getIndex());

		if (!details.portableSkill)
		{
			UnitDetails unitDetails = details.getUnitDetails();
			if (s == playerManager.side && unitDetails.generateSound != null)
			{
				Sound sound = textureAssets.getResource(unitDetails.generateSound);
				GameContext.soundManager.playSound(sound);
			}
		}
	}

	@Override
	public void showEvent(Side s, String equipId)
	{
		Equipment equip = GameContext.dynamicResources.getEquipment(equipId);
		EquipmentDetails details = equip.getDetails();
		// Equipment badges take their frame from borderLevel, while unit badges use the entry
		// index.
		addBadge(s, textureAssets.getResource(equip.icon), details.borderLevel);
		if (s == playerManager.side && details.useSound != null)
		{
			Sound sound = textureAssets.getResource(details.useSound);
			GameContext.soundManager.playSound(sound);
		}
	}

	@Override
	public void create() {
		if (playerManager == null)
			throw new RuntimeException("Can not create ui when not have player manager");

		buildSideLayouts();

		rootTable.row();

		buildHeroLayout();

		rootTable.row();

		if (showPickPanel) buildControls();

		// validate() lays out the root table at once, so sizes are ready before the first act() or
		// draw().
		rootTable.validate();
	}

	public void setTextureAssets(ResourceBag bag) {
		textureAssets = bag;
	}

	@Override
	public void draw() {
		// Debug drawing is toggled on every frame before the stage draws.
		UiHelper.toggleDebugDraw(this);
		super.draw();
	}

	@Override
	public void release() {
	}

	protected void buildHeroLayout()
	{
		// heroLayout fills the middle row and is pushed to the top-left.
		heroLayout = GameContext.uiTheme.createTable().top().left();

		rootTable.add(heroLayout).expand().top().left().fill();
	}

	public void lockPicks() {
		this.pickLocked = true;
	}

	/**
	 * For each side, builds a header (portrait with frame, plus a hidden icon stack for cooldowns)
	 * and an info panel (name, health bar, unit count and badge group). The result is laid out as
	 * left header, centre strip with the pause button between the two info panels, and right
	 * header, in a 150-pixel row.
	 */
	protected void buildSideLayouts() {
		Table root = GameContext.uiTheme.createTable();
		centerLayout = root;

		Table[] headerTables = new Table[SIDE_COUNT];
		Table[] infoTables = new Table[SIDE_COUNT];

		// The loop runs for both sides: index 0 builds the left layout and index 1 the mirrored
		// right layout.
		for (int i = 0, total = sideEntity.length; i < total; i++) {
			Table header = GameContext.uiTheme.createTable();

			levelLabels[i] = GameContext.uiTheme.createRegularLabel(null);
			levelLabels[i].setColor(Color.WHITE);

			final Image portrait = new Image();
			portrait.setScaling(Scaling.none);

			final Image border = new Image();
			border.setScaling(Scaling.none);

			final Image icon = new Image();
			// The stack layers the padded icon, the avatar mask cover and the cooldown label; it
			// stays hidden until setSideIcon shows it.
			final Image cover = new Image();

			Label cost = GameContext.uiTheme.createLabel(null, 1);

			final Stack stack = new Stack();
			stack.add(new Container<Image>(icon).fill().pad(5));
			stack.add(cover);
			stack.add(cost);

			portraitImages[i] = portrait;
			iconImages[i] = icon;
			badgeStacks[i] = stack;
			costLabels[i] = cost;

			// Header
			Stack portraitStack = new Stack();
			if (i == 0) {
				portraitStack.add(new Container<Image>(portrait).size(101)
						.padTop(-10));

				header.defaults().top().left();
				levelLabels[i].setAlignment(Align.right);

				TextureRegionDrawable drawableBorder = new TextureRegionDrawable(
						assets.getResourceAs(
								GameContext.gameAssets.avatarFrameSmall, TextureRegion.class));
				TextureRegionDrawable drawableCover = new TextureRegionDrawable(
						assets.getResourceAs(
								GameContext.gameAssets.avatarMask, TextureRegion.class));

				border.setDrawable(drawableBorder);
				cover.setDrawable(drawableCover);
			} else {
				portraitStack.add(new Container<Image>(portrait).size(101)
						.padLeft(-5).padTop(-10));

				header.defaults().top().right();
				levelLabels[i].setAlignment(Align.left);

				TextureRegionDrawable drawableBorder = new TextureRegionDrawable(
						assets.getResourceAs(
								GameContext.gameAssets.avatarFrameSmall, TextureRegion.class));
				TextureRegionDrawable drawableCover = new TextureRegionDrawable(
						assets.getResourceAs(
								GameContext.gameAssets.avatarMask, TextureRegion.class));

				border.setDrawable(drawableBorder);
				cover.setDrawable(drawableCover);
			}

			portraitStack.add(border);

			Container portraitContainer = new Container();

			Container portraitContainer2 = new Container<Stack>(portraitStack)
					.padBottom(-20);

			if (i == 0) {
				portraitContainer2.padRight(-5);
			} else {
				portraitContainer2.padLeft(-5);
			}

			portraitContainer.setActor(portraitContainer2);
			// Negative padding lets the portrait overflow its cell so that it overlaps the band
			// around it.
			header.add(portraitContainer).top().pad(-10);

			header.row();

			stack.setVisible(false);
			header.add(stack).padBottom(-36)
					.size(78, 78);
			// toBack sets the z-order of the icon stack within the header.
			stack.toBack();

			// Information
			BarWidget bar = new BarWidget(Side.getByIndex(i));
			sideBars[i] = bar;

			skillGroups[i] = new HorizontalGroup();
			// The right side's badge group runs in reverse so its badges grow toward the screen
			// edge.
			skillGroups[i].reverse(i == 1);
			skillGroups[i].space(5);

			levelLabels[i].setWidth(20);
			HorizontalGroup group = new HorizontalGroup();
			Table info = GameContext.uiTheme.createTable();

			group.addActor(new Image(assets.getResourceAs(GameContext.gameAssets.unitIcon,
					TextureRegion.class)));
			group.addActor(levelLabels[i]);

			if (i == 0) {
				NinePatchDrawable panelDrawable = new NinePatchDrawable(
						new NinePatch(
								assets.getResourceAs(highlightOn ?
								GameContext.gameAssets.bottomLeft : GameContext.gameAssets.topCutLeft,
								TextureRegion.class), 100, 100, 0, 0));

				Image img = new Image(panelDrawable);
				img.setScaling(Scaling.stretchX);

				// A negative bottom pad equal to the image height lets the next rows draw over the
				// panel image instead of below it.
				info.add(img).expandX().fill().padBottom(-img.getHeight())
						.padLeft(-20).padRight(-20).row();

				info.add(nameLabels[i] = GameContext.uiTheme.createRegularLabel(null)).height(20)
						.padLeft(70).padTop(-10).left();
				info.row().spaceTop(15);

				info.add(bar).expandX().fill().left().height(20)
						.padRight(-5).row();

				// When the highlight is off, an empty cell of the same size keeps the left panel's
				// rows in place without the mana bar.
				if (highlightOn) {
					info.add(leftTimerBar).expandX().fill().left().height(18)
							.padLeft(5).padRight(75).padBottom(-12).spaceTop(10);
				} else {
					info.add().expandX().fill().left().height(18)
							.padLeft(5).padRight(75).padBottom(-12).spaceTop(10);
				}
				info.row();

				info.add(group).right().padRight(15);
				info.row();

				info.add(skillGroups[i]).left().padLeft(30).colspan(2);
			} else {
				NinePatchDrawable panelDrawable = new NinePatchDrawable(
						new NinePatch(
								assets.getResourceAs(
										GameContext.gameAssets.topCutRight,
										TextureRegion.class), 100, 100, 0, 0));

				Image img = new Image(panelDrawable);
				img.setScaling(Scaling.stretchX);

				info.add(img).expandX().fill().padBottom(-img.getHeight())
				.padRight(-20).padLeft(-20).row();

				info.add(nameLabels[i] = GameContext.uiTheme.createRightLabel(null)).height(20)
						.padRight(70).padTop(-10).right();
				info.row().spaceTop(15);

				info.add(bar).expandX().fill().right().height(20)
						.padLeft(-5);
				info.row().spaceTop(15);

				info.add(group).left().padLeft(15);
				info.row();
				info.add(skillGroups[i]).right().padRight(30);
			}
			headerTables[i] = header;
			infoTables[i] = info;
		}

		ButtonStyle bs = new ButtonStyle(
				new TextureRegionDrawable(
						assets.getResourceAs(GameContext.gameAssets.pauseOff,
								TextureRegion.class)),
				new TextureRegionDrawable(
						assets.getResourceAs(GameContext.gameAssets.pauseOn,
								TextureRegion.class)), null);

		Button pauseBtn = new Button(bs);
		pauseBtn.addListener(new PauseButtonListener(this));

		centerButton = pauseBtn;

		Table centerContainer = GameContext.uiTheme.createTable()
				.top();
		centerContainer.add(infoTables[0]).top().left().expandX().fillX()
		.padTop(5);
		centerContainer.add(pauseBtn).top();
		centerContainer.add(infoTables[1]).top().right().expandX().fillX()
		.padTop(5);
		// Bringing the pause button to the front keeps it drawn above the overlapping info panels.
		pauseBtn.toFront();
		centerContainer.pad(0);

		root.add(headerTables[0]).fill().padTop(10).top().left();
		root.add(centerContainer).expand().fill().top().padTop(10);
		root.add(headerTables[1]).fill().padTop(10).top().right();
		headerTables[0].toFront();

		rootTable.add(root).expandX().fill().height(150);
	}

	/**
	 * Turns a press and drag on the switch into move commands: the side of the container's
	 * horizontal midpoint under the finger picks the direction, and releasing stops the hero.
	 */
	private class DragSwitchListener extends InputListener {
		private int dragDirection = 0;
		private Button btn = null;

		public DragSwitchListener bind(Button b) {
			this.btn = b;
			return this;
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer,
				int button) {
			// The press is handled as a drag so it moves the hero at once; returning true makes
			// this listener receive later drag and release events.
			touchDragged(event, x, y, pointer);
			return true;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			float midX = event.getListenerActor().getWidth() / 2;
			// dragDirection holds the last command sent, so a move call fires only when the finger
			// crosses the midpoint. Example with a width of 100: a press at 70 calls moveRight, a
			// drag to 60 sends nothing, and a drag to 30 calls moveLeft.
			if (x >= midX && dragDirection <= 0) {
				dragDirection = 1;
				playerManager.moveRight();
			} else if (x < midX && dragDirection >= 0) {
				dragDirection = -1;
				playerManager.moveLeft();
			}

			if (btn != null) {
				btn.setChecked(true);
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// Resetting the direction to 0 lets the next press send a move even if it lands on the
			// same side as before.
			dragDirection = 0;
			playerManager.stopMoving();

			if (btn != null) {
				btn.setChecked(false);
			}
		}
	}
}
