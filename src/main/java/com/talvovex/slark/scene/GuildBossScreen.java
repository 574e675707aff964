/*
 * Shows the guild boss panel: a stretched background under a clipped, framed container that holds
 * the boss model, an escape timer with a progress bar, and a leave button. Loading runs in order.
 * createResources requests the background, leave button and frame textures. The first getFraction
 * call opens a new bag holding the current boss's variant entity. create then reads both sets of
 * assets and builds the layout. The leave button hands off to LeaveGuildListener, and in debug
 * mode a dropdown lets any guild boss be loaded into the same bag and shown.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.Guild;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.prototypes.VisualPrototype;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.BarWidget;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.HeroModelActor;
import com.talvovex.slark.ui.UnitSlot;

import java.util.concurrent.TimeUnit;

public class GuildBossScreen extends PanelScene {

  /**
   * Bag opened by the first getFraction call and reused by create and loadBoss, so
   * getFraction(true) must run before either of them.
   */
  private ResourceBag assets;

  private CountdownLabel timerLabel;

  private BarWidget progressBar;

  /**
   * Built once in create; loadBoss swaps only its prototype and does not rebuild the layout.
   */
  private HeroModelActor bossView;

  /**
   * Constructs a GuildBossScreen.
   */
  public GuildBossScreen(float elapsedSeconds) {
    // The panel takes 70% of the screen width and height.
    super(
        GameConfig.SCREEN_WIDTH * 0.7f,
        GameConfig.SCREEN_HEIGHT * 0.7f
    );
    // Replaces the 1e9f field default, because field initializers run before the constructor body;
    // updateTimer shows this value as the remaining seconds.
    this.time = elapsedSeconds;
  }

  /**
   * Load the given boss and show it.
   */
  final void loadBoss(String bossLid) {
    // The entry's variant entity is loaded into the existing bag and finished at once, so
    // getResourceAs can read the prototype straight after.
    CampaignEntry boss = GameContext.dynamicResources.getCampaign(bossLid);

    // Load boss
    GameContext.assetLoader.loadPointer(assets, boss.variantEntity);
    assets.finishLoading();

    bossView.setPrototype(assets.getResourceAs(boss.variantEntity, VisualPrototype.class));
  }

  private Table buildBossSelector() {
    Guild conf = GameContext.dynamicResources.guild;
    Table table = GameContext.uiTheme.createTable();

    // Build selection box
    Array<String> names = new Array<String>();
    new UnitSlot<CampaignEntry>(null, 0).setAssets(assets);

    // Names are added in guild boss order, so the dropdown index is also the index into
    // conf.bosses that BossSelectListener reads.
    for (int i = 0; i < conf.bosses.size(); i++) {
      names.add(GameContext.dynamicResources.getCampaign(conf.bosses.get(i).lid).name);
    }

    SelectBox<String> bossDropdown = new SelectBox<String>(GameContext.uiTheme.skin);
    // The open dropdown list shows at most five names at once.
    bossDropdown.setMaxListCount(5);
    bossDropdown.setItems(names);
    bossDropdown.addListener(new BossSelectListener(this, conf, bossDropdown));
    table.add(bossDropdown).space(10);

    return table;
  }

  private Actor buildTimerPanel() {
    // Build timer
    BarWidget.Parts barStyle = new BarWidget.Parts(
        new Image(GameContext.uiTheme.createCornerDrawableC()), null,
        new Image(GameContext.uiTheme.createCornerDrawableA()), 3, 3, 3, 3);
    progressBar = new BarWidget(Side.Left, barStyle, false);

    timerLabel = new CountdownLabel(null, null, true);
    timerLabel.setHideDays(true);
    timerLabel.setAlignment(Align.center);

    Stack stack = new Stack();
    stack.add(progressBar);
    stack.add(timerLabel);

    Table timerTable = GameContext.uiTheme.createTable();
    timerTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.guild_boss_escape_time_colon));
    timerTable.add(stack).height(50f);

    return timerTable;
  }

  private float time = 1e9f;

  /**
   * The label gets time as whole seconds, and the bar gets how far time lies between the found
   * time and the escape time. For example, time 150, found 100 and escape 200 give (150 - 100) /
   * (200 - 100) = 0.5.
   */
  private void updateTimer() {
    timerLabel.setRemainingSeconds((long) time);

    // The profile stores the found time in milliseconds, so it is converted to seconds to match
    // time and escapeTime.
    long foundTime = TimeUnit.MILLISECONDS.toSeconds(GameContext.profile.lastGuildBossFoundTime.get());
    // The escape time comes from the bossLevels entry at the player's level for the current guild
    // boss.
    long escapeTime = GameContext.dynamicResources.guild.bossLevels[GameContext.profile.getUserGuildBossLevel(GameContext.profile.currentGuildBossLid)].escapeTimeInSeconds.get();

    progressBar.setRatio((time - foundTime) / (escapeTime - foundTime));
  }

  @Override
  public void create() {
    super.create();

    // fill() makes the container's child fill the container's bounds.
    Container<Actor> root = new Container<Actor>().fill();

    // Layer 0: background
    Image background = new Image(resources.getResourceAs(GameContext.gameAssets.guildBossMiniBg, TextureRegion.class));
    background.setScaling(Scaling.stretch);

    // The background is added first so it draws under root in the stack.
    Stack topLayer = new Stack();

    topLayer.add(background);
    topLayer.add(root);

    // Layer 1: boss
    CampaignEntry boss = GameContext.dynamicResources.getCampaign(GameContext.profile.currentGuildBossLid);

    // Load boss
    GameContext.assetLoader.loadPointer(assets, boss.variantEntity);
    // finishLoading makes sure the variant entity is ready before getResourceAs reads its
    // prototype.
    assets.finishLoading();

    bossView = new HeroModelActor().useCustomUi();
    bossView.setPrototype(assets.getResourceAs(boss.variantEntity, VisualPrototype.class));

    // Layer 2: timer and leave
    Actor timerTable = buildTimerPanel();

    Button leave = GameContext.uiTheme.createButton(
        resources.getResourceAs(GameContext.gameAssets.commonXButtonOn, TextureRegion.class),
        resources.getResourceAs(GameContext.gameAssets.commonXButtonOff, TextureRegion.class));
    leave.addListener(new LeaveGuildListener(this));
    focusNavigator.addFocusable(leave);

    Table topTable = new Table();
    // The timer expands to fill the top of the column, which pushes the leave button below it and
    // to the right.
    topTable.add(timerTable).expand().top()
        .row();
    topTable.add(leave).right();

    Table mainTable = new Table();
    // The boss view takes a 250-size cell on the left and expands, which leaves topTable on the
    // right.
    mainTable.add(bossView).size(250).expand().left().fill();

    mainTable.add(topTable).fill();

    root.setActor(mainTable);

    // Clipping keeps content inside the frame, a nine-patch with 5-pixel borders on each side.
    root.setClip(true);
    root.setBackground(new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class), 5, 5, 5, 5)));

    panel.add(topLayer).expand().fill();

    // The debug selector is added straight onto the panel and pinned to its top inset, outside the
    // layout table.
    if (GameConfig.ENABLE_DEBUG_MODE) {
      // Debug: boss selector
      Table top = buildBossSelector();
      panel.addActor(top);
      ActorLayouts.alignTopInset(top, panel, 0, 0);
    }

    // Called after buildTimerPanel has created both timerLabel and progressBar, which it writes
    // to.
    updateTimer();

    showCenteredTitle("A Wild Monster Appear!", 0, 30);
  }

  @Override
  public float getFraction(boolean isFirstCall) {
    // On the first call a new bag is opened with only the current boss's variant entity, or with
    // nothing if that lid has no campaign entry.
    if (isFirstCall) {
      ResourceGroup group = new ResourceGroup();
      CampaignEntry boss = GameContext.dynamicResources.getCampaign(GameContext.profile.currentGuildBossLid);
      if (boss != null) {
        group.add(boss.variantEntity);
      }
      assets = GameContext.assetLoader.loadGroupInNewBag(group);
    }

    // finishLoading runs before the progress is read on every call.
    assets.finishLoading();
    return assets.getLoadProgress();
  }

  @Override
  public ResourceBag createResources() {
    // The screen's textures are added to PanelScene's bag, and create reads these same three
    // assets from resources.
    ResourceBag parentBag = super.createResources();
    ResourceGroup group = new ResourceGroup();

    // Attach background
    group.add(GameContext.gameAssets.guildBossMiniBg);

    // Attach leave button
    group.addPointers(GameContext.gameAssets.commonXButtonOn, GameContext.gameAssets.commonXButtonOff);

    // Attach panel frame
    group.add(GameContext.gameAssets.commonPanelGroupSmall);

    return GameContext.assetResolver.loadGroup(parentBag, group);
  }

  @Override
  public void onShow() {
    super.onShow();
    // The currency panel is hidden while this screen is shown.
    GameContext.gameStage.currencyPanel.hide();
  }
}
