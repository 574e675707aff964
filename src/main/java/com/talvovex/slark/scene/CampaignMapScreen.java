/*
 * Builds a scrolling campaign map screen and keeps it updated. getFraction(true) starts loading
 * the chapter asset bag used as `assets`. create then fills the animation maps, builds a layered
 * Stack inside mapPane and adds the chapter arrows, chapter label, suggest button, map chooser and
 * clouds. Boss places, islands and levels read profile data and server time to choose a look and a
 * lock state; some boss places finish later through HttpClient callbacks run by `executor`. update
 * ticks that executor and keeps the sky pane in step with the map pane. `focusX` and
 * `currentChapter` are set while levels are built and read by initScroll.
 */
package com.talvovex.slark.scene;

import static com.badlogic.gdx.math.Interpolation.pow2In;
import static com.badlogic.gdx.math.Interpolation.pow2Out;
import static com.badlogic.gdx.math.Interpolation.pow3In;
import static com.badlogic.gdx.math.Interpolation.pow3Out;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.s.actions.ActionFactory;
import com.talvovex.jarvis.s.widgets.AnimatedImage;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.jarvis.s.widgets.ProgressBar;
import com.talvovex.jarvis.utils.TextureRegionUtils;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.Tutorials;
import com.talvovex.slark.common.model.BossPlaceUserData;
import com.talvovex.slark.common.model.CampaignLevelUserData;
import com.talvovex.slark.common.model.IslandUserData;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData.AiHeroEntry;
import com.talvovex.slark.dynamic.DynamicData.BossLevel;
import com.talvovex.slark.dynamic.DynamicData.BossLevelDetails;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry.BossPlace;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry.CampaignLevelButton;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry.CampaignLevelButton.ButtonState;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry.CampaignLevelPosition;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry.MapDecoration;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry.WorldPosition;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevel;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevelDetails;
import com.talvovex.slark.dynamic.DynamicData.CampaignMapEntry;
import com.talvovex.slark.dynamic.DynamicData.RewardInTimeData;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.LevelDropUtils;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.dialog.AnimatedScreen;
import com.talvovex.slark.ui.FocusPopup;
import com.talvovex.slark.ui.RewardTable;
import com.talvovex.slark.ui.SkeletonWidget;
import com.talvovex.slark.ui.UiTheme;
import com.esotericsoftware.spine.SkeletonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Chapters, when present, are pages reached through arrows and flings; without them the map
 * scrolls freely.
 */
public class CampaignMapScreen extends AnimatedScreen {
	private static final int MAX_NODES = 100;
	/**
	 * Duration of each half of the pointer's alpha pulse and the suggest button's bounce;
	 * ChapterSlot uses 1.2 times this for each nudge.
	 */
	private static final float HALF_SECOND = 0.5f;
	/**
	 * Read from GameConfig once, when the class loads; it decides whether the debug lists are
	 * created and whether buildDebugOverlay runs.
	 */
	private static final boolean debugEnabled = GameConfig.ENABLE_DEBUG_MODE;

	/**
	 * Chapter-specific bag created by getFraction(true) and released in dispose; loadAnimations,
	 * create and ChapterSlot.setup read from it, while common assets come from `resources`.
	 */
	private ResourceBag assets;
	/**
	 * Holds the whole layered map; update copies its horizontal scroll percent to backgroundPane
	 * each frame.
	 */
	ScrollPane mapPane;
	private Button prevChapterButton, nextChapterButton;
	private Label debugCoordLabel;
	private ProgressBar.Style progressStyle;
	private Drawable bonusIcon;

	private Label chapterLabel;
	/**
	 * Set only to the play button of the level with id "cl002", and only the first time that level
	 * is built.
	 */
	private Actor firstLevelActor;
	/**
	 * Created in createLevelGroup for each highlighted level, so the last highlighted level in
	 * list order keeps it; buildLevelMap adds it after all levels so it draws above them.
	 */
	private Image highlightImage = null;
	private ParticleEffectActor highlightEffect = null;

	/**
	 * Ticked in update and released in dispose; HttpClient requests from this screen's boss places
	 * run their callbacks through it.
	 */
	final TaskExecutor executor = new TaskExecutor();

	final Vector2 tmpVector = new Vector2();

	/**
	 * One listener shared by every playable level button; each button carries its level id as its
	 * user object.
	 */
	private final ClickListener levelClickListener = new UnlockClickListener(
			this);
	/**
	 * Id of a level, island or boss place to focus on open; null makes the map highlight playable,
	 * unwon main-flow levels instead.
	 */
	private final String focusLevelId;
	final BossPartyEntry mapData;

	/**
	 * All six maps are keyed by the button names in mapData.levelButtons and filled by
	 * loadAnimations; altAnimations has an entry only for buttons that define a decor state.
	 */
	private HashMap<String, Animation> altAnimations, baseAnimations,
			upAnimations, downAnimations, completedUpAnimations,
			completedDownAnimations;
	/**
	 * Keyed by boss place id; a slot exists only for places that still had a boss level when
	 * buildLevelMap ran.
	 */
	HashMap<String, ChapterSlot> chapterSlots;
	/**
	 * Keyed by level id, so updateLevelVisibility can show the levels of one chapter and hide the
	 * rest.
	 */
	private HashMap<String, Group> levelGroups;
	private ArrayList<Actor> islandActors, bossActors;

	/**
	 * Taken from mapData.worlds; null switches off paging, the arrows and the chapter label.
	 */
	private WorldPosition[] chapters;
	/**
	 * One-based chapter index; starts at 1 and may be replaced by the chapter of a highlighted
	 * level during buildLevelMap.
	 */
	int currentChapter;
	/**
	 * -1 means nothing has claimed the focus yet; a focused island or boss place stores its x
	 * here, which stops createLevelGroup from highlighting levels, and initScroll turns a
	 * remaining -1 into 0.
	 */
	private float focusX;

	// *** For debugging purpose ***

	ArrayList<Group> debugGroups; // Invisible, only used for debugging
	/**
	 * The debug group currently placed on the stage; update shows it only while right Alt is held.
	 */
	Group debugSelected;

	public CampaignMapScreen(BossPartyEntry mapData) {
		this(mapData, null);
	}

	public CampaignMapScreen(BossPartyEntry mapData, String campaignMoveTo) {
		this.focusLevelId = campaignMoveTo;

		this.mapData = mapData;

		altAnimations = new HashMap<String, Animation>();
		baseAnimations = new HashMap<String, Animation>();
		upAnimations = new HashMap<String, Animation>();
		downAnimations = new HashMap<String, Animation>();
		completedUpAnimations = new HashMap<String, Animation>();
		completedDownAnimations = new HashMap<String, Animation>();
		chapterSlots = new HashMap<String, ChapterSlot>();
		levelGroups = new HashMap<String, Group>();
		islandActors = new ArrayList<Actor>();
		bossActors = new ArrayList<Actor>();

		chapters = mapData.worlds;
		currentChapter = 1;
		focusX = -1;

		if (debugEnabled) {
			debugGroups = new ArrayList<Group>();
			debugSelected = null;
		}
	}

