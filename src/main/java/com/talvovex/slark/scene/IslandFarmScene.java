/*
 * Runs the patrol dialog of one island against the server. create builds the body table and asks
 * for the island's state. The body is then refilled by showStatus, showFarmingState,
 * showFinishedState or refreshState, and each of them clears it first. The setup form shares
 * EncryptedInt counters for the two enhancement levels and the ticket cost with the listeners it
 * builds. The hero choice and the checked duration ride on widget user objects, which startFarm
 * reads back. One asset bag, created on the first getFraction call, holds every icon loaded later
 * and is disposed with the scene.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.IslandUserData;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.AiHeroEntry;
import com.talvovex.slark.dynamic.DynamicData.AiHeroEntry.IslandEnhanceLevelData;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.IslandFarmRobData;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.IslandStateHttp;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.PopupTip;
import com.talvovex.slark.ui.RewardTable;

import java.util.concurrent.TimeUnit;

/**
 * Patrol (farm) dialog of one island. It asks the server for the island's state, then shows the
 * patrol setup (hero, duration, enhancements bought with tickets), the running patrol with its
 * countdown, or the finished patrol with its reward to claim.
 */
public class IslandFarmScene extends PanelScene {

	/**
	 * Level pips of one enhancement: level 0 is none, level n uses the island's (n-1)th enhance
	 * level.
	 */
	static class FarmSlotView extends Table {
		/**
		 * Number of lit pips, 0 when no enhancement is chosen; showLevel clamps it before setting
		 * it together with maxLevel.
		 */
		private int level;
		private int maxLevel;

		/**
		 * Only stores the values; nothing changes on screen until refresh rebuilds the pips.
		 */
		void setLevel(int level, int maxLevel) {
			this.level = level;
			this.maxLevel = maxLevel;
		}

		/**
		 * Rebuilds the pips, one lit per level reached.
		 */
		void refresh() {
			clearChildren();
			// One pip per available level: with maxLevel 3 and level 2, the first two are green
			// and the third dark gray.
			for (int i = 0; i < maxLevel; i++) {
				Label pip = GameContext.uiTheme.createRegularLabel("|");
				pip.setColor(i < level ? Color.GREEN : Color.DARK_GRAY);
				add(pip).spaceLeft(2);
			}
		}
	}

	/**
	 * The island's entry from the dynamic data. Its number goes with each request, and its details
	 * hold the defense and both enhancement level tables.
	 */
	final AiHeroEntry island;
	/**
	 * Key of the island's data in the profile.
	 */
	final String islandId;

	/**
	 * Shared patrol settings: durations, rob counts per duration, win ratios and battle lengths.
	 */
	private final IslandFarmRobData farmConfig;
	/**
	 * Handed to the server callbacks; update advances it each frame and dispose releases it.
	 */
	private final TaskExecutor executor = new TaskExecutor();
	/**
	 * One tip shared by both enhancement info stacks.
	 */
	private final PopupTip tip = new PopupTip();

	/**
	 * Icons of the rewards shown; loaded as they are needed.
	 */
	private ResourceBag assets;
	/**
	 * Holds whichever view is current. It is created in create before the first request, since
	 * every view method clears it.
	 */
	private Table body;

	public IslandFarmScene(AiHeroEntry island) {
		// The panel is 80% of the screen width and 90% of its height.
		super(GameConfig.SCREEN_WIDTH * 0.8f, GameConfig.SCREEN_HEIGHT * 0.9f);
		this.island = island;
		this.islandId = ArrayHelper.buildAdLevelKey(island);
		this.farmConfig = GameContext.dynamicResources.islandFarmRob;
	}

	// ---------------------------------------------------------------
	// Server state
	// ---------------------------------------------------------------

	/**
	 * Asks the server for the island's state; IslandStateCallback then picks the view.
	 */
	final void refreshIsland() {
		// The status message stays until a reply replaces the body.
		showStatus(GameContext.translations.checking_data_dot, false);
		HttpClient.fetchIslandState(island.number, new IslandStateCallback(this, executor));
	}

