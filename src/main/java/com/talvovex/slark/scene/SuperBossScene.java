/*
 * Shows the super boss chooser: a scrolling list of boss slots on a board at the right, with a
 * background, hero model and particle effect for the chosen boss behind it. getFraction loads the
 * per-boss data and art before create builds the three layered switchers and the board. refresh
 * then asks the server for the time, and BossListCallback fills the list. Each BossSlot expands
 * into a detail view with rewards, drops and a fight button. When a slot's countdown ends it calls
 * run, which refreshes the whole list.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.AnimatedScreen;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.LevelDropUtils;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.HeroModelActor;
import com.talvovex.slark.ui.ImageLabelTable;
import com.talvovex.slark.ui.RewardTable;
import com.talvovex.slark.ui.SlotTable;
import com.talvovex.slark.ui.UiTheme;

import java.util.ArrayList;

public class SuperBossScene extends AnimatedScreen implements Runnable {
  final DynamicData.SuperBosses superBossConfig;
  private final DynamicData.SuperBosses.SuperBoss[] bosses;
  /**
   * Filled in getFraction with one level per boss at the same index as bosses; houseModels holds
   * each level's loaded in-game details in the same order.
   */
  DynamicData.BossLevel[] houseConfigs;
  private DynamicData.CampaignLevelInGameDetails[] houseModels;

  /**
   * Carries the server-time request; update advances it and dispose releases it.
   */
  private final TaskExecutor httpPool;

  /**
   * Switcher key for the blank state; each boss instead uses a key built from its index.
   */
  static final String EMPTY_STATE = "empty";

  /**
   * The background, hero model and effect layers, which showState always switches together.
   */
  private ActorSwitcher backgroundLayer;
  private ActorSwitcher slotLayer;
  private ActorSwitcher effectLayer;
  /**
   * After getFraction, this is the bag of per-boss art and chapter assets that the slots read.
   */
  ResourceBag assets;
  /**
   * The first bag, holding only the in-game details; it is kept so dispose can release it.
   */
  private ResourceBag detailsAssets;
  Table bossList;

  public SuperBossScene() {
    httpPool = new TaskExecutor();
    superBossConfig = GameContext.dynamicResources.superBosses;
    bosses = superBossConfig.bosses;
  }

  /**
   * Returns true only when isActiveNow accepts now for the boss's open days and ranges,
   * findActiveSlot returns a range, and isOutsideWindow accepts the boss's last recorded fight
   * time against that range. Each BossSlot also calls this once, when it is built.
   */
  public static boolean isAvailable(DynamicData.SuperBosses.SuperBoss superBoss, long now) {
    if (DailyTimeUtil.isActiveNow(now, superBoss.openDaysOfWeek, superBoss.openTimeRanges)) {
      DynamicData.TimeRange timeRange = DailyTimeUtil.findActiveSlot(now, superBoss.openTimeRanges);
      Long lastPlayDone = GameContext.profile.lastBossPlaceFightTimeMap.get(superBoss.lid);
      // A boss with no recorded fight counts as last fought at time 0.
      if (lastPlayDone == null) {
        lastPlayDone = (long) 0;
      }
      if (timeRange != null) {
        if (DailyTimeUtil.isOutsideWindow(now, lastPlayDone, timeRange)) {
          return true;
        }
      }
    }
    return false;
  }

  /*
   * Counts the super bosses that can be fought now; 0 while the server time is unknown.
   */
  public static int countAvailable(){
    if (HttpClient.hasServerTime()){
      int count=0;
      // Applies the same timezone offset as BossListCallback before testing each boss.
      long now = DailyTimeUtil.applyTimezoneOffset(HttpClient.serverTime);
      DynamicData.SuperBosses superBossConfig = GameContext.dynamicResources.superBosses;
      DynamicData.SuperBosses.SuperBoss[] bosses = superBossConfig.bosses;
      for (DynamicData.SuperBosses.SuperBoss sb: bosses){
        if (isAvailable(sb,now)){
          count+=1;
        }
      }
      return count;
    }
    return 0;
  }

  static <T extends Label> T colorLabel(T label) {
    label.setColor(UiTheme.lightColor);
    return label;
  }

  /**
   * Selects name in all three switchers, so each must hold an entry for it; create adds entries
   * for EMPTY_STATE and for every boss index key.
   */
  final void showState(String name) {
    backgroundLayer.select(name);
    slotLayer.select(name);
    effectLayer.select(name);
  }

  /**
   * Clears the chosen boss art, shows a wait label and requests the server time; BossListCallback
   * then replaces the label with the slots or a retry prompt. It runs at the end of create, from
   * the retry button and from run.
   */
  final void refresh() {
    showState(EMPTY_STATE);
    bossList.clear();
    bossList.add(colorLabel(GameContext.uiTheme
        .createAltDefaultLabel(GameContext.translations.please_wait_dot)));
    HttpClient.requestServerTime(httpPool, new BossListCallback(this));
  }

  @Override
  public Transition getTransition() {
    return new LoadingScene();
  }

  /**
   * Relies on houseModels and assets from getFraction and on the resources bag for the blank
   * background.
   */
  @Override
  public void create() {
    super.create();

    backgroundLayer = new ActorSwitcher();
    backgroundLayer.setFillParent(true);
    stage.addActor(backgroundLayer);

    slotLayer = new ActorSwitcher();
    slotLayer.setSize(450, 450);
    slotLayer.setPosition(60, 20);
    stage.addActor(slotLayer);

    effectLayer = new ActorSwitcher();
    effectLayer.setSize(1, 1);
    effectLayer.setPosition(0, slotLayer.getY());
    stage.addActor(effectLayer);

    // In the blank state the background shows the cached target image and the other two layers
    // show empty actors.
    backgroundLayer.addEntry(EMPTY_STATE, new Image(resources.getResourceAs(UiHelper.takeCachedTarget(), TextureRegion.class)));
    slotLayer.addEntry(EMPTY_STATE, new Actor());
    effectLayer.addEntry(EMPTY_STATE, new Actor());
    // houseModels was sized to bosses.length, so bosses[i] and houseModels[i] describe the same
    // boss.
    for (int i = 0, n = houseModels.length; i < n; i++) {
      DynamicData.SuperBosses.SuperBoss superBossConfig = bosses[i];
      DynamicData.CampaignEntry entry = GameContext.dynamicResources.getCampaign(houseModels[i].heroes[0].hero);
      ReflectiveEntityPrototype prototype = assets.getResource(entry.variantEntity);
      HeroModelActor heroActor = new HeroModelActor(prototype);

      // This is the same key BossItemClickListener builds from a slot's index, and that match
      // links a click to this art.
      final String key = StringFormat.concatShared(i);
      if (superBossConfig.background != null) {
        backgroundLayer.addEntry(key, new Image(assets.getResourceAs(superBossConfig.background, TextureRegion.class)));
      } else {
        backgroundLayer.addEntry(key, new Actor());
      }
      // MathUtils.random with int bounds includes both ends, so playAnimation runs 0, 1, 2 or 3
      // times for each model.
      int action = MathUtils.random(0, 3);
      for (int actionI = 0; actionI < action; actionI++) {
        heroActor.playAnimation();
      }
      slotLayer.addEntry(key, heroActor);
      if (superBossConfig.effect != null) {
        effectLayer.addEntry(
            key,
            new ParticleEffectActor(assets.getResourceAs(superBossConfig.effect,
                ParticleEffectPool.class).obtain()));
      } else {
        effectLayer.addEntry(key, new Actor());
      }
    }
    bossList = GameContext.uiTheme.createTable();
    final ScrollPane listWrapper = GameContext.uiTheme.createScrollPane(true, bossList);
    listWrapper.setupFadeScrollBars(0f, 0f);
    listWrapper.setScrollingDisabled(true, false);
    Table board = GameContext.uiTheme.createTable();
    board.setBackground(new NinePatchDrawable(GameContext.uiTheme.getBarPatch()));
    board.pad(40);
    board.setSize(GameConfig.VIEW_WIDTH * 0.55f, GameConfig.VIEW_HEIGHT * 0.9f);
    stage.addActor(board);

    Container<Actor> title = new Container<>();
    title.setActor(GameContext.uiTheme.createLabel(GameContext.translations.home_super_boss, Color.WHITE));
    title.setBackground(GameContext.uiTheme.createPanelPatchDrawable());
    title.pad(0);
    title.height(20);
    title.pack();

    board.addActor(title);
    ActorLayouts.alignCenterXTop(title, board, -30);
    ActorLayouts.alignRightCenterY(board, stage, 10);

    board.add(listWrapper).expand().fill();

    refresh();
  }

  /**
   * Releases both bags from getFraction and the request executor after the base screen's cleanup.
   */
  @Override
  public void dispose() {
    super.dispose();
    assets.dispose();
    detailsAssets.dispose();
    httpPool.dispose();
  }

  /**
   * Called repeatedly while loading. Only the first call sets things up, and every call returns
   * the progress of assets. The first call loads the in-game details synchronously, because the
   * models decide which chapter assets to queue, and then queues one group with every boss's art.
   * Example: with three bosses, houseConfigs and houseModels get three entries each, and the group
   * holds three chooser backgrounds plus any optional art.
   */
  @Override
  public float getFraction(boolean first) {
    if (first) {
      DynamicData dynamicResources = GameContext.dynamicResources;
      houseModels = new DynamicData.CampaignLevelInGameDetails[bosses.length];
      houseConfigs = new DynamicData.BossLevel[bosses.length];
      assets = GameContext.assetLoader.newBag();
      int n = bosses.length;
      for (int i = 0; i < n; i++) {
        houseConfigs[i] = dynamicResources.getBossLevel(bosses[i].bossLevel);
        GameContext.assetLoader.loadPointer(assets, houseConfigs[i].ingameDetails);
      }
      assets.finishLoading();
      n = bosses.length;
      for (int i = 0; i < n; i++) {
        houseModels[i] = assets.getResource(houseConfigs[i].ingameDetails);
      }
      ResourceGroup group = new ResourceGroup();
      n = bosses.length;
      for (int i = 0; i < n; i++) {
        // Configs
        DynamicData.SuperBosses.SuperBoss superBossConfig = this.superBossConfig.bosses[i];
        group.add(superBossConfig.chooserBackground);
        if (superBossConfig.background != null) {
          group.add(superBossConfig.background);
        }
        // The custom fight button is loaded only when all three states are set, which is the same
        // test BossSlot.run makes before reading them.
        if (superBossConfig.fightNormal != null && superBossConfig.fightDown != null
            && superBossConfig.fightDisable != null) {
          group.addPointers(superBossConfig.fightNormal, superBossConfig.fightDown,
              superBossConfig.fightDisable);
        }
        if (superBossConfig.effect != null) {
          group.add(superBossConfig.effect);
        }
        if (superBossConfig.icon != null) {
          group.add(superBossConfig.icon);
        }
        // Model
        ResourceCollector.addStageChapterAssets(group, null, houseConfigs[i].details, houseModels[i]);
      }
      if (this.superBossConfig.comingSoonBackground != null) {
        group.add(this.superBossConfig.comingSoonBackground);
      }
      // The first bag moves to detailsAssets, and assets becomes the new group bag, which the
      // following calls poll.
      detailsAssets = assets;
      this.assets = GameContext.assetLoader.loadGroupInNewBag(group);
    }
    assets.update();
    return assets.getLoadProgress();
  }

  /**
   * Runs when a slot's countdown ends; rebuilding the list recomputes availability from a fresh
   * server time.
   */
  @Override
  public void run() {
    refresh();
  }

  /**
   * Builds the scene-level bag read through resources: the cached background, the default fight
   * button states used when a boss has none, and the guild boss art used for the card image.
   */
  @Override
  public ResourceBag createResources() {
    ResourceGroup group = new ResourceGroup();
    group.add(UiHelper.takeCachedTarget());
    group.addPointers(GameContext.gameAssets.buttonFight, GameContext.gameAssets.buttonFightTouched, GameContext.gameAssets.commonSpecialButtonDisabledAlt);
    group.addPointers(GameContext.gameAssets.guildBossFight, GameContext.gameAssets.guildBossFightOn, GameContext.gameAssets.guildBossDisabled);
    return GameContext.assetResolver.loadGroupInNewBag(group);
  }

  @Override
  public boolean onBackPressed() {
    GameContext.sceneManager.goTo(new HomeScreen());
    return true;
  }

  /**
   * Advancing httpPool here is what moves the server-time request forward.
   */
  @Override
  public void update(float delta) {
    super.update(delta);
    httpPool.update(delta);
  }

  @Override
  public void onShow() {
    super.onShow();
    GameContext.gameStage.currencyPanel.setGoldState(true, false);
    AdManager.cancelAd();
    AnalyticsEvents.logScreen("SUPER_BOSS_CHOOSE_SCENE");
  }

  // ==========================================
  class BossSlot extends Table implements Runnable {

    /**
     * One entry in the boss list. It starts compact, showing the card and status, and switches to
     * a detail view with rewards, drops and a fight button; LockedClickListener reads boss and
     * house.
     */
    final DynamicData.SuperBosses.SuperBoss boss;
    final DynamicData.BossLevel house;

    /**
     * Boss name card
     */
    private ImageLabelTable bossCard;
    /**
     * Starts the fight with this boss
     */
    private Button actionButton;
    /**
     * The timezone-adjusted server time from the list build; availability and the countdown are
     * fixed from it until the next refresh.
     */
    private final long time;
    private final boolean available;

    private final DynamicData.BossLevelDetails houseInfo;

    private boolean compact;
    /**
     * The number of running expand or collapse tweens. While it is above zero, act invalidates the
     * hierarchy every frame, so the list re-lays out as the spacer height changes.
     */
    private int pendingAnimations;

    public BossSlot(DynamicData.SuperBosses.SuperBoss boss,
                    DynamicData.BossLevel house, long time) {
      this.boss = boss;
      this.house = house;
      this.time = time;
      available = SuperBossScene.isAvailable(boss, time);
      houseInfo = house.details;
      compact = true;
      pendingAnimations = 0;
      setTouchable(Touchable.enabled);
      // The nine-patch puts the X border on the left and right and the Y border on the top and
      // bottom; a zero minimum size lets the slot shrink below those borders.
      NinePatchDrawable patch = new NinePatchDrawable(new NinePatch(
          assets.getResourceAs(boss.chooserBackground, TextureRegion.class),
          boss.chooserBackgroundBorderX, boss.chooserBackgroundBorderX,
          boss.chooserBackgroundBorderY, boss.chooserBackgroundBorderY));
      patch.setMinWidth(0);
      patch.setMinHeight(0);
      setBackground(patch);
      rebuild(compact, true);
    }

    /**
     * Lays out the compact rows (card, status and spacer) for the target state in compact, which
     * shadows the field. On init the spacer gets its final height and run is called at once.
     * Otherwise the spacer tweens between 1 and 300 over 0.4 seconds and run is queued to fire
     * after it. Example: opening starts the spacer at 1 and grows it to 300 with pow3Out, and then
     * run swaps in the detail view.
     */
    private void rebuild(boolean compact, boolean init) {
      final int spacerExpandedHeight = 300;
      final int spacerCollapsedHeight = 1;
      final float duration = 0.4f;

      clearChildren();
      final Actor spacer = new Actor();

      if (!init) {
        // Expand/collapse
        spacer.setSize(1, compact ? spacerExpandedHeight : spacerCollapsedHeight);
        ++pendingAnimations;
        spacer.addAction(Actions.sizeTo(1, compact ? spacerCollapsedHeight : spacerExpandedHeight, duration,
            compact ? Interpolation.pow3In : Interpolation.pow3Out));
        // The queued run fires even if the slot was toggled again in the meantime; it reads the
        // current compact flag, so a stale open only decrements the count.
        addAction(Actions.sequence(Actions.delay(duration), Actions.run(this)));
      } else {
        spacer.setSize(1, compact ? spacerCollapsedHeight : spacerExpandedHeight);
      }

      add(createCard()).expandX().fill().padLeft(150).row();
      add(createStatusLabel()).right();
      row();
      add(spacer);

      // On init, run decrements a count of zero, which Math.max holds at 0; for a compact slot
      // nothing else happens.
      if (init) {
        run();
      }
    }

    /**
     * Builds a new card on every call and stores it in bossCard, so getCard returns the latest
     * one; the guild boss image is tinted black at 75% opacity.
     */
    private ImageLabelTable createCard() {
      bossCard = new ImageLabelTable(house.name, new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.guildBossDisabled,
          TextureRegion.class)));
      bossCard.getImage().setColor(0f, 0f, 0f, 0.75f);
      focusNavigator.addFocusable(bossCard);
      return bossCard;
    }

    /**
     * An available slot shows a green label. Other slots count down from time to the next open
     * time, and when the countdown ends the scene's run refreshes the list.
     */
    private Label createStatusLabel() {
      Label status;
      if (available) {
        status = GameContext.uiTheme.createAltDefaultLabel(GameContext.translations.available);
        status.setColor(UiTheme.greenColor);
      } else {
        CountdownLabel countdown = new CountdownLabel(GameContext.translations.next_in_space, null,
            true);
        countdown.setInvalidateSelfOnly(true);
        countdown.setRemainingSeconds(DailyTimeUtil.secondsUntilNextActive(time,
            boss.openDaysOfWeek, boss.openTimeRanges));
        countdown.setOnFinish(SuperBossScene.this);
        status = colorLabel(countdown);
      }
      status.setFontScale(0.9f);
      return status;
    }

    private Label createOpenLabel() {
      Label open = colorLabel(GameContext.uiTheme.createLabel(
          GameContext.translations.open_at_days_time_ranges_btmp(boss.openDaysOfWeek,
              boss.openTimeRanges), 18, true));
      open.setFontScale(0.9f);
      return open;
    }

    @Override
    public void act(float delta) {
      super.act(delta);
      if (pendingAnimations > 0) {
        invalidateHierarchy();
      }
    }

    public Actor getCard() {
      return bossCard;
    }

    /**
     * Does nothing when the slot is already compact, so BossItemClickListener can call it on every
     * other slot.
     */
    public void showCompact() {
      if (!compact) {
        compact = true;
        rebuild(compact, false);
      }
    }

    public void showDetails() {
      if (compact) {
        compact = false;
        rebuild(compact, false);
      }
    }

    /**
     * Returns true when the slot switches to the detail view, i.e. compact becomes false.
     */
    public boolean toggle() {
      boolean opened;
      if (compact) {
        showDetails();
        opened = true;
      } else {
        showCompact();
        opened = false;
      }
      return opened;
    }

    /**
     * Runs once after construction and again after each tween. In detail mode it replaces all
     * children with a title row, a scroll pane of rewards and drops, and a column with the
     * open-times label and the fight button, then focuses the new card.
     */
    @Override
    public void run() {
      pendingAnimations = Math.max(0, pendingAnimations - 1);
      // The compact layout left by rebuild stays when compact is true.
      if (!compact) {
        // Build the detail view once the slot has opened
        clearChildren();
        Table title = GameContext.uiTheme.createTable();
        title.add(createCard()).expandX().fill().padLeft(150).row();
        title.add(createStatusLabel()).expandX().right();
        RewardTable reward = new RewardTable(assets, houseInfo.reward);
        reward.populate(RewardTable.RewardLayout.Vertical, true);

        // Populate drop items
        SlotTable drops = null;
        // Drops appear only when the level lists some. The equipment and the percent labels come
        // from the same filtered list, so their entries line up by index.
        if (houseInfo.drops != null && houseInfo.drops.length > 0) {
          ArrayList<DynamicData.Drop> availableDrops = LevelDropUtils.filterAvailableDrops(houseInfo.drops);
          DynamicData.Equipment[] dropEquipments = ArrayHelper.equipmentsFromDropList(availableDrops);
          String[] dropLabels = ArrayHelper.dropPercentTexts(availableDrops);
          drops = new SlotTable<>(false, focusNavigator);
          drops.setCellSize(60f);
          drops.setColumnsPerRow(1);
          drops.setUnitsWithLabels(assets, dropEquipments, dropLabels, false,
              UiHelper.createEquipCallback(dropEquipments, false));
        }
        Table info = GameContext.uiTheme.createTable();
        info.add(reward).expandX().padTop(10);
        if (drops != null) {
          info.row().spaceTop(0);
          info.add(GameContext.uiTheme
              .createRegularLabel(GameContext.translations.drop_colon));
          info.row().spaceTop(2);
          info.add(drops).top().center();
        }
        Container<ScrollPane> infoContainer = new Container<ScrollPane>().fill();
        infoContainer.setBackground(GameContext.uiTheme.getRoundedPanelDrawable());
        infoContainer.pad(5);
        infoContainer.setActor(GameContext.uiTheme.createScrollPane(true, info));
        Button.ButtonStyle btnStyle;
        // Boss-specific button art comes from assets and is used only when all three states exist;
        // otherwise the default states come from the scene's resources bag.
        if (boss.fightNormal != null && boss.fightDown != null && boss.fightDisable != null) {
          btnStyle = new Button.ButtonStyle(new TextureRegionDrawable(assets.getResourceAs(
              boss.fightNormal, TextureRegion.class)), new TextureRegionDrawable(
              assets.getResourceAs(boss.fightDown, TextureRegion.class)), null);
          btnStyle.disabled = new TextureRegionDrawable(assets.getResourceAs(boss.fightDisable,
              TextureRegion.class));
        } else {
          btnStyle = new Button.ButtonStyle(new TextureRegionDrawable(resources.getResourceAs(
              GameContext.gameAssets.buttonFight, TextureRegion.class)), new TextureRegionDrawable(resources
              .getResourceAs(GameContext.gameAssets.buttonFightTouched, TextureRegion.class)), null);
          btnStyle.disabled = new TextureRegionDrawable(resources.getResourceAs(
              GameContext.gameAssets.commonSpecialButtonDisabledAlt, TextureRegion.class));
        }
        actionButton = GameContext.uiTheme.createButtonFromStyle(btnStyle);
        // The button takes clicks when the boss is available or when GameConfig turns the hour
        // check off, and LockedClickListener still checks the fight condition. Otherwise the
        // button stays disabled and is not added to focus navigation.
        if (available || GameConfig.IGNORE_SUPER_BOSS_HOURS) {
          actionButton.addListener(new LockedClickListener(this));
          focusNavigator.addFocusable(actionButton);
        } else {
          actionButton.setDisabled(true);
        }
        Table actions = GameContext.uiTheme.createTable();
        actions.add(createOpenLabel()).expand().fill();
        actions.row();
        actions.add(actionButton).size(200, 90);
        add(title).colspan(2).expandX().fill();
        row().spaceTop(10);
        add(infoContainer).expand().fill().height(320);
        add(actions).spaceLeft(5).fill();

        focusNavigator.focusActor(getCard());
      }
    }

  }
}