	/**
	 * Picks sprites by index, so frames {0, 2, 4} with time 0.6 give three frames of 0.2 s each; a
	 * looping state repeats, any other plays once.
	 */
	private Animation createAnimation(TextureRegion[] sprites,
			ButtonState details) {

		int[] frames = details.frames;
		TextureRegion[] animationSprites = new TextureRegion[frames.length];

		int size = frames.length;
		for (int i = 0; i < size; i++)
			animationSprites[i] = sprites[frames[i]];

		Animation animation = new Animation(details.time / frames.length,
				animationSprites);
		animation
				.setPlayMode(details.loop ? Animation.PlayMode.LOOP : Animation.PlayMode.NORMAL);
		return animation;
	}

	/**
	 * Builds a zero-sized group at the island's map position, so the place coordinates act as the
	 * button's anchor point.
	 */
	private Actor createIslandActor(AiHeroEntry island,
			CampaignLevelPosition place) {
		Group actor = new Group();
		actor.setSize(0, 0);

		CampaignLevelButton buttonDef = mapData.levelButtons
				.get(place.button);

		LevelButton playButton = new LevelButton(buttonDef.centerX,
				buttonDef.centerY, baseAnimations.get(place.button),
				upAnimations.get(place.button),
				downAnimations.get(place.button));

		// The negative offsets computed by LevelButton move the sprite so its chosen center point
		// lands on the group origin.
		playButton.setPosition(playButton.offsetX, playButton.offsetY);
		actor.setPosition(place.x, place.y);

		actor.addActor(playButton);

		// The prerequisite-win lock applies to islands only when UNLOCK_ALL_ISLANDS is clear.
		if (!GameConfig.UNLOCK_ALL_ISLANDS && place.winLevelToUnlock != null) {
			playButton.setUnlocked(GameContext.profile.getCampaignUserData(
					place.winLevelToUnlock).win);
		}

		Image farmBonus = null;

		// The farm bonus icon appears only when server time is known and is past the island's
		// nextFarmDoneTime; without server time no icon is added.
		if (HttpClient.hasServerTime()) {
			Long now = HttpClient.serverTime;

			String key = ArrayHelper.buildAdLevelKey(island);
			IslandUserData userData = GameContext.profile
					.getIslandUserData(key);

			if (userData.nextFarmDoneTime != null && now != null
					&& now > userData.nextFarmDoneTime) {

				farmBonus = new Image(bonusIcon);
				// Places the icon toward the button's right and lower part: a 140×100 button at
				// (-70, -50) puts the icon at (30, -25).
				farmBonus.setPosition(
						playButton.getX() + playButton.getWidth()
								/ 1.4f, playButton.getY()
								+ playButton.getHeight() / 4);
				actor.addActor(farmBonus);
			}
		}

		// A fresh flag for each island, passed to its click listener together with the button, the
		// bonus icon (possibly null) and the island.
		AtomicBoolean pressed = new AtomicBoolean(false);
		playButton.addListener(new IslandRobClickListener(this,
				playButton, pressed, place, farmBonus, island));

		focusNavigator.addFocusable(playButton);

		boolean isFocused = focusLevelId != null
				&& focusLevelId.equals(island.lid);

		// A focused island stores its x in focusX, which stops later levels from taking the
		// highlight, and gets a FocusPopup.
		if (isFocused) {
			focusX = place.x;
			new FocusPopup(stage, playButton, false)
					.setScrollToActor(false);
		}

		return actor;
	}

	/**
	 * Builds one level's group and also writes to the profile: it may unlock the level and it
	 * updates campaignLastUnlockedLevel and campaignFirstLockedLevel, which the suggest button and
	 * onShow read later.
	 */
	private Group createLevelGroup(final CampaignLevel level,
			final CampaignLevelPosition place) {

		Profile profile = GameContext.profile;
		CampaignLevelUserData userData = profile
				.getCampaignUserData(level.lid);

		// Unlocking only moves one way: a level already unlocked stays unlocked, a locked one
		// opens when its prerequisite is won or when it has none.
		if (!userData.unlocked) {
			if (place.winLevelToUnlock != null)
				userData.unlocked = profile.getCampaignUserData(
						place.winLevelToUnlock).win;
			else {
				userData.unlocked = true;
			}
		}

		// Levels are built in list order, so the last unlocked main-flow level wins the first
		// field and the earliest locked one fills the second, which buildLevelMap clears
		// beforehand.
		if (level.inMainFlow) {
			if (userData.unlocked)
				profile.campaignLastUnlockedLevel = level.lid;
			else if (profile.campaignFirstLockedLevel == null)
				profile.campaignFirstLockedLevel = level.lid;
		}

		Group levelGroup = new Group();
		levelGroup.setSize(0, 0);

		CampaignLevelButton buttonDef = mapData.levelButtons
				.get(place.button);

		// A won level uses the passed and passedPressed animations in place of the unlocked and
		// pressed ones.
		LevelButton playButton = new LevelButton(
				buttonDef.centerX,
				buttonDef.centerY,
				baseAnimations.get(place.button),
				userData.win ? completedUpAnimations
						.get(place.button) : upAnimations.get(place.button),
				userData.win ? completedDownAnimations
						.get(place.button) : downAnimations.get(place.button));

		playButton.setPosition(playButton.offsetX,
				playButton.offsetY);
		levelGroup.addActor(playButton);

		CampaignLevelDetails details = level.getDetails();

		// Check open dates
		int openDayOfWeek = details.dayOfWeekToOpen;
		boolean canOpen = true;

		// A negative day means the level is open every day; otherwise it opens only when server
		// time is known and the local day matches, so without server time it stays closed.
		if (openDayOfWeek >= 0) {
			canOpen = false;

			if (HttpClient.hasServerTime()) {
				long now = HttpClient.serverTime;
				long localTime = DailyTimeUtil
						.applyTimezoneOffset(now);

				if (DailyTimeUtil.dayOfWeek(localTime) == openDayOfWeek) {
					canOpen = true;
				}
			}
		}

		// Check unlocked status
		if ((userData.unlocked || GameConfig.UNLOCK_ALL_CAMPAIGN_LEVELS) && canOpen) {
			// Only levels that define missions get a progress bar; its fill is the share of
			// missions the profile has completed.
			if (details.missions.length > 0) {
				int size = LevelDropUtils.getLevelMissions(details,
						level.lid).size();
				float completion = userData.completedMissions.size() * 1.0f
						/ size;

				// Show progress bar like completed
				if (completion < 1.0f && completion > 0.84f)
					completion = 0.84f;

				// Build progress bar
				ProgressBar bar = new ProgressBar(progressStyle, completion);
				bar.setTouchable(Touchable.disabled);
				// Centers the bar horizontally on the anchor, slightly below it.
				bar.setPosition(-bar.getWidth() / 2, -5);
				levelGroup.addActor(bar);
			}
		} else {
			// Reached when the level is still locked, or when it is unlocked but closed on this
			// day.
			playButton.setUnlocked(false);
		}

		Label nameLabel = GameContext.uiTheme
				.createAltDefaultLabel(level.name);
		nameLabel.setTouchable(Touchable.disabled);
		nameLabel.setColor(UiTheme.lightColor);

		// Centers the name horizontally, 20 units above the anchor.
		nameLabel.setPosition(-nameLabel.getWidth() / 2, 20);
		levelGroup.addActor(nameLabel);

		// Wins to levels
		if (GameConfig.ENABLE_METRICS) {
			Label wLabel = GameContext.uiTheme
					.createAltDefaultLabel(StringFormat
							.buildShared("W: ", userData.wins));

			wLabel.setColor(UiTheme.lightColor);
			levelGroup.addActor(wLabel);

			ActorLayouts.alignCenterXBottom(wLabel,
					levelGroup, -25);
		}

		// Highlight logic

		boolean highlightLevel = false, highlightRed = false;

		// A level can take the highlight only if it is in the main flow, unlocked and open today.
		boolean levelPlayableByDays = level.inMainFlow
				&& userData.unlocked && canOpen;

		boolean candidateForHighlight = levelPlayableByDays
				&& !userData.win;

		// While focusX is -1, the level matching focusLevelId is highlighted; with no focus id,
		// every playable unwon level is highlighted, so currentChapter ends at the chapter of the
		// last one in list order.
		if (focusX == -1
				&& ((focusLevelId != null && focusLevelId.equals(level.lid)) || (focusLevelId == null && candidateForHighlight))) {

			// The red tint is chosen when the button definition has a positive nameDy.
			highlightRed = buttonDef.nameDy > 0;
			currentChapter = parseChapterNumber(level.lid);
			highlightLevel = true;

		} else if (focusLevelId == null) {

			// Check daily bonus
			if (details.winRewardOncePerDay != null) {
				RewardInTimeData winDaily = details.winRewardOncePerDay;

				if (HttpClient.hasServerTime()) {
					long localTime = DailyTimeUtil
							.applyTimezoneOffset(HttpClient.serverTime);

					if (winDaily.openDaysOfWeek != null
							&& winDaily.openDaysOfWeek[DailyTimeUtil
									.dayOfWeek(localTime)]) {

						boolean receivedToday = DailyTimeUtil
								.isSameDay(
										userData.lastProcessWinRewardOncePerDayTime,
										localTime);

						if (!receivedToday) {
							highlightLevel = true;
							highlightRed = true;
						}
					}
				}
			}
		}

		// If a level is highlighted, create the pointer image and its particle effect
		if (mapData.needLevelPointer && highlightLevel) {
			highlightImage = new Image(resources.getResourceAs(
					GameContext.gameAssets.campaignLevelPointer, TextureRegion.class));

			highlightEffect = new ParticleEffectActor(resources
					.getResourceAs(GameContext.gameAssets.campaignEffect,
							ParticleEffectPool.class).obtain());

			if (highlightRed) {
				highlightImage.setColor(1, 0, 0, 1);
			} else {
				highlightImage.setColor(0, 1, 1, 1);
			}

			highlightImage.setOrigin(Align.bottom);
			highlightImage.setTouchable(Touchable.disabled);

			// Pulses the pointer between half and full opacity, half a second each way, for as
			// long as the image exists.
			highlightImage.addAction(forever(sequence(
					alpha(0.5f, HALF_SECOND),
					alpha(1f, HALF_SECOND))));

			highlightImage.setPosition(
					place.x - highlightImage.getWidth() / 2,
					place.y + 50
					);

			highlightEffect.setPosition(place.x, place.y + 50);
			highlightImage.setVisible(false);
		}

		levelGroup.setPosition(place.x, place.y);

		// Levels closed by weekday still get the shared listener and a focus slot, even though
		// their button shows the locked animation.
		if (playButton.isUnlocked() || (openDayOfWeek >= 0 && !canOpen)) {
			playButton.setUserObject(level.lid);
			playButton.addListener(levelClickListener);
			focusNavigator.addFocusable(playButton);

			// A highlighted playable level also takes the keyboard or controller focus.
			if (highlightLevel) {
				focusNavigator.focusActor(playButton);
			}
		}

		if (firstLevelActor == null) {
			if (level.lid.equals("cl002")) {
				firstLevelActor = playButton;
			}
		}

		return levelGroup;
	}

