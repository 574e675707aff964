/*
 * Debug test screen for guild boss fights: the user picks a boss, types a level, fills up to five
 * hero slots and presses Fight. getFraction first loads every guild boss icon into the bag that
 * all slots draw from, and create then builds the boss row, the hero row and the Fight button.
 * Listeners and callbacks call back into assignHero, selectedBossAward and startTestBattle, which
 * read the shared guild, bossSelect, levelField and heroSlots fields. Starting a battle saves the
 * chosen hero lids to the profile, sets the typed level as the upgrade of the boss and its skills,
 * and then pushes the battle scene.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.BossLevel;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevelInGameDetails;
import com.talvovex.slark.dynamic.DynamicData.Guild;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.UnitSlot;

import java.util.ArrayList;
import java.util.List;

public class GuildBossTestScreen extends PanelScene {

  /**
   * Opened on the first getFraction call; every slot draws from it, and assignHero adds hero icons
   * to it.
   */
  private ResourceBag assets;

  /**
   * Constructs a GuildBossTestScreen.
   */
  public GuildBossTestScreen() {
    // The panel takes 75% of the screen width and height.
    super(
        GameConfig.SCREEN_WIDTH * 0.75f,
        GameConfig.SCREEN_HEIGHT * 0.75f
    );
  }

  /**
   * Point a slot to a CampaignEntry.
   */
  final void assignHero(UnitSlot<CampaignEntry> slot, String lid) {
    CampaignEntry hero = GameContext.dynamicResources.getCampaign(lid);

    // The hero's icon is loaded into the shared bag before the slot is pointed at the entry.
    loadHeroAssets(lid);
    slot.setTarget(hero);
  }

  /**
   * Load heroes assets.
   */
  private void loadHeroAssets(String lid) {
    CampaignEntry hero = GameContext.dynamicResources.getCampaign(lid);
    GameContext.assetLoader.loadPointer(assets, hero.icon);
    assets.finishLoading();
  }

  /**
   * Loads the selected boss level and puts the chosen level as upgrade for the boss and its
   * entries.
   */
  private void prepareTestBoss() {
    ResourceGroup group = new ResourceGroup();

    // Load the selected boss level's in-game details
    BossLevel bossLevel = GameContext.dynamicResources.getBossLevel(selectedBossConfig().level);

    group.add(bossLevel.ingameDetails);

    // This loads the boss level details into a separate bag, so the bag held in assets stays in use.
    ResourceBag detailsBag = GameContext.assetLoader.loadGroupInNewBag(group);
    detailsBag.finishLoading();
    CampaignLevelInGameDetails details = (CampaignLevelInGameDetails) detailsBag.getResource(bossLevel.ingameDetails);

    // Set upgrade and boss upgrade
    String bossLid = selectedBossConfig().lid;
    // The boss and each of its skill entries get the same typed level as their upgrade. For
    // example, a field of "3" puts 3 under the boss lid and under every skill lid.
    details.upgrades.put(selectedBossConfig().lid, selectedLevel());

    BossLevelEntry[] bossLevelEntries = GameContext.dynamicResources.getCampaign(bossLid).getStats().skills;
    for (int i = 0; i < bossLevelEntries.length; i++) {
      details.upgrades.put(bossLevelEntries[i].lid, selectedLevel());
    }
  }

  final void startTestBattle() {
    Guild.GuildBoss boss = guild.bosses.get(bossSelect.getSelectedIndex());

    // Filled slots are collected left to right and empty ones are skipped, so filling only slots 1
    // and 3 gives a two-entry array.
    List<String> heroLids = new ArrayList<String>();
    for (UnitSlot<CampaignEntry> slot : heroSlots) {
      if (slot.getTarget() != null) {
        heroLids.add(slot.getTarget().lid);
      }
    }
    // Saved on the profile so buildHeroSlots refills the slots the next time the screen is built;
    // it is also the hero list passed to the battle scene.
    GameContext.profile.testHeroGuildBoss = heroLids.toArray(new String[] {});

    // The upgrades are written before the battle scene is constructed.
    prepareTestBoss();

    GameContext.sceneManager.push(new GuildBossBattleScene(boss.level, Side.Left, GameContext.profile.testHeroGuildBoss, GameContext.profile.upgradeData).setScore(selectedBossAward()));
  }

  private UnitSlot<CampaignEntry>[] heroSlots;

  private Table buildHeroSlots() {
    Table level = GameContext.uiTheme.createTable();

    // There are five slots, so startTestBattle never stores more than five lids and the restore
    // loop below stays within bounds.
    heroSlots = new UnitSlot[5];

    for (int i = 0; i < 5; i++) {
      heroSlots[i] = new UnitSlot<CampaignEntry>(null, 0);
      heroSlots[i].setAssets(assets);
      heroSlots[i].addListener(new HeroSlotListener(this, heroSlots[i]));

      level.add(heroSlots[i]).size(86).space(5);
    }

    // Saved heroes fill the first slots in order, and each hero's icon is loaded as it is placed.
    if (GameContext.profile.testHeroGuildBoss != null) {
      int i = 0;
      for (String lid : GameContext.profile.testHeroGuildBoss) {
        assignHero(heroSlots[i++], lid);
      }
    }

    return level;
  }

  /**
   * Read when the screen object is created. The dropdown names, the listeners and the battle start
   * all index its bosses list with the dropdown index.
   */
  Guild guild = GameContext.dynamicResources.guild;
  SelectBox<String> bossSelect;
  LabeledActor awardLabel;
  private TextField levelField;

  private Table buildBossSelector() {
    Table level = GameContext.uiTheme.createTable();

    // Build selection box
    Array<String> names = new Array<String>();
    // BossLevelListener points this slot at the selected boss on every change.
    UnitSlot<CampaignEntry> preview = new UnitSlot<CampaignEntry>(null, 0);
    preview.setAssets(assets);

    // Names are added in guild boss order, so the dropdown index matches guild.bosses.
    for (int i = 0; i < guild.bosses.size(); i++) {
      names.add(GameContext.dynamicResources.getCampaign(guild.bosses.get(i).lid).name);
    }

    bossSelect = new SelectBox<String>(GameContext.uiTheme.skin);
    bossSelect.setMaxListCount(5);
    bossSelect.setItems(names);
    bossSelect.addListener(new BossLevelListener(this, preview));

    awardLabel = GameContext.uiTheme.createCyanLabel("0");

    levelField = GameContext.uiTheme.createTextField();
    // Only digits can be typed, which selectedLevel relies on when it parses the text.
    levelField.setTextFieldFilter(new TextField.TextFieldFilter.DigitsOnlyFilter());

    // Refreshes the award label once keyboard entry completes.
    UiHelper.openKeyboard(levelField, null, new RefreshLevelTextRunnable(this));

    level.add(preview).size(86).space(10);
    level.add(bossSelect).space(10);
    level.add(GameContext.uiTheme.createRegularLabel("Level: ")).space(10);
    level.add(levelField).space(10);
    level.add(awardLabel);

    // Fires once so the preview slot and award label show the initial selection. levelField must
    // already exist, because the listener reads it.
    bossSelect.fire(new ChangeListener.ChangeEvent());

    return level;
  }

  final SimpleEncryptedInteger selectedBossAward() {
    // The award uses the level minus one. For example, a typed level of 1, or an empty field, gives
    // 0.
    return GuildBossHelper.getBossAward(selectedBossConfig().lid, Integer.valueOf(selectedLevel() - 1));
  }

  /**
   * Returns the guild boss at the dropdown's selected index.
   */
  private Guild.GuildBoss selectedBossConfig() {
    return guild.bosses.get(bossSelect.getSelectedIndex());
  }

  /**
   * Empty text means level 1; otherwise the typed digits are parsed, so "12" gives 12.
   */
  private Integer selectedLevel() {
    return levelField.getText().equals("") ? 1 : Integer.parseInt(levelField.getText());
  }

  @Override
  public void create() {
    super.create();

    // The boss row is built before the Fight button exists, so bossSelect and levelField are set
    // by the time FightListener can call startTestBattle.
    panel.add(buildBossSelector()).expandX().fill().row();
    panel.add(buildHeroSlots()).expandX().fill().row();
    Button button = GameContext.uiTheme.createPrimaryButton("Fight");
    button.addListener(new FightListener(this));
    panel.add(button);
  }

  @Override
  public float getFraction(boolean isFirstCall) {
    // The first call queues the icon of each guild boss in a new bag; later calls only advance
    // that bag.
    if (isFirstCall) {
      ResourceGroup group = new ResourceGroup();

      for (Guild.GuildBoss boss : GameContext.dynamicResources.guild.bosses) {
        group.add(GameContext.dynamicResources.getCampaign(boss.lid).icon);
      }
      assets = GameContext.assetLoader.loadGroupInNewBag(group);
    }

    // update() advances loading a step per call, and the returned fraction reports how far it has
    // got.
    assets.update();
    return assets.getLoadProgress();
  }
}
