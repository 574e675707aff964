/*
 * Overlay bar that shows the player's gold, gems, tickets, ad points and guild points, with a
 * close button and a shop button. onAdded loads the particle and sound assets, builds one table
 * row and then hides it; the setStates family picks which currency stacks fill their cells and
 * shows the bar again. Each update polls the profile, compares it with the last values seen, plays
 * a burst, spark and sound when a shown currency rises, and eases the displayed numbers toward the
 * real ones. Every effect pool and sound field is null until ensureLoaded has run after
 * queueAssets.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.jarvis.overlay.OverlayStage.Overlay;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameAssets;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.helper.SoundPlayer;

public class CurrencyPanel extends Overlay {

	/**
	 * Per-second growth of the easing fraction: gold reaches fraction 1 after one second of
	 * frames, the others after two. Guild points also use AD_SPEED.
	 */
	private static final float GOLD_SPEED = 1.0F;
	private static final float GEM_SPEED = 0.5F;
	private static final float TICKET_SPEED = 0.5F;
	private static final float AD_SPEED = 0.5F;

	private Table root;
	/**
	 * Burst pools come from the "Change" effects and spark pools from the "In" effects;
	 * ensureLoaded fills them.
	 */
	private ParticleEffectPool goldBurstPool, goldSparkPool;
	private ParticleEffectPool gemBurstPool, gemSparkPool;
	private ParticleEffectPool ticketBurstPool, ticketSparkPool;
	private ParticleEffectPool adBurstPool, adSparkPool;
	/**
	 * Created in ensureLoaded; each wraps the matching "In" sound.
	 */
	public SoundPlayer goldSound, gemSound, ticketSound, adSound;

	private Label goldLabel, gemLabel, guildLabel, ticketLabel, adLabel;
	private Button shopButton, closeButton;
	private Stack goldStack, gemStack, ticketStack, adStack, guildStack;

	/**
	 * Cells are kept so that setStates and hide can swap actors in and out without rebuilding the
	 * table.
	 */
	private Cell<Button> shopButtonCell;
	private Cell<Stack> gemCell, goldCell;
	private Cell<Stack> ticketCell, adCell, guildCell;
	/**
	 * Trailing empty cell whose width setStates sets from its spacing argument.
	 */
	private Cell<?> spacerCell;

	/**
	 * False after queueAssets and true once ensureLoaded has fetched the pools and sounds, so the
	 * fetch runs once per queued group.
	 */
	private boolean resourcesLoaded;
	private ResourceBag assets;

	boolean active = true;

	/**
	 * Last profile values seen by update; -1 means not seen yet.
	 */
	private int lastUserId = -1;
	private int lastGold = -1;
	private int lastGems = -1;
	private int lastTickets = -1;
	private int lastAdPoint = -1;
	private int lastGuildPoint = -1;

	/**
	 * Doubles eased toward the profile values. Each progress is the share of the remaining gap
	 * closed per frame, and it is reset to 0 whenever its value changes.
	 */
	private double displayGold = -1;
	private float goldProgress = 0;
	private double displayGems = -1;
	private float gemProgress = 0;
	private double displayTickets = -1;
	private float ticketProgress = 0;
	private double displayAdPoint = -1;
	private float adProgress = 0;
	private double displayGuildPoint = -1;
	private float guildProgress = 0;

	/**
	 * Does nothing unless inEffect is true. The spark is attached 30 above the label. The burst is
	 * attached 25 to the left and 25 up, and 5 further left for gems (x -30).
	 */
	private void spawnEffect(boolean inEffect, Actor source, ParticleEffectPool burstPool, ParticleEffectPool sparkPool) {
		if (inEffect) {
			ParticleEffectActor sparkActor = new ParticleEffectActor(sparkPool.obtain());
			sparkActor.attachTo(source, 0, 30 + 0);
			stage.addActor(sparkActor);
		}
		if (inEffect) {
			ParticleEffectActor burstActor = new ParticleEffectActor(burstPool.obtain());
			burstActor.attachTo(source, 0 + (burstPool == gemBurstPool ? -5 : 0) - 25, 25 + 0);
			stage.addActor(burstActor);
		}
	}

	/**
	 * Called on any gold change; a decrease passes false, so it only ensures the assets are loaded
	 * and spawns nothing.
	 */
	private void playGoldEffect(boolean inEffect) {
		ensureLoaded();
		spawnEffect(inEffect, goldLabel, goldBurstPool, goldSparkPool);
		if (inEffect)
			goldSound.play();
	}

	/**
	 * Same pattern as gold, using the gem pools and sound.
	 */
	private void playGemEffect(boolean inEffect) {
		ensureLoaded();
		spawnEffect(inEffect, gemLabel, gemBurstPool, gemSparkPool);
		if (inEffect)
			gemSound.play();
	}

	private void playTicketEffect(boolean inEffect) {
		ensureLoaded();
		spawnEffect(inEffect, ticketLabel, ticketBurstPool, ticketSparkPool);
		if (inEffect)
			ticketSound.play();
	}

	private void playAdEffect(boolean inEffect) {
		ensureLoaded();
		spawnEffect(inEffect, adLabel, adBurstPool, adSparkPool);
		if (inEffect)
			adSound.play();
	}

	/**
	 * Queues eight effect pointers, four sounds and two discount icons into one new bag. Loading
	 * completes later in ensureLoaded.
	 */
	private void queueAssets() {
		GameAssets am = GameContext.gameAssets;
		ResourceGroup group = new ResourceGroup();
		group.addPointers( //
				am.goldChangeEffect, //
				am.goldInEffect, //
				am.gemsChangeEffect, //
				am.gemsInEffect, //
				am.ticketsChangeEffect, //
				am.ticketsInEffect, //
				am.adPointChangeEffect, //
				am.adPointInEffect //
		);
		group.addPointers( //
				am.soundGoldIn, //
				am.soundGemsIn, //
				am.soundTicketsIn, //
				am.soundAdPointIn //
		);
		group.addPointers( //
				GameContext.gameAssets.commonDiscountIcon, //
				GameContext.gameAssets.commonDiscountIconDown //
		);
		// The panel owns this bag and frees it in dispose.
		this.assets = GameContext.assetResolver.loadGroupInNewBag(group);
		resourcesLoaded = false;
	}

	/**
	 * finishLoading blocks until the whole queued group is loaded, and only then are the resources
	 * read out.
	 */
	private void ensureLoaded() {
		if (!resourcesLoaded) {
			assets.finishLoading();
			goldSparkPool = this.assets.getResource(GameContext.gameAssets.goldInEffect);
			goldBurstPool = this.assets.getResource(GameContext.gameAssets.goldChangeEffect);
			gemSparkPool = this.assets.getResource(GameContext.gameAssets.gemsInEffect);
			gemBurstPool = this.assets.getResource(GameContext.gameAssets.gemsChangeEffect);
			ticketSparkPool = this.assets.getResource(GameContext.gameAssets.ticketsInEffect);
			ticketBurstPool = this.assets.getResource(GameContext.gameAssets.ticketsChangeEffect);
			adSparkPool = this.assets.getResource(GameContext.gameAssets.adPointInEffect);
			adBurstPool = this.assets.getResource(GameContext.gameAssets.adPointChangeEffect);
			goldSound = new SoundPlayer(this.assets.getResourceAs(GameContext.gameAssets.soundGoldIn, Sound.class));
			gemSound = new SoundPlayer(this.assets.getResourceAs(GameContext.gameAssets.soundGemsIn, Sound.class));
			ticketSound = new SoundPlayer(this.assets.getResourceAs(GameContext.gameAssets.soundTicketsIn, Sound.class));
			adSound = new SoundPlayer(this.assets.getResourceAs(GameContext.gameAssets.soundAdPointIn, Sound.class));
			resourcesLoaded = true;
		}
	}

	/**
	 * Delegates with spacing 0, so the spacer cell is reset to zero width.
	 */
	public void setGoldState(Boolean closeOn, Boolean goldOn) {
		setGoldStateWithSpacing(closeOn, goldOn, 0f);
	}

	/**
	 * Ad and guild cells are forced empty; spacing is 0.
	 */
	public void setFourStates(Boolean closeOn, Boolean goldOnBoolean, Boolean gemOnBoolean, Boolean ticketOnBoolean) {
		setStates(closeOn, goldOnBoolean, gemOnBoolean, ticketOnBoolean, Boolean.FALSE, Boolean.FALSE, 0f);
	}

	public void setFiveStates(Boolean closeOn, Boolean goldOn, Boolean gemOn, Boolean ticketOn, Boolean adOn) {
		setFiveStatesWithSpacing(closeOn, goldOn, gemOn, ticketOn, adOn, 0f);
	}

	/**
	 * Sets all six states with spacing 0.
	 */
	public void setSixStates(Boolean closeOn, Boolean goldOnBoolean, Boolean gemOnBoolean, Boolean ticketOnBoolean,
			Boolean adOnBoolean, Boolean guildOnBoolean) {
		setStates(closeOn, goldOnBoolean, gemOnBoolean, ticketOnBoolean, adOnBoolean, guildOnBoolean, 0f);
	}

	/**
	 * A null argument leaves that element as it is. For example, (TRUE, TRUE, FALSE, null, null,
	 * null, null) shows close and gold, empties the gem cell with zero left padding, and leaves
	 * tickets, ads, guild and the spacer untouched. The root is always made visible and the panel
	 * active.
	 */
	public void setStates(Boolean closeOn, Boolean goldOnBoolean, Boolean gemOnBoolean, Boolean ticketOnBoolean,
			Boolean adOnBoolean, Boolean guildOnBoolean, Float spacing) {
		if (closeOn != null) {
			closeButton.setVisible(closeOn);
		}
		if (goldOnBoolean != null) {
			boolean goldOn = goldOnBoolean;
			goldCell.setActor(goldOn ? goldStack : null);
		}
		if (gemOnBoolean != null) {
			boolean gemOn = gemOnBoolean;
			gemCell.setActor(gemOn ? gemStack : null);
			// Left padding only while shown, so an empty gem or ticket cell adds no 10-unit gap.
			gemCell.padLeft(gemOn ? 10 : 0);
		}
		if (ticketOnBoolean != null) {
			boolean ticketOn = ticketOnBoolean;
			ticketCell.setActor(ticketOn ? ticketStack : null);
			ticketCell.padLeft(ticketOn ? 10 : 0);
		}
		if (adOnBoolean != null) {
			boolean adOn = adOnBoolean;
			adCell.setActor(adOn ? adStack : null);
			// Right padding becomes 20 whether shown or not, replacing the 10 set in onAdded.
			adCell.padRight(20);
		}
		if (guildOnBoolean != null) {
			boolean guildOn = guildOnBoolean;
			guildCell.setActor(guildOn ? guildStack : null);
			guildCell.padRight(20);
		}
		if (spacing != null) {
			// The root must be invalidated so the table lays out again with the new spacer width.
			spacerCell.width(spacing);
			root.invalidate();
		}
		root.setVisible(true);
		activate();
	}

	public void setFiveStatesWithSpacing(Boolean closeOn, Boolean goldOn, Boolean gemOn, Boolean ticketOn, Boolean adOn,
			Float spacing) {
		setStates(closeOn, goldOn, gemOn, ticketOn, adOn, Boolean.FALSE, spacing);
	}

	/**
	 * goldOn drives both gold and gems, so they appear and disappear together; tickets, ads and
	 * guild are emptied.
	 */
	public void setGoldStateWithSpacing(Boolean closeOn, Boolean goldOn, Float spacing) {
		setStates(closeOn, goldOn, goldOn, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, spacing);
	}

	public void setCloseVisible(boolean visible) {
		closeButton.setVisible(visible);
	}

	public void showGold(Boolean showClose) {
		setGoldState(showClose, Boolean.TRUE);
	}

	/**
	 * Assets are loaded first so the pools exist before any update. The row reads, from left to
	 * right: close, an expanding filler, shop, gold, gems, tickets, ads, guild, spacer. It is
	 * anchored top-left and inset by the view offsets.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onAdded() {
		queueAssets();
		ensureLoaded();
		root = GameContext.uiTheme.createTable();
		root.top().left();
		root.pad(GameConfig.VIEW_OFFSET_Y, GameConfig.VIEW_OFFSET_X, GameConfig.VIEW_OFFSET_Y, GameConfig.VIEW_OFFSET_X);

		// Create widgets

		goldLabel = GameContext.uiTheme.createLabel(null, 8);
		goldLabel.setColor(Color.YELLOW);

		gemLabel = GameContext.uiTheme.createLabel(null, 8);
		gemLabel.setColor(Color.ORANGE);

		ticketLabel = GameContext.uiTheme.createLabel(null, 8);
		ticketLabel.setColor(Color.WHITE);

		adLabel = GameContext.uiTheme.createLabel(null, 8);
		adLabel.setColor(Color.WHITE);

		guildLabel = GameContext.uiTheme.createLabel(null, 8);

		closeButton = new Button(GameContext.uiTheme.menuButtonStyle);
		this.root.add(closeButton).padLeft(15).padTop(5);
		closeButton.addListener(new PanelActionListener(this));

		// The filler expands horizontally and pushes everything after it to the right edge.
		this.root.add().expandX().fillX();

		shopButton = new Button(GameContext.uiTheme.ribbonButtonStyle);
		shopButtonCell = this.root.add(shopButton).padLeft(10).right();

		goldStack = new Stack();
		goldStack.add(GameContext.uiTheme.goldBar);
		// Stack draws the bar first and this container on top of it; the container insets the
		// label 75 from the left and 5 from the bottom.
		Container c = new Container();
		c.fill().padLeft(75).padBottom(5);
		c.setActor(goldLabel);
		goldStack.add(c);
		goldCell = this.root.add(goldStack).padLeft(10).right();

		gemStack = new Stack();
		gemStack.add(GameContext.uiTheme.gemsBar);
		c = new Container();
		c.fill().padLeft(75).padBottom(5);
		c.setActor(gemLabel);
		gemStack.add(c);
		gemCell = this.root.add(gemStack).padLeft(10).right();

		ticketStack = new Stack();
		ticketStack.add(GameContext.uiTheme.ticketsBar);
		c = new Container();
		c.fill().padLeft(48).padBottom(0);
		c.setActor(ticketLabel);
		ticketStack.add(c);
		ticketCell = this.root.add(ticketStack).padLeft(10).padBottom(5).right();

		adStack = new Stack();
		adStack.add(GameContext.uiTheme.adPointBar);
		c = new Container();
		c.fill().padLeft(48).padBottom(0);
		c.setActor(adLabel);
		adStack.add(c);
		// Bottom padding is 2 (5 - 3), and a right padding of 10 applies until setStates sets it
		// to 20.
		adCell = this.root.add(adStack).padLeft(10).padBottom(5 - 3).right().padRight(10);

		guildStack = new Stack();
		guildStack.add(GameContext.uiTheme.guildPointBar);
		c = new Container();
		c.fill().padLeft(58).padBottom(0);
		c.setActor(guildLabel);
		guildStack.add(c);
		guildCell = this.root.add(guildStack).padLeft(10).right().padRight(10);

		spacerCell = this.root.add();
		this.root.setFillParent(true);
		stage.addActor(this.root);

		// Install listeners

		shopButton.addListener(new PanelBuyListener(this));
		goldStack.addListener(new GoldPurchaseListener(this));
		gemStack.addListener(new GemPurchaseListener(this));
		ticketStack.addListener(new TicketPurchaseListener(this));
		adStack.addListener(new AdRewardListener(this));

		// The panel starts hidden with every currency and shop cell empty until a setStates-family
		// call.
		hide();
	}

	@Override
	public void dispose() {
		// Frees the bag filled in queueAssets.
		assets.dispose();
	}

	/**
	 * Empties the shop cell as well; the setStates methods never put the shop button back, and the
	 * active flag is left unchanged.
	 */
	public void hide() {
		this.root.setVisible(false);
		closeButton.setVisible(false);

		shopButtonCell.setActor(null);
		goldCell.setActor(null);
		gemCell.setActor(null);
		ticketCell.setActor(null);
		adCell.setActor(null);
		guildCell.setActor(null);
	}

	/**
	 * Registers close, shop and the gold, gem, ticket and ad stacks (not guild), gives them equal
	 * weight, and chains each to the next through linkNeighbors in the on-screen order.
	 */
	public void linkFocus(FocusNavigator f) {
		f.addFocusable(this.closeButton);
		f.addFocusable(this.shopButton);
		f.addFocusable(this.goldStack);
		f.addFocusable(this.gemStack);
		f.addFocusable(this.ticketStack);
		f.addFocusable(this.adStack);

		// A quarter of the view height, rounded; for example, 480 gives 120.
		int y = MathUtils.round(GameConfig.VIEW_HEIGHT / 4.0F);
		f.setWeight(this.closeButton, y);
		f.setWeight(this.shopButton, y);
		f.setWeight(this.goldStack, y);
		f.setWeight(this.gemStack, y);
		f.setWeight(this.ticketStack, y);
		f.setWeight(this.adStack, y);
		f.linkNeighbors(this.closeButton, null, this.shopButton, null, null);
		f.linkNeighbors(this.shopButton, null, this.goldStack, null, null);
		f.linkNeighbors(this.goldStack, null, this.gemStack, null, null);
		f.linkNeighbors(this.gemStack, null, this.ticketStack, null, null);
		f.linkNeighbors(this.ticketStack, null, this.adStack, null, null);
	}

	public void deactivate() {
		this.active = false;
	}

	public void activate() {
		this.active = true;
	}

	/**
	 * Shows close, gold and gems through setGoldState.
	 */
	public void show() {
		setGoldState(Boolean.TRUE, Boolean.TRUE);
	}

	@Override
	public void update(float delta) {
		// Assets are updated before the profile check, so this runs even when there is no profile.
		assets.update();
		Profile p = GameContext.profile;
		if (p == null)
			return;

		// Current values

		int curUserId = p.getUserId();
		int curGold = p.gold.get();
		int curGems = p.gems.get();
		int curTickets = p.tickets.get();
		int curAdPoint = p.adPoint.get();
		int curGuildPoint = p.guildPoint.get();

		// On a user change, the last values take the current ones so no effects fire. The display
		// values are set one above, so the easing below rewrites each label. For example, gold 500
		// becomes display 501; with progress 0.016 it moves to 500.984, which is within 1, so it
		// snaps to 500.
		if (curUserId != lastUserId) {
			// User was changed, force display update
			this.lastUserId = curUserId;
			this.lastGold = curGold;
			this.lastGems = curGems;
			this.lastTickets = curTickets;
			this.lastAdPoint = curAdPoint;
			this.lastGuildPoint = curGuildPoint;

			// Offset the displayed values so the labels are refreshed below without effects
			this.displayGold = curGold + 1;
			this.displayGems = curGems + 1;
			this.displayTickets = curTickets + 1;
			this.displayAdPoint = curAdPoint + 1;
			this.displayGuildPoint = curGuildPoint + 1;
		}

		// Initialize values that are still unset
		if (lastGold < 0)
			lastGold = curGold;
		if (lastGems < 0)
			lastGems = curGems;
		if (lastTickets < 0)
			lastTickets = curTickets;
		if (lastAdPoint < 0)
			lastAdPoint = curAdPoint;
		if (lastGuildPoint < 0)
			lastGuildPoint = curGuildPoint;

		// The effect runs only while the gold stack sits in its cell. Progress restarts at 0 so
		// the easing toward the new value begins slowly.
		if (curGold != lastGold) {
			if (goldCell.getActor() != null)
				playGoldEffect(curGold > lastGold);
			this.lastGold = curGold;
			goldProgress = 0;
		}

		if (curGems != lastGems) {
			if (gemCell.getActor() != null)
				playGemEffect(curGems > lastGems);
			this.lastGems = curGems;
			gemProgress = 0;
		}

		if (curTickets != lastTickets) {
			if (ticketCell.getActor() != null)
				playTicketEffect(curTickets > lastTickets);
			this.lastTickets = curTickets;
			ticketProgress = 0;
		}

		if (curAdPoint != lastAdPoint) {
			if (adCell.getActor() != null)
				playAdEffect(curAdPoint > lastAdPoint);
			this.lastAdPoint = curAdPoint;
			adProgress = 0;
		}

		// Guild points have no effect or sound; only their easing restarts.
		if (curGuildPoint != lastGuildPoint) {
			this.lastGuildPoint = curGuildPoint;
			guildProgress = 0;
		}

		// Move the displayed quantities towards the current values
		double lowGold = 1.0D;

		// Progress grows by speed times delta up to 1, and the display closes that share of the
		// gap. For example, gold 0 to 1000 at delta 0.1 gives 100, then 280, then 496, and reaches
		// 1000 at progress 1 after ten frames.
		if (this.displayGold != curGold) {
			this.goldProgress = Math.min(1.0F, this.goldProgress + GOLD_SPEED * delta);
			this.displayGold += (curGold - this.displayGold) * this.goldProgress;
			if (Math.abs(curGold - this.displayGold) < lowGold)
				this.displayGold = curGold;
			// The label shows the display value truncated to an int.
			this.goldLabel.setText(StringFormat.groupedShared((int) this.displayGold));
		}

		if (this.displayGems != curGems) {
			this.gemProgress = Math.min(1.0F, this.gemProgress + GEM_SPEED * delta);
			this.displayGems += (curGems - this.displayGems) * this.gemProgress;
			if (Math.abs(curGems - this.displayGems) < lowGold)
				this.displayGems = curGems;
			this.gemLabel.setText(StringFormat.groupedShared((int) this.displayGems));
		}

		if (this.displayTickets != curTickets) {
			this.ticketProgress = Math.min(1.0F, this.ticketProgress + TICKET_SPEED * delta);
			this.displayTickets += (curTickets - this.displayTickets) * this.ticketProgress;
			if (Math.abs(curTickets - this.displayTickets) < lowGold)
				this.displayTickets = curTickets;
			this.ticketLabel.setText(StringFormat.groupedShared((int) this.displayTickets));
		}

		if (this.displayAdPoint != curAdPoint) {
			this.adProgress = Math.min(1.0F, this.adProgress + AD_SPEED * delta);
			this.displayAdPoint += (curAdPoint - this.displayAdPoint) * this.adProgress;
			if (Math.abs(curAdPoint - this.displayAdPoint) < lowGold)
				this.displayAdPoint = curAdPoint;
			this.adLabel.setText(StringFormat.groupedShared((int) this.displayAdPoint));
		}

		if (this.displayGuildPoint != curGuildPoint) {
			this.guildProgress = Math.min(1.0F, this.guildProgress + AD_SPEED * delta);
			this.displayGuildPoint += (curGuildPoint - this.displayGuildPoint) * this.guildProgress;
			if (Math.abs(curGuildPoint - this.displayGuildPoint) < lowGold)
				this.displayGuildPoint = curGuildPoint;
			this.guildLabel.setText(StringFormat.groupedShared((int) this.displayGuildPoint));
		}
	}
}