	/**
	 * Find the first level that is not completed yet or must be played infinitely
	 */
	private static BossLevel findBossLevel(BossPlace place) {
		BossPlaceUserData userData = GameContext.profile
				.getBossPlaceUserData(place.lid);

		int size = place.levels.length;
		for (int i = 0; i < size; i++) {
			String levelId = place.levels[i];
			// With levels {a, b, c} and only a completed, b is returned; with all three completed,
			// c is returned only when loopLastLevel is set, otherwise the method falls through to
			// null.
			if (!userData.completedLevels.contains(levelId)
					|| (i == (size - 1) && place.loopLastLevel)) {

				return GameContext.dynamicResources
						.getBossLevel(levelId);
			}
		}

		return null;
	}

	/**
	 * Chooses how to build a boss place: a place with an HTTP case asks the server unless its flag
	 * is stored as false; a map with open days waits for server time; otherwise it is built at
	 * once. A place with no boss level left is drawn as completed.
	 */
	private void addBossPlace(Group container, BossPlace place) {
		BossLevel bossLevel = findBossLevel(place);

		boolean isFocused = false;

		// focusX is set before any asynchronous path, so levels built after this place are not
		// highlighted even if the place itself appears later.
		if (focusLevelId != null && focusLevelId.equals(place.lid)) {
			isFocused = true;
			focusX = place.x;
		}

		// A boss level is available
		if (bossLevel != null) {
			if (place.httpCase != null) {
				// Check flag
				HashMap<String, Boolean> flagByKey = GameContext.CommonState.flagByKey;
				Boolean flag = flagByKey.get(place.lid);

				// A missing flag counts as true, so the request is sent the first time;
				// ServerMessageHandler receives the container, the place, the focus state, the
				// flag map and the boss level.
				if (flag == null || flag == true) {
					HttpClient.send(place.httpCase,
							executor, new ServerMessageHandler(
									this, container, place,
									isFocused, flagByKey, bossLevel));
				} else {
					addPlace(container, place, isFocused);
				}
			} else if (mapData.openDaysOfWeek != null) {
				ServerTimeCallback task = new ConnectCallback(this,
						container, place, bossLevel, isFocused);

				// Uses the cached server time at once when present; otherwise ConnectCallback runs
				// once the executor delivers the server's reply.
				if (HttpClient.hasServerTime()) {
					task.onServerTime(HttpClient.serverTime);
				} else {
					HttpClient.requestServerTime(executor, task);
				}
			} else {
				addBossPlaceWithLevel(container, place, bossLevel,
						isFocused);
			}

		}
		// No boss level left
		else {
			addPlace(container, place, isFocused);
		}
	}