	/**
	 * A message alone, with a retry button when retry is set.
	 */
	final void showStatus(String message, boolean retry) {
		body.clearChildren();
		body.center();
		body.add(GameContext.uiTheme.createLabelNoWidth(message, Align.center, true)).expandX().fillX();
		if (retry) {
			TextButton retryButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.retry);
			retryButton.addListener(new DisableAndRefreshListener(this, retryButton));
			focusNavigator.addFocusable(retryButton);
			body.row().spaceTop(15);
			body.add(retryButton);
		}
	}

	final void showFarmingState(IslandStateHttp data, long endDate, long now) {
		body.clearChildren();
		body.center();
		CampaignEntry hero = GameContext.dynamicResources.getCampaign(data.hero);
		// Falls back to the raw hero id when the dynamic data has no campaign entry for it.
		body.add(GameContext.uiTheme.createRegularLabel(StringFormat.concatShared(
				hero != null ? hero.name : data.hero, GameContext.translations.space_is_farming)));
		body.row().spaceTop(10);
		CountdownLabel countdown = new CountdownLabel(null);
		// Remaining time is cut to whole seconds: an end 90,500 ms after now gives 90 seconds.
		countdown.setRemainingSeconds(TimeUnit.MILLISECONDS.toSeconds(endDate - now));
		// The state is read again once the patrol is over.
		countdown.setOnFinish(new RefreshIslandRunnable(this));
		body.add(countdown);
		// The expected reward is shown only when the server sent one.
		if (data.remain_reward != null) {
			body.row().spaceTop(15);
			body.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.you_will_have));
			body.row().spaceTop(5);
			body.add(createRewardTable(new Reward(data.remain_reward)));
		}
	}

	final void showFinishedState(IslandStateHttp data) {
		body.clearChildren();
		body.center();
		Reward reward = new Reward(data.remain_reward);
		body.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.done_farm));
		body.row().spaceTop(10);
		body.add(createRewardTable(reward));
		TextButton claimButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.claim_reward);
		// The claim listener receives the reply, the reward built from it and the island's profile
		// data.
		claimButton.addListener(new ClaimRewardListener(this, claimButton, data, reward,
				GameContext.profile.getIslandUserData(islandId)));
		focusNavigator.addFocusable(claimButton);
		body.row().spaceTop(15);
		body.add(claimButton);
	}

	/**
	 * After a claim the patrol's hero is free again.
	 */
	final void updateIslandState(IslandStateHttp state, boolean claimed) {
		// Removing the hero from heroAtIslandMap lets refreshState preselect it again, since it
		// skips heroes found in that map.
		if (state.hero != null) {
			GameContext.profile.heroAtIslandMap.remove(state.hero);
		}
		// The toast and the claim event follow only a claim, not a plain state update.
		if (claimed) {
			UiHelper.showAutoToast(GameContext.translations.you_have_claimed_this_reward);
			AnalyticsEvents.logFarmClaimDone();
		}
	}

	/**
	 * Builds a horizontal reward table. Its icons go into the scene's shared bag, so it needs
	 * getFraction's first call to have created that bag; the icons stay loaded until dispose.
	 */
	private RewardTable createRewardTable(Reward reward) {
		// Collects the icon files of every equipment, unit and hero in the reward; a null list is
		// skipped.
		ResourceGroup group = new ResourceGroup();
		DynamicData data = GameContext.dynamicResources;
		if (reward.equipments != null) {
			for (String lid : reward.equipments) {
				ResourceCollector.addItemFileAsset(group, data.getEquipment(lid));
			}
		}
		if (reward.units != null) {
			for (String lid : reward.units) {
				ResourceCollector.addUnitCardFile(group, data.getAttackDefend(lid));
			}
		}
		if (reward.heroes != null) {
			for (String lid : reward.heroes) {
				ResourceCollector.addCardAssetsBasic(group, data.getCampaign(lid));
			}
		}
		// Blocks until the icons are loaded, because the table reads them at once.
		GameContext.assetLoader.loadGroup(assets, group);
		assets.finishLoading();
		return new RewardTable(assets, reward, focusNavigator).populate(RewardTable.RewardLayout.Horizontal);
	}

	// ---------------------------------------------------------------
	// Patrol setup
	// ---------------------------------------------------------------

	/**
	 * No patrol runs on the island: the setup form, with the last choices preselected.
	 */
	final void refreshState() {
		// This island's profile data supplies the last hero, duration and enhancement levels;
		// updateFarmInfo and startFarm write to it again.
		IslandUserData userData = GameContext.profile.getIslandUserData(islandId);
		body.clearChildren();
		body.top();

		Table form = GameContext.uiTheme.createTable().top();
		// The form scrolls, while the start button sits below it outside the scroll pane.
		ScrollPane scrollPane = GameContext.uiTheme.createScrollPane(true, form);

		// Hero
		TextButton nameButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.tap_to_choose_hero);
		Label titleLabel = GameContext.uiTheme.createRegularLabel(null);
		Label descLabel = GameContext.uiTheme.createRegularLabel(null);
		Container<Actor> heroContainer = new Container<Actor>().size(72);
		TextButton startButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.start_farm2);
		// Start stays disabled until selectHero finds a hero.
		startButton.setDisabled(true);
		nameButton.addListener(new HeroNameClickListener(this, nameButton, titleLabel, descLabel, heroContainer, startButton));
		focusNavigator.addFocusable(nameButton);

		Table heroTable = GameContext.uiTheme.createTable();
		heroTable.add(heroContainer);
		heroTable.add(nameButton).spaceLeft(10);
		heroTable.add(titleLabel).spaceLeft(10);
		heroTable.add(descLabel).spaceLeft(10);
		form.add(heroTable).expandX();
		form.row().spaceTop(15);

		// Enhancements
		EncryptedInt productivity = new EncryptedInt(userData.lastProductivityLevelIndex);
		EncryptedInt invisibility = new EncryptedInt(userData.lastInvisibilityLevelIndex);
		// Ticket cost shared with the listeners; updateFarmInfo sets it.
		EncryptedInt cost = new EncryptedInt(0);
		LabeledActor costLabel = GameContext.uiTheme.whiteLabelForNumber(0);
		costLabel.getActor().addListener(new TicketsClickListener(this));

		FarmSlotView slotA = new FarmSlotView();
		Label labelA = GameContext.uiTheme.createRegularLabel(null);
		Group groupA = new Group();
		Button plusA = GameContext.uiTheme.createPrimarySmallButton("+");
		Button minusA = GameContext.uiTheme.createPrimarySmallButton("-");
		FarmSlotView slotB = new FarmSlotView();
		Label labelB = GameContext.uiTheme.createRegularLabel(null);
		Group groupB = new Group();
		Button plusB = GameContext.uiTheme.createPrimarySmallButton("+");
		Button minusB = GameContext.uiTheme.createPrimarySmallButton("-");

		// Durations
		Table durationTable = GameContext.uiTheme.createTable();
		ButtonGroup<Button> durationGroup = new ButtonGroup<Button>();
		Label timeLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.choose_farm_durtion);
		Label rewardLabel = GameContext.uiTheme.createRegularLabel(
				GameContext.translations.reward_each_x_win(farmConfig.x_for_reward_each_x_win));
		form.add(timeLabel);
		form.row().spaceTop(5);
		// Index of the saved duration. It stays 0 when none matches, and with repeated durations
		// the last match wins.
		int selected = 0;
		for (int i = 0; i < farmConfig.farm_durations.length; i++) {
			int duration = farmConfig.farm_durations[i];
			if (duration == userData.lastDuration) {
				selected = i;
			}
			Button option = GameContext.uiTheme.createToggleTextButton(
					StringFormat.concatShared(TimeUnit.SECONDS.toHours(duration), "h"), false);
			// The duration in seconds rides on the option, and getSelectedDuration reads it back.
			option.setUserObject(duration);
			// The listener comes first: the group checks its first option as it is added, and that
			// fills the slots and the cost.
			option.addListener(new FarmDurationChangeListener(this, durationTable, i, timeLabel, rewardLabel, i,
					duration, productivity, slotA, labelA, groupA, plusA, minusA, invisibility, slotB, labelB,
					groupB, plusB, minusB, cost, costLabel));
			durationGroup.add(option);
			focusNavigator.addFocusable(option);

			Table row = GameContext.uiTheme.createTable();
			// The row index as user object lets updateDurationTable match rows to the chosen
			// option.
			row.setUserObject(i);
			row.add(option).width(100);
			row.add(GameContext.uiTheme.createRegularLabel(GameContext.translations
					.you_will_have_x_times_to_rob_btmp(farmConfig.robs_each_farm[i]))).spaceLeft(10).expandX().left();
			row.addListener(new CheckOnClickListener(this, option));
			durationTable.add(row).expandX().fill();
			durationTable.row().spaceTop(5);
		}
		form.add(durationTable).expandX().fill();
		form.row().spaceTop(5);
		form.add(rewardLabel);
		form.row().spaceTop(15);

		form.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.enhancements));
		form.row().spaceTop(5);
		form.add(buildSlotRow(GameContext.translations.productivity, true, slotA, labelA, groupA, plusA, minusA)).expandX().fill();
		form.row().spaceTop(5);
		form.add(buildSlotRow(GameContext.translations.invisibility, false, slotB, labelB, groupB, plusB, minusB)).expandX().fill();
		form.row().spaceTop(10);

		Table costTable = GameContext.uiTheme.createTable();
		costTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.cost_colon_space));
		costTable.add(costLabel);
		form.add(costTable);

		plusA.addListener(new DecreaseDurationListener(this, productivity, durationGroup, slotA, labelA, groupA,
				plusA, minusA, invisibility, cost, costLabel));
		minusA.addListener(new IncreaseDurationListener(this, productivity, durationGroup, slotA, labelA, groupA,
				plusA, minusA, invisibility, cost, costLabel));
		plusB.addListener(new IslandOptionListener(this, invisibility, durationGroup, slotB, labelB, groupB,
				plusB, minusB, productivity, cost, costLabel));
		minusB.addListener(new RobTabChangeListener(this, invisibility, durationGroup, slotB, labelB, groupB,
				plusB, minusB, productivity, cost, costLabel));
		focusNavigator.addFocusable(plusA);
		focusNavigator.addFocusable(minusA);
		focusNavigator.addFocusable(plusB);
		focusNavigator.addFocusable(minusB);

		startButton.addListener(new StartFarmClickListener(this, scrollPane, startButton, nameButton, titleLabel,
				descLabel, durationGroup, timeLabel, rewardLabel, productivity, invisibility, cost, costLabel));
		focusNavigator.addFocusable(startButton);

		body.add(scrollPane).expand().fill();
		body.row().spaceTop(10);
		body.add(startButton);

		// The last hero is preselected only while it is not out on another patrol.
		if (userData.lastHero != null && !GameContext.profile.heroAtIslandMap.containsKey(userData.lastHero)) {
			selectHero(userData.lastHero, nameButton, titleLabel, descLabel, heroContainer, startButton);
		}
		// Checking the last chosen option fires its listener, which fills both slots and the cost.
		durationGroup.getButtons().get(selected).setChecked(true);
		updateDurationTable(durationTable, selected);
		// Queued on the stage, these runnables run in this order on a later act, after this method
		// has built the whole form.
		stage.addAction(Actions.sequence(Actions.run(new FarmSlotRunnable(this, slotA)),
				Actions.run(new FarmSlotRunnable(this, slotB)),
				Actions.run(new StartFarmRunnable(this, durationGroup, productivity, invisibility, cost, costLabel))));
	}

	/**
	 * Builds one enhancement row: the info title, minus, the pips, plus, then the group holding
	 * the level label. The group's visibility, set by showLevel, hides the label at level 0.
	 */
	private Table buildSlotRow(String title, boolean productivity, FarmSlotView slot, Label label, Group group,
			Button plus, Button minus) {
		Stack infoStack = new Stack();
		Label titleLabel = GameContext.uiTheme.createRegularLabel(title);
		infoStack.add(titleLabel);
		// Each title gets the info listener of its kind, and both share the one tip.
		if (productivity) {
			infoStack.addListener(new ProductivityInfoClickListener(this, tip, infoStack));
		} else {
			infoStack.addListener(new InvisibilityInfoClickListener(this, tip, infoStack));
		}
		group.addActor(label);

		Table row = GameContext.uiTheme.createTable();
		row.add(infoStack).width(150).left();
		row.add(minus).spaceLeft(10);
		row.add(slot).spaceLeft(5);
		row.add(plus).spaceLeft(5);
		row.add(group).spaceLeft(10).expandX().left();
		return row;
	}

	/**
	 * The hero id chosen, or null to leave the choice empty.
	 */
	final void selectHero(String heroId, TextButton nameButton, Label titleLabel, Label descLabel,
			Container container, TextButton startButton) {
		// An id with no campaign entry is treated like null, so the form resets.
		CampaignEntry hero = heroId != null ? GameContext.dynamicResources.getCampaign(heroId) : null;
		// startFarm reads the chosen hero back from this user object.
		nameButton.setUserObject(hero != null ? heroId : null);
		if (hero == null) {
			nameButton.setText(GameContext.translations.tap_to_choose_hero);
			titleLabel.setText(null);
			descLabel.setText(null);
			container.setActor(null);
			startButton.setDisabled(true);
			return;
		}
		nameButton.setText(hero.name);
		titleLabel.setText(GameContext.translations.defense);
		// The defense shown here uses invisibility level 0, which is the hero's plain power;
		// startFarm shows the boosted value once the patrol is sent.
		descLabel.setText(StringFormat.groupedShared(computeHeroDefense(hero, 0)));
		// The icon goes into the shared bag and is waited for, since the slot reads it at once.
		GameContext.assetLoader.loadPointer(assets, hero.icon);
		assets.finishLoading();
		container.setActor(GameContext.uiTheme.createSlotWithBadge(assets, hero, null));
		startButton.setDisabled(false);
	}

	/**
	 * The duration (in seconds) of the checked option; the first duration when none is checked.
	 */
	final int getSelectedDuration(ButtonGroup group) {
		Button checked = group.getChecked();
		return checked != null ? (Integer) checked.getUserObject() : farmConfig.farm_durations[0];
	}

	/**
	 * Marks the chosen duration row.
	 */
	final void updateDurationTable(Table table, int index) {
		for (Actor row : table.getChildren()) {
			// Each row holds its index as user object, and only the row matching index is white.
			row.setColor(index == (Integer) row.getUserObject() ? Color.WHITE : Color.LIGHT_GRAY);
		}
	}

	/**
	 * Keeps counter within 0..max, taking back the step that left it.
	 */
	private static void clampLevel(EncryptedInt counter, int max, int step) {
		// Taking back the step undoes one press: counter 3, max 3 and step +1 gives 4, then back
		// to 3.
		if (counter.get() < 0 || counter.get() > max) {
			counter.subtract(step);
		}
		// A saved value that is already out of range is not fixed by taking back the step. With
		// counter 7, max 3 and step 0 it stays 7, so here it is clamped to 3.
		if (counter.get() < 0 || counter.get() > max) {
			counter.set(MathUtils.clamp(counter.get(), 0, max));
		}
	}

	private static void showLevel(IslandEnhanceLevelData[] levels, EncryptedInt counter, FarmSlotView slot,
			Label label, Group group, Button plus, Button minus, int step) {
		// Levels run from 0 to levels.length. An island with no levels keeps the counter at 0 and
		// disables both buttons.
		clampLevel(counter, levels.length, step);
		int level = counter.get();
		slot.setLevel(level, levels.length);
		slot.refresh();
		plus.setDisabled(level >= levels.length);
		minus.setDisabled(level <= 0);
		group.setVisible(level > 0);
		if (level > 0) {
			// Level n reads entry n-1. With percent 0.15 and 3 tickets per hour, the label shows
			// "+15% (3", then the per-hour text and ")".
			IslandEnhanceLevelData data = levels[level - 1];
			label.setText(StringFormat.concatShared("+", MathUtils.round(data.percent * 100), "% (",
					data.ticket_per_hour, GameContext.translations.per_hour, ")"));
		}
	}

	/**
	 * Productivity: more reward from the patrol.
	 */
	final void updateSlot(int duration, EncryptedInt counter, FarmSlotView slot, Label label, Group group,
			Button plus, Button minus, int step) {
		showLevel(island.details.productivity_enhance_levels, counter, slot, label, group, plus, minus, step);
	}

	/**
	 * Invisibility: a higher defense against robbers.
	 */
	final void updateSecondarySlot(int duration, EncryptedInt counter, FarmSlotView slot, Label label,
			Group group, Button plus, Button minus, int step) {
		showLevel(island.details.invisibility_enhance_levels, counter, slot, label, group, plus, minus, step);
	}

	/**
	 * Level 0, or a level beyond the table, costs nothing.
	 */
	private static int ticketsPerHour(IslandEnhanceLevelData[] levels, int level) {
		return level > 0 && level <= levels.length ? levels[level - 1].ticket_per_hour : 0;
	}

	/**
	 * Works out the tickets both enhancements cost over the duration (whole hours, rounded up),
	 * and remembers the levels as the island's last choice.
	 */
	final void updateFarmInfo(int duration, EncryptedInt productivity, EncryptedInt invisibility,
			EncryptedInt cost, LabeledActor costLabel) {
		// Partial hours count in full: 5400 s gives 2 hours. With 3 and 4 tickets per hour for the
		// two levels, the cost is 7 × 2 = 14.
		int hours = MathUtils.ceil(duration / 3600f);
		int perHour = ticketsPerHour(island.details.productivity_enhance_levels, productivity.get())
				+ ticketsPerHour(island.details.invisibility_enhance_levels, invisibility.get());
		cost.set(perHour * hours);
		costLabel.getLabel().setText(StringFormat.groupedShared(cost.get()));

		// The levels are written to the profile object so the next refreshState starts from them.
		IslandUserData userData = GameContext.profile.getIslandUserData(islandId);
		userData.lastProductivityLevelIndex = productivity.get();
		userData.lastInvisibilityLevelIndex = invisibility.get();
	}

	/**
	 * The hero's power with the invisibility bonus, the number robbers are matched against.
	 */
	private int computeHeroDefense(CampaignEntry hero, int invisibilityLevel) {
		// Power of the hero alone, with no equipment or units.
		int power = DeviceSpeed.computeTeamPower(new CampaignEntry[]{hero}, GameContext.profile.upgradeData,
				new Equipment[0], new AttackDefendEntry[0]);
		IslandEnhanceLevelData[] levels = island.details.invisibility_enhance_levels;
		// Level 2 with percent 0.2 turns power 1000 into 1200; level 0, or a level out of range,
		// adds nothing.
		float bonus = invisibilityLevel > 0 && invisibilityLevel <= levels.length ? levels[invisibilityLevel - 1].percent : 0;
		return MathUtils.round(power * (1 + bonus));
	}

	/**
	 * Sends the patrol. The rounds fought during it, and how many of them are won against the
	 * island's defense, are drawn here from the patrol settings.
	 */
	final void startFarm(TextButton nameButton, Label titleLabel, Label descLabel, ButtonGroup durationGroup,
			Label timeLabel, Actor rewardActor, EncryptedInt productivity, EncryptedInt invisibility,
			EncryptedInt cost, LabeledActor costLabel, TextButton startButton) {
		String heroId = (String) nameButton.getUserObject();
		CampaignEntry hero = heroId != null ? GameContext.dynamicResources.getCampaign(heroId) : null;
		// Tickets are taken only when the server accepts; here they are only checked.
		if (hero == null || !ResourceConsumer.tryConsumeResources(0, 0, cost.get(), 0)) {
			// With no hero or too few tickets, the start button is enabled again and nothing is
			// sent.
			startButton.setDisabled(false);
			return;
		}
		// The duration and reward indices come from the user objects of timeLabel and rewardActor.
		int durationIndex = (Integer) timeLabel.getUserObject();
		int rewardIndex = (Integer) rewardActor.getUserObject();
		int duration = getSelectedDuration(durationGroup);
		// The server gets minutes: 3600 s becomes 60.
		int durationMinutes = (int) TimeUnit.SECONDS.toMinutes(duration);
		int defense = computeHeroDefense(hero, invisibility.get());

		// The win chance follows a curve of the patrol's defense against the island's defense,
		// then is kept within the configured minimum and maximum.
		float winChance = ArrayHelper.computeCurveValue(defense, island.details.defense,
				farmConfig.win_ratio_when_balance, farmConfig.different_win_ratio);
		winChance = MathUtils.clamp(winChance, farmConfig.min_win_percent, farmConfig.max_win_percent);
		int totalBattles = 0;
		int winCount = 0;
		// Battles run back to back, each lasting a random time within the battle duration range,
		// and one counts only if it ends within the patrol. A 3600 s patrol with battles of 600 to
		// 900 s gets 4 to 6 battles.
		for (int elapsed = MathUtils.random(farmConfig.min_battle_duration, farmConfig.max_battle_duration);
				elapsed <= duration;
				elapsed += MathUtils.random(farmConfig.min_battle_duration, farmConfig.max_battle_duration)) {
			totalBattles++;
			// Each battle is won with probability winChance.
			if (MathUtils.randomBoolean(winChance)) {
				winCount++;
			}
		}

		// The hero is remembered before the reply, so the next form preselects it.
		GameContext.profile.getIslandUserData(islandId).lastHero = heroId;
		// The hero can no longer be changed while the request is out.
		nameButton.setDisabled(true);
		descLabel.setText(StringFormat.groupedShared(defense));
		// The request carries the island number, hero, defense, minutes and both levels.
		// StartFarmRequest also gets the cost, the rob counts for the chosen indices and the drawn
		// battle counts.
		HttpClient.startFarm(island.number, heroId, defense, durationMinutes, productivity.get(), invisibility.get(),
				new StartFarmRequest(this, executor, cost, cost, heroId, durationMinutes, defense,
						farmConfig.robs_each_farm[rewardIndex], farmConfig.max_normal_robs_each_farm[durationIndex],
						totalBattles, winCount, startButton));
	}

	// ---------------------------------------------------------------
	// Scene
	// ---------------------------------------------------------------

	@Override
	public void create() {
		super.create();
		panel.moveBy(0, -45f);
		// The body must exist before refreshIsland, which shows the checking message in it.
		body = GameContext.uiTheme.createTable();
		panel.add(body).expand().fill();
		showCenteredTitle(island.name, 0, 30);
		refreshIsland();
	}

	@Override
	public void dispose() {
		super.dispose();
		// Releases every icon loaded for rewards and heroes.
		assets.dispose();
		executor.dispose();
	}

	@Override
	public float getFraction(boolean firstTime) {
		if (firstTime) {
			// Starts empty; reward and hero icons are added when they are shown.
			assets = GameContext.assetLoader.loadGroupInNewBag(new ResourceGroup());
		}
		// The bag's load progress is reported as the scene's loading fraction.
		assets.update();
		return assets.getLoadProgress();
	}

	@Override
	public void update(float delta) {
		// The executor handed to the server callbacks advances before the scene's own update each
		// frame.
		executor.update(delta);
		super.update(delta);
	}

	@Override
	public void onShow() {
		super.onShow();
		// The ad is cancelled and the screen logged each time the dialog is shown.
		AdManager.cancelAd();
		AnalyticsEvents.logScreen("IFR_FARM_SCENE");
	}
}