	/**
	 * Builds a boss place that still has a level: the button starts locked and carries the level's
	 * reward table above it; BossPlaceTimerCallback later receives the button and group to change
	 * their state.
	 */
	void addBossPlaceWithLevel(Group container, BossPlace place,
			BossLevel bossLevel, boolean isFocused) {

		BossLevelDetails details = bossLevel.details;

		Group group = new Group();

		CampaignLevelButton buttonDef = mapData.levelButtons
				.get(place.button);

		LevelButton playButton = new LevelButton(buttonDef.centerX,
				buttonDef.centerY, baseAnimations.get(place.button),
				upAnimations.get(place.button),
				downAnimations.get(place.button));
		playButton.setPosition(playButton.offsetX, playButton.offsetY);
		// Locked
		playButton.setUnlocked(false);

		group.addActor(playButton);

		RewardTable rewardTable = new RewardTable(null,
				details.reward, focusNavigator);
		rewardTable.setTouchable(Touchable.disabled);
		rewardTable.setAssets(assets);
		rewardTable.populate(RewardTable.RewardLayout.BossPlace, false);
		rewardTable.pack();

		group.addActor(rewardTable);
		ActorLayouts.alignCenterXBottom(rewardTable, group, 0);
		// Overrides the y set by alignCenterXBottom, centering the reward table 140 units above
		// the anchor.
		rewardTable.setY(140 - rewardTable.getHeight() / 2);

		requestBossLevel(group, playButton, place, bossLevel, null);
		group.setPosition(place.x, place.y);

		// Play button
		String playLabel = bossLevel.lid;
		// The confirm listener gets the boss level id, not the place id.
		playButton.addListener(new ConfirmClickListener(this, place,
				playLabel));

		focusNavigator.addFocusable(playButton);

		container.addActor(group);
		bossActors.add(group);

		if (isFocused)
			new FocusPopup(stage, playButton, false)
					.setScrollToActor(false);
	}

	/**
	 * A non-null id means the place is open: it shows its decor animation, or the locked one if
	 * there is no decor. A null id shows the passed animation and hides the place's chapter slot.
	 */
	void addPlaceWithLid(Group container, BossPlace place,
			String playLabelId, boolean isFocused) {

		boolean unlocked = playLabelId != null;
		Group group = new Group();

		CampaignLevelButton buttonDef = mapData.levelButtons
				.get(place.button);

		// Pick the animation depending on whether the place is unlocked
		Animation animation = baseAnimations.get(place.button);
		if (unlocked) {
			Animation altAnimation = altAnimations.get(place.button);
			if (altAnimation != null) {
				animation = altAnimation;
			}
		} else {
			animation = completedUpAnimations.get(place.button);
		}

		LevelButton playButton = new LevelButton(buttonDef.centerX,
				buttonDef.centerY, animation,
				upAnimations.get(place.button),
				downAnimations.get(place.button));
		playButton.setPosition(playButton.offsetX, playButton.offsetY);

		// Because the chosen animation is passed as the locked animation, setting the button
		// locked is what makes that animation visible.
		playButton.setUnlocked(false);
		group.addActor(playButton);

		group.setPosition(place.x, place.y);

		// Chapter slot
		if (!unlocked) {
			ChapterSlot slot = chapterSlots.get(place.lid);
			if (slot != null) {
				slot.hide();
			}
		}

		// Only an open place gets a click listener and a focus slot; a completed place is drawn
		// but cannot be tapped.
		if (unlocked) {
			playButton.addListener(new InfoClickListener(this,
					playLabelId));

			focusNavigator.addFocusable(playButton);
		}

		container.addActor(group);
		bossActors.add(group);

		if (isFocused)
			new FocusPopup(stage, playButton, false)
					.setScrollToActor(false);
	}

	final void addPlace(Group group, BossPlace place, boolean isFocused) {
		addPlaceWithLid(group, place, null, isFocused);
	}

	/**
	 * Requests the server time for the specified boss place.
	 */
	final void requestBossLevel(Group parent, LevelButton playButton,
			BossPlace place, BossLevel bossLevel, Actor lockImage) {
		// Unlike addBossPlace, this always asks for fresh server time, even when a cached value
		// exists.
		HttpClient.requestServerTime(executor,
				new BossPlaceTimerCallback(this, place,
						playButton, lockImage, parent, bossLevel));
	}

	/**
	 * Only show stages at the chapter number {@code chapter}.
	 */
	private void updateLevelVisibility(int chapter) {
		// Only level groups change visibility; islands, boss places and chapter slots stay as they
		// are.
		for (Map.Entry<String, Group> e : levelGroups.entrySet()) {
			if (parseChapterNumber(e.getKey()) == chapter) {
				e.getValue().setVisible(true);
			} else {
				e.getValue().setVisible(false);
			}
		}
	}

	final void scrollToChapter(int chapterNumber) {
		showChapter(chapterNumber, true);
	}

	/**
	 * Reads the last three characters as the level number and, if they are not digits, the three
	 * before a final suffix character. Levels 1–10 are chapter 1, 11–20 chapter 2: "cl002" gives
	 * 1, "cl020" gives 2, "cl023b" gives 3. If both reads fail, the exception is thrown to the
	 * caller.
	 */
	private int parseChapterNumber(String levelId) {
		int chapter = 0;
		int level = 1;
		try {
			String suffix = levelId
					.substring(levelId.length() - 3);
			level = Integer.parseInt(suffix);
		} catch (Exception e) {
			String suffix = levelId
					.substring(levelId.length() - 4);
			level = Integer.parseInt(suffix.substring(0,
					suffix.length() - 1));
		}

		chapter = level / 10;
		chapter += level % 10 == 0 ? 0 : 1;

		return chapter;
	}

	/**
	 * Chapter 3 gives index 2 and a scroll target at x 1920. An index outside the chapters array
	 * leaves the label and currentChapter unchanged, but the scroll still targets that index. With
	 * no chapters nothing happens.
	 */
	private void showChapter(int chapter, boolean smooth) {
		if (chapters != null) {
			int index = chapter - 1;

			if (index >= 0 && index < chapters.length) {
				chapterLabel.setText(chapters[index].name);
				currentChapter = chapter;

			}

			updateLevelVisibility(currentChapter);

			mapPane.setSmoothScrolling(smooth);
			// Both centering flags are true, so the screen-sized target rectangle is centered in
			// the view instead of being merely brought into view.
			mapPane.scrollTo(index * 960, 0,
					GameConfig.SCREEN_WIDTH, GameConfig.SCREEN_HEIGHT,
					true, true);

			updateArrows();
		}
	}

	/**
	 * Must run after chapterLabel, the arrows and the map exist, since showChapter uses all three.
	 */
	private void initScroll() {
		if (Tutorials.isCompleted(21)
				&& GameContext.platform.showAds)
			AdManager.showCampaignAd();

		// Lays out the pane first so its content size is known before the first scrollTo.
		mapPane.validate();

		if (focusX == -1) {
			focusX = 0;
		}

		// Jumps straight to the starting chapter without smooth scrolling.
		showChapter(currentChapter, false);
	}

	private void updateArrows() {
		prevChapterButton.setVisible(currentChapter != 1);
		// With a single chapter, both arrows are hidden.
		nextChapterButton.setVisible(currentChapter != chapters.length);
	}

	final void scrollToBossPlace() {
		if (bossActors.size() > 0) {
			// Converts the first boss group's x into a chapter by truncation: an x of 2.5 screen
			// widths gives chapter 3.
			scrollToChapter((int) (bossActors.get(0).getX() / GameConfig.SCREEN_WIDTH + 1));
		}
	}

	private void loadStyles() {
		progressStyle = new ProgressBar.Style();
		progressStyle.background = new TextureRegionDrawable(
				resources.getResourceAs(GameContext.gameAssets.campaignStarsBarEmpty,
						TextureRegion.class));
		progressStyle.bar = new TextureRegionDrawable(
				resources.getResourceAs(GameContext.gameAssets.campaignStarsBarFull,
						TextureRegion.class));

		bonusIcon = new TextureRegionDrawable(resources.getResourceAs(
				GameContext.gameAssets.ifrLife, TextureRegion.class));
	}

	/**
	 * Cuts each button's sprite sheet and builds every animation state before buildLevelMap needs
	 * them; split[1] fills the same argument of TextureRegionUtils.split as a decoration's
	 * frameColumns, and split[0] the same as its frameRows.
	 */
	private void loadAnimations() {
		CampaignLevelButton buttonDef;
		TextureRegion[] sprites;
		for (Map.Entry<String, CampaignLevelButton> button : mapData.levelButtons
				.entrySet()) {

			String name = button.getKey();
			buttonDef = button.getValue();

			TextureRegion spritesheetTexture = assets
					.getResourceAs(buttonDef.spriteSheet,
							TextureRegion.class);
			sprites = TextureRegionUtils.split(spritesheetTexture,
					buttonDef.split[1], buttonDef.split[0]);

			if (buttonDef.decor != null) {
				altAnimations.put(name,
						createAnimation(sprites, buttonDef.decor));
			}

			baseAnimations.put(name,
					createAnimation(sprites, buttonDef.locked));
			upAnimations.put(name,
					createAnimation(sprites, buttonDef.unlocked));
			downAnimations.put(name,
					createAnimation(sprites, buttonDef.pressed));
			completedUpAnimations.put(name,
					createAnimation(sprites, buttonDef.passed));
			completedDownAnimations.put(name, createAnimation(sprites,
					buttonDef.passedPressed));
		}
	}

	/**
	 * Builds the debug information panel.
	 */
	private void buildDebugOverlay() {
		LevelButton button;

		for (Map.Entry<String, CampaignLevelButton> e : mapData.levelButtons
				.entrySet()) {

			String name = e.getKey();

			Group levelGroup = new Group();
			levelGroup.setSize(0, 0);
			levelGroup.setTouchable(Touchable.disabled);

			button = new LevelButton(e.getValue().centerX, e.getValue().centerY,
					baseAnimations.get(name), upAnimations.get(name),
					downAnimations.get(name));
			button.setPosition(button.offsetX, button.offsetY);

			levelGroup.addActor(button);

			ProgressBar bar = new ProgressBar(progressStyle, 0.5f);
			bar.setTouchable(Touchable.disabled);
			bar.setPosition(-bar.getWidth() / 2, 0);
			levelGroup.addActor(bar);

			debugGroups.add(levelGroup);
		}

		// Debug group
		if (debugGroups.size() > 0) {
			debugInfoGroup = new VerticalGroup();

			debugInfoGroup.space(5).left();
			debugInfoGroup.setTouchable(Touchable.disabled);

			Label label1 = new Label(null, GameContext.uiTheme.skin);
			label1.setColor(Color.RED);
			debugInfoGroup.addActor(label1);

			Label label2 = new Label(null, GameContext.uiTheme.skin);
			label2.setColor(Color.RED);
			debugInfoGroup.addActor(label2);

			debugInfoGroup.pack();
			debugInfoGroup.setPosition(10,
					stage.getHeight() - debugInfoGroup.getHeight() - 80);

			stage.addActor(debugInfoGroup);

			debugSelected = debugGroups.get(0);

			stage.addActor(debugSelected);

			addInput(new CoordinateInputAdapter(this, label1, label2));
		}
	}

	/**
	 * Exists only when buildDebugOverlay found at least one button type; update reads it only when
	 * debugSelected is set.
	 */
	private VerticalGroup debugInfoGroup;

	/**
	 * Load all graphics that are common for all levels.
	 */
	@Override
	public ResourceBag createResources() {
		ResourceGroup req = new ResourceGroup();

		req.addPointers(GameContext.gameAssets.campaignStarsBarFull,
				GameContext.gameAssets.campaignStarsBarEmpty, GameContext.gameAssets.campaignLevelPointer,
				GameContext.gameAssets.campaignFlagSmall);

		req.addPointers(GameContext.gameAssets.campaignBossNavigator,
				GameContext.gameAssets.campaignBossNavigatorDisable);

		req.addPointers(GameContext.gameAssets.commonShopBtnOn,
				GameContext.gameAssets.commonShopBtnOff);

		req.add(GameContext.gameAssets.campaignFlagBig);
		req.addPointers(GameContext.gameAssets.campaignMapChanger,
				GameContext.gameAssets.campaignMapChangerDown);

		req.add(GameContext.gameAssets.ifrLife);

		req.addPointers(GameContext.gameAssets.campaignClouds);
		req.add(GameContext.gameAssets.campaignEffect);
		return GameContext.assetResolver.loadGroupInNewBag(req);
	}

	private Button suggestButton;

	@Override
	public void create() {
		super.create();

		// Focus navigation stays off while the screen is built; the buttons are registered along
		// the way and refocus runs at the end.
		focusNavigator.setEnabled(false);

		loadStyles();
		loadAnimations();

		Table backLayer = GameContext.uiTheme.createTable();

		// All sky images share one row, each expanding to fill its cell.
		for (int i = 0, size = mapData.sky.length; i < size; i++) {
			backLayer.add(
					new Image(assets.getResourceAs(
							mapData.sky[i], TextureRegion.class))).expand()
					.fill();
		}

		Table foreTable = GameContext.uiTheme.createTable();

		for (int i = 0, size = mapData.background.length; i < size; i++) {
			Image bg = new Image(assets.getResourceAs(
					mapData.background[i], TextureRegion.class));
			bg.setScaling(Scaling.fillY);
			foreTable.add(bg);

			// With bgcols 3, a row ends after tiles 2, 5 and 8; with bgcols 0 or less, every tile
			// stays in one row.
			if (mapData.bgcols > 0)
				if (i % mapData.bgcols == mapData.bgcols - 1)
					foreTable.row();
		}

		Group overGroup = null, midGroup = null, underGroup = null, hudGroup = null;

		if (mapData.decorations != null && mapData.decorations.length > 0) {
			underGroup = new Group();
			underGroup.setTouchable(Touchable.childrenOnly);

			midGroup = new Group();
			midGroup.setTouchable(Touchable.childrenOnly);

			overGroup = new Group();
			overGroup.setTouchable(Touchable.childrenOnly);

			hudGroup = new Group();
			hudGroup.setTouchable(Touchable.childrenOnly);

			for (int i = 0, size = mapData.decorations.length; i < size; i++) {
				MapDecoration decor = mapData.decorations[i];

				Actor image = null;

				if (decor.sheet != null) {
					TextureRegion spritesheetTexture = assets
							.getResourceAs(decor.sheet,
									TextureRegion.class);
					TextureRegion[] sprites;
					Animation an;

					sprites = TextureRegionUtils.split(
							spritesheetTexture, decor.frameColumns,
							decor.frameRows);

					// Each frame lasts frameDuration divided by the number of frameIndices: 1.2 s
					// over 6 indices gives 0.2 s per frame.
					an = new Animation(
							decor.frameDuration
									/ decor.frameIndices.length, sprites);
					an.setPlayMode(Animation.PlayMode.LOOP);

					image = new AnimatedImage(an);
					((AnimatedImage) image)
							.setScaling(Scaling.fit);
				} else if (decor.spine != null) {
					SkeletonWidget widget = new SkeletonWidget(assets
							.getResourceAs(decor.spine,
									SkeletonData.class));
					image = widget;
					widget.playAnimation(decor.spineAnimation);
				} else if (decor.effect != null) {
					ParticleEffectPool pool = assets
							.getResourceAs(decor.effect,
									ParticleEffectPool.class);
					image = new ParticleEffectActor(pool.obtain());
				}

				// Place the decoration
				if (image != null) {
					image.setPosition(decor.x, decor.y);
					image.setSize(decor.width, decor.height);
					image.setTouchable(decor.touchable ? Touchable.enabled
							: Touchable.disabled);

					// Layering by z: below zero goes under the background, zero between background
					// and levels, 1 to 99 above the levels, and 100 or more into a HUD group fixed
					// to the stage.
					if (decor.z < 0)
						underGroup.addActor(image);
					else if (decor.z == 0)
						midGroup.addActor(image);
					else if (decor.z < 100)
						overGroup.addActor(image);
					else {
						hudGroup.addActor(image);

						// The position is computed with hudAnchorX, hudAnchorY
						float x = stage.getWidth()
								* decor.hudAnchorX + image.getX();
						float y = stage.getHeight()
								* decor.hudAnchorY + image.getY();
						image.setPosition(x, y);
					}

				}
			}

			// Empty layers are set to null so the Stack below leaves them out.
			if (underGroup.getChildren().size == 0)
				underGroup = null;

			if (midGroup.getChildren().size == 0)
				midGroup = null;

			if (overGroup.getChildren().size == 0)
				overGroup = null;
		}

		Group levelMap = buildLevelMap();

		// Put all of these in the Stack to create Z order
		Stack topStack = new Stack();
		if (underGroup != null) {
			topStack.add(underGroup);
		}
		topStack.add(foreTable);
		if (midGroup != null) {
			topStack.add(midGroup);
		}
		topStack.add(levelMap);
		if (overGroup != null) {
			topStack.add(overGroup);
		}

		// The sky pane never takes input; update moves it by percent, so it keeps pace with the
		// map whatever its own width.
		backgroundPane = new ScrollPane(backLayer);
		backgroundPane.setFillParent(true);
		backgroundPane.setTouchable(Touchable.disabled);
		backgroundPane.setSmoothScrolling(true);

		stage.addActor(backgroundPane);

		// Finally the scroll pane
		mapPane = new ScrollPane(topStack);
		// A paged map gets a screen-sized, centered pane without flick scrolling, outside debug
		// mode; page changes then come from the arrows and from PageFlingListener gestures.
		mapPane.setFillParent(chapters == null);
		mapPane.setOverscroll(false, false);
		mapPane.setTouchable(Touchable.childrenOnly);
		mapPane.setSmoothScrolling(true);
		mapPane.setFlickScroll(GameConfig.ENABLE_DEBUG_MODE
				|| chapters == null);
		if (!GameConfig.ENABLE_DEBUG_MODE)
			addInput(new GestureDetector(
					new PageFlingListener(this)));

		stage.addActor(mapPane);

		// If it uses pages, the pane gets the screen size
		if (chapters != null) {
			mapPane.setWidth(GameConfig.SCREEN_WIDTH);
			mapPane.setHeight(GameConfig.SCREEN_HEIGHT);
			ActorLayouts.centerIn(mapPane, stage);
		}

		if (hudGroup != null)
			stage.addActor(hudGroup);

		NextPageListener nextListener = null;
		PreviousPageListener prevListener = null;

		if (chapters != null) {
			nextButton_labelall: {
				Button.ButtonStyle style = GameContext.uiTheme
						.getActionButtonStyle();
				nextChapterButton = GameContext.uiTheme
						.createButtonFromStyle(style);
				// The next arrow reuses the previous arrow's style and is mirrored by a -1
				// horizontal scale around its horizontal center.
				nextChapterButton.setTransform(true);
				nextChapterButton.setOrigin(
						nextChapterButton.getWidth() / 2, 0);
				nextChapterButton.setScaleX(-1);

				nextListener = new NextPageListener(this);
				nextChapterButton.addListener(nextListener);
				focusNavigator.addFocusable(nextChapterButton);
			}

			prevButton_label: {
				Button.ButtonStyle style = GameContext.uiTheme
						.getActionButtonStyle();
				prevChapterButton = GameContext.uiTheme
						.createButtonFromStyle(style);

				prevListener = new PreviousPageListener(this);
				prevChapterButton.addListener(prevListener);
				focusNavigator.addFocusable(prevChapterButton);
			}

			chapterlabel_all: {
				chapterLabel = GameContext.uiTheme
						.createSmallAltDefaultLabel("");
				chapterLabel.setColor(Color.WHITE);
				chapterLabel.setTouchable(Touchable.disabled);

				Table chapterLabelContainer = GameContext.uiTheme
						.createTable();
				// Empty cells on both sides keep the label in the middle column of the row.
				chapterLabelContainer.add();
				chapterLabelContainer.add(chapterLabel);
				chapterLabelContainer.add();

				stage.addActor(nextChapterButton);
				stage.addActor(prevChapterButton);
				stage.addActor(chapterLabelContainer);

				ActorLayouts.alignRightCenterY(
						nextChapterButton, stage, 10f);
				ActorLayouts.alignLeftCenterY(
						prevChapterButton, stage, 10f);

				ActorLayouts.alignCenterXTopStage(
						chapterLabelContainer, stage, 50f);
			}
		}

		add_suggest: {
			this.suggestButton = GameContext.uiTheme
					.createSecondaryButton(GameContext.translations.suggest);
			suggestButton.setHeight(60);

			String campaignLastUnlockedLevel = GameContext.profile.campaignLastUnlockedLevel;
			suggestButton.addListener(new PostEventListener(
					this, campaignLastUnlockedLevel));
			focusNavigator.addFocusable(suggestButton);

			// The button stays hidden when no level is unlocked yet or when that level has no
			// campaign map.
			if (campaignLastUnlockedLevel == null
					|| !LevelDropUtils
							.hasCampaignMap(campaignLastUnlockedLevel)) {
				suggestButton.setVisible(false);
			}

			if (GameContext.profile.campaignNeedHighlightSuggest) {
				// Bounces the button 20 units up and back, half a second each way, while the
				// profile asks for the suggestion to be highlighted.
				suggestButton.addAction(forever(ActionFactory.sequence(
						moveBy(0, 20, HALF_SECOND, pow2Out),
						moveBy(0, -20, HALF_SECOND, pow2In))));
			}

			stage.addActor(suggestButton);
			ActorLayouts.alignStageCorner(suggestButton, stage,
					5, 10);
		}

		// Always created but only shown while right Alt is held; see update.
		debugCoordLabel = GameContext.uiTheme
				.createAltDefaultLabel("");
		debugCoordLabel.setColor(Color.RED);
		stage.addActor(debugCoordLabel);

		ActorLayouts.alignCenterXAt(debugCoordLabel, stage, 10);

		if (mapData.needChooser) {
			Button openChooserButton = GameContext.uiTheme
					.createButton(
							resources.getResourceAs(GameContext.gameAssets.campaignMapChanger,
									TextureRegion.class),
							resources.getResourceAs(GameContext.gameAssets.campaignMapChangerDown,
									TextureRegion.class));

			stage.addActor(openChooserButton);
			openChooserButton.setSize(100, 80);
			ActorLayouts.placeAt(openChooserButton, stage, 10, 10);

			openChooserButton.addListener(new OpenLevelListener(
					this));
			focusNavigator.addFocusable(openChooserButton);

			// Counts the map entries that use the chooser; the count is shown on the button only
			// when there is more than one.
			int openedCount = 0;
			for (CampaignMapEntry en : GameContext.dynamicResources.campaignMapEntries) {
				if (en.map.needChooser) {
					openedCount++;
				}
			}

			if (openedCount > 1) {
				Label numOpened = GameContext.uiTheme
						.createSmallAltDefaultLabel(StringFormat
								.buildShared(openedCount));
				numOpened.setColor(UiTheme.lightColor);
				openChooserButton.addActor(numOpened);
				ActorLayouts.alignCenterXBottom(numOpened,
						openChooserButton, 0);
			}

			if (mapData.openDaysOfWeek != null) {
				ServerTimeCallback task = new LockBadgeCallback(
						this, openChooserButton);

				// The lock badge uses the cached server time when present; otherwise it waits on
				// the game-wide task executor, not this screen's.
				if (HttpClient.hasServerTime()) {
					task.onServerTime(HttpClient.serverTime);
				} else {
					HttpClient.requestServerTime(GameContext.taskExecutor,
							task);
				}
			}
		}

		if (debugEnabled)
			buildDebugOverlay();

		focusNavigator.refocus();

		startCloudScroll();
		initScroll();
	}

	/**
	 * Each cloud starts just left of the screen and repeats forever: a RandomYSlideAction, a delay
	 * of 0, 3 or 6 seconds, then 30 seconds of moving 3000 units right while fading out.
	 */
	private void startCloudScroll() {
		Image cloud1, cloud2, cloud3;

		cloud1 = new Image(resources.getResourceAs(
				GameContext.gameAssets.campaignClouds[0], TextureRegion.class));
		cloud2 = new Image(resources.getResourceAs(
				GameContext.gameAssets.campaignClouds[1], TextureRegion.class));
		cloud3 = new Image(resources.getResourceAs(
				GameContext.gameAssets.campaignClouds[2], TextureRegion.class));

		RandomYSlideAction clouds = new RandomYSlideAction(this);

		cloud1.setTouchable(Touchable.disabled);
		cloud2.setTouchable(Touchable.disabled);
		cloud3.setTouchable(Touchable.disabled);

		stage.addActor(cloud1);
		stage.addActor(cloud2);
		stage.addActor(cloud3);

		cloud1.setX(-cloud1.getWidth());
		// Only the first cloud uses the `clouds` action instance; the other two get their own.
		cloud1.addAction(repeat(-1, sequence(clouds, delay(0),
				parallel(moveBy(3000, 0, 30), fadeOut(30)))));

		cloud2.setX(-cloud2.getWidth());
		cloud2.addAction(repeat(-1, sequence(new RandomYSlideAction(this), delay(3),
				parallel(moveBy(3000, 0, 30), fadeOut(30)))));

		cloud3.setX(-cloud3.getWidth());
		cloud3.addAction(repeat(-1, sequence(new RandomYSlideAction(this), delay(6),
				parallel(moveBy(3000, 0, 30), fadeOut(30)))));
	}

	private ScrollPane backgroundPane;

	/**
	 * Adds children in drawing order: chapter slots, boss places, islands, levels, then the
	 * highlight pointer on top. findBossLevel runs once for the slots and again inside
	 * addBossPlace.
	 */
	private Group buildLevelMap() {
		Group root = new Group();

		// Add ChapterSlots

		int size = mapData.bossPlaces.length;
		for (int i = 0; i < size; i++) {
			BossPlace place = mapData.bossPlaces[i];
			BossLevel bossLevel = findBossLevel(place);

			if (bossLevel != null) {
				// A slot's index and total count every boss place, including those without a slot,
				// so the arrow positions follow the place order.
				ChapterSlot slot = new ChapterSlot(place.x, i, size,
						place.customNavigator,
						place.customNavigatorDisable);

				chapterSlots.put(place.lid, slot);
				root.addActor(slot);
			}
		}

		// Add Boss Place

		size = mapData.bossPlaces.length;
		for (int i = 0; i < size; i++) {
			addBossPlace(root, mapData.bossPlaces[i]);
		}

		if (mapData.islands != null) {
			// Walks the global island list and places only islands that have a position on this
			// map.
			ArrayList<AiHeroEntry> islands = GameContext.dynamicResources.islands;

			size = islands.size();
			for (int i = 0; i < size; i++) {
				AiHeroEntry island = islands.get(i);

				CampaignLevelPosition place = mapData.islands
						.get(island.lid);

				if (place != null) {
					Actor islandActor = createIslandActor(island, place);
					islandActors.add(islandActor);

					root.addActor(islandActor);
				}
			}
		}

		// Cleared before the levels are built so createLevelGroup can record the first locked
		// main-flow level again.
		GameContext.profile.campaignFirstLockedLevel = null;
		ArrayList<CampaignLevel> levels = GameContext.dynamicResources.campaignLevels;

		size = levels.size();
		for (int i = 0; i < size; i++) {
			CampaignLevel level = levels.get(i);

			CampaignLevelPosition place = mapData.levels
					.get(level.lid);

			if (place != null) {
				Group levelGroup = createLevelGroup(level, place);
				levelGroups.put(level.lid, levelGroup);
				root.addActor(levelGroup);
			}
		}

		// Add the highlight image
		if (highlightImage != null) {
			root.addActor(highlightImage);
			root.addActor(highlightEffect); // Inject particle effects
		}

		return root;
	}

	@Override
	public void dispose() {
		super.dispose();
		// Releases the chapter bag and the screen's executor after the base screen has been
		// disposed.
		assets.dispose();
		executor.dispose();
	}

	/**
	 * The first call must pass isFirstCall = true to create the bag. Later calls only advance and report
	 * loading.
	 */
	@Override
	public float getFraction(boolean isFirstCall) {
		// The first call builds the chapter asset list from mapData and starts loading; each call
		// then advances loading and returns the progress from 0 to 1.
		if (isFirstCall) {
			ResourceGroup req = new ResourceGroup();

			ResourceCollector
					.addChapterAssets(req, mapData);

			assets = GameContext.assetLoader.loadGroupInNewBag(req);
		}

		assets.update();

		return assets.getLoadProgress();
	}

	@Override
	public boolean onBackPressed() {
		GameContext.sceneManager.goTo(new HomeScreen());
		return true;
	}

	@Override
	public void onShow() {
		super.onShow();

		GameContext.gameStage.currencyPanel.setGoldState(true, false);

		if (!GameContext.profile.campaignNeedHighlightSuggest) {
			suggestButton.clearActions();
		} else {
			String campaignLastUnlockedLevel = GameContext.profile.campaignLastUnlockedLevel;

			if (GameContext.dynamicResources.campaignSuggest.map
					.get(campaignLastUnlockedLevel) != null) {
				GameContext.sceneManager.push(new CampaignSuggestScene(
						campaignLastUnlockedLevel));
			}
		}

		AnalyticsEvents.logScreen("CAMPAIGN_MAP_SCENE");
	}

	@Override
	public Transition getTransition() {
		return new LoadingScene();
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// Advancing the executor here is what lets the server replies requested by this screen's
		// boss places reach their callbacks.
		executor.update(delta);

		backgroundPane.setScrollPercentX(mapPane
				.getScrollPercentX());

		// Show the debug overlay while the key is held

		if (debugSelected != null) {
			// The debug group and its info labels are visible only while right Alt is held.
			boolean pressed = Gdx.input
					.isKeyPressed(Input.Keys.ALT_RIGHT);

			debugSelected.setVisible(pressed);

			debugInfoGroup.setVisible(debugSelected.isVisible());
		}

		// Show the map coordinates while the key is held
		if (Gdx.input.isKeyPressed(Input.Keys.ALT_RIGHT)) {
			debugCoordLabel.setVisible(true);
			// Shows the map coordinates of the view's lower-left corner: with content 1200 high, a
			// 720-high pane and scrollY 0, Y reads 480, because scrollY counts from the top and
			// map y counts up from the bottom.
			debugCoordLabel
					.setText(StringFormat.concat("X: ",
							MathUtils.round(mapPane.getScrollX()),
							" ",
							"Y: ",
							MathUtils.round(
									mapPane.getChildren()
											.first().getHeight()
											- mapPane.getScrollY()
											- mapPane.getHeight())
									));
		} else {
			debugCoordLabel.setVisible(false);
		}
	}

	/**
	 * Arrow button that points toward a boss place outside the view; it repositions itself each
	 * frame and hides when the place is on screen or was hidden with hide().
	 */
	class ChapterSlot extends Container<Actor> {

		private Button add;

		final CampaignMapScreen screen = CampaignMapScreen.this;

		/**
		 * How far a place may be from the view edge before it is treated as out of view.
		 */
		private final float edgeMargin = 100;

		private final float centerX;
		private final int index, total;

		private final ResourcePointer upImage, disabledImage;

		private ScrollPane scrollPane;

		private boolean visible;

		public ChapterSlot(float centerX, int index, int total,
				ResourcePointer up, ResourcePointer disabled) {

			this.centerX = centerX;
			this.index = index;
			this.total = total;
			this.upImage = up;
			this.disabledImage = disabled;

			scrollPane = null;
			visible = true;

			this.fill().left();

			setup();

			setSize(getPrefWidth(), getPrefHeight());

			setArrowEnabled(false);
		}

		/**
		 * Lays out the arrows of all places in one row at the view center, 2 × bw + 20 apart: with
		 * sw 960, bw 60 and three places, index 0 sits at 380 and index 2 at 520, plus the scroll
		 * offset. The arrow flips when the place is to the left and hides when it is on screen.
		 */
		private void updateVisibility() {
			if (scrollPane != null) {
				setVisible(visible);

				float from = scrollPane.getScrollX();
				float sw = scrollPane.getWidth();
				float bw = add.getWidth();

				setX((sw - bw + (index - (total - 1) / 2f) * ((bw * 2) + 20)) / 2 + from);

				// Check if it is visible
				if (from > centerX - edgeMargin) {
					add.setScaleX(-1);
				} else if (from + sw < centerX + edgeMargin) {
					add.setScaleX(1);
				} else {
					setVisible(false);
				}
			} else {
				setVisible(false);
			}
		}

		/**
		 * Walks up the parents; returns null until the slot sits inside a scroll pane, so act
		 * keeps retrying.
		 */
		private ScrollPane findScrollPane() {
			for (Actor n = getParent(); n != null; n = n.getParent()) {
				if (n instanceof ScrollPane)
					return (ScrollPane) n;
			}

			return null;
		}

		private void setup() {
			Button.ButtonStyle buttonStyle = new Button.ButtonStyle();

			TextureRegion tmp;

			// A place's custom navigator images come from the chapter bag; without them, the
			// common default images are used.
			tmp = upImage != null ? assets.getResourceAs(upImage,
					TextureRegion.class) : resources.getResourceAs(
					GameContext.gameAssets.campaignBossNavigator, TextureRegion.class);
			buttonStyle.up = new TextureRegionDrawable(tmp);

			tmp = disabledImage != null ? assets
					.getResourceAs(disabledImage,
							TextureRegion.class) : resources
					.getResourceAs(GameContext.gameAssets.campaignBossNavigatorDisable,
							TextureRegion.class);
			buttonStyle.disabled = new TextureRegionDrawable(tmp);

			add = new Button(buttonStyle);
			add.setTransform(true);
			add.setOrigin(add.getWidth() / 2, add.getHeight() / 2);
			setActor(add);

			add.addListener(new BossPlaceScrollListener(this));
			focusNavigator.addFocusable(add);
		}

		/**
		 * Disabling shows the disabled image; enabling also adds a forever 10-unit horizontal
		 * nudge, and the call does not remove actions added before.
		 */
		public void setArrowEnabled(boolean enabled) {
			add.setDisabled(!enabled);

			if (enabled) {
				add.addAction(Actions.forever(Actions.sequence(
						Actions.moveBy(-10, 0, HALF_SECOND * 1.2f,
								pow3In),
						Actions.moveBy(10, 0, HALF_SECOND * 1.2f,
								pow3Out))));
			}
		}

		@Override
		public void act(float delta) {
			super.act(delta);

			if (scrollPane == null) {
				scrollPane = findScrollPane();
			}

			updateVisibility();
		}

		public void hide() {
			this.visible = false;
		}
	}

	/**
	 * The sprite's size comes from the first frame of the unlocked animation, and the button
	 * begins unlocked and shows that animation. With cx 0.5, cy 0.2 and a 120×100 frame, the
	 * offsets are (-60, -20).
	 */
	static class LevelButton extends AnimatedImage {

		/**
		 * One static press listener is shared by every LevelButton.
		 */
		private static final ClickListener clickListener = new PressStateListener();

		public final float offsetX, offsetY;

		private Animation lockedAnimation;
		Animation unlockedAnimation, completedAnimation;

		boolean unlocked;

		private LevelButton(float cx, float cy, Animation lockedAnimation,
				Animation unlockedAnim, Animation completedAnim) {

			super(unlockedAnim);

			float width = ((TextureRegion) unlockedAnim.getKeyFrame(0)).getRegionWidth(), height = ((TextureRegion) unlockedAnim
					.getKeyFrame(0)).getRegionHeight();

			setSize(width, height);

			offsetX = -(width * cx);
			offsetY = -(height * cy);

			this.lockedAnimation = lockedAnimation;
			this.unlockedAnimation = unlockedAnim;
			this.completedAnimation = completedAnim;
			this.unlocked = true;

			setup();
		}

		private void setup() {
			addListener(clickListener);
		}

		public void setUnlocked(boolean unlocked) {
			// Switches the animation only when the state actually changes, so repeating the same
			// value leaves the current animation running.
			if (unlocked != this.unlocked) {
				this.unlocked = unlocked;

				if (unlocked) {
					setAnimation(unlockedAnimation);
				} else {
					setAnimation(lockedAnimation);
				}
			}
		}

		public boolean isUnlocked() {
			return unlocked;
		}

	}

}
