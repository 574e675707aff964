/*
 * Shows a gift or penalty sent by the server in a panel and applies it to the player's profile.
 * create needs resourceLoader, which getFraction(true) assigns, so loading must run before create.
 * getFraction loads inventory assets for the optional additional and subtract rewards. create
 * builds reward tables from that bag, applies every amount through grantRewards, and lays out the
 * title, message, amounts and an OK button. OK or back closes the panel, and dispose releases the
 * bag.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.AutoGiftHttp;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.GridTable;
import com.talvovex.slark.ui.RewardTable;

public class AutoGiftScene extends PanelScene {

  private final AutoGiftHttp autoGift;
  /**
   * These optional rewards are wrapped from the server payload and are null when the payload has
   * no such entry; every later use checks for null.
   */
  private final DynamicData.Reward additionalReward;
  private final DynamicData.Reward subtractReward;

  /* Init */
  public AutoGiftScene (AutoGiftHttp autoGift) {
    // The panel is 70% of screen width and 80% of screen height.
    super(GameConfig.SCREEN_WIDTH * 0.7f, GameConfig.SCREEN_HEIGHT * 0.8f, false);
    this.autoGift = autoGift;
    this.additionalReward = autoGift.additional_reward != null ? new DynamicData.Reward(autoGift.additional_reward) : null;
    this.subtractReward = autoGift.subtract_reward != null ? new DynamicData.Reward(autoGift.subtract_reward) : null;
  }

  /**
   * Applies every delta of the gift to the profile, and amounts may be negative for a penalty. Key
   * counts are clamped at zero, so 2 boss party keys with a delta of -5 end at 0. receivedGemsGift
   * adds the base gems and the additional gems and subtracts the revoked gems, for example 10 + 5
   * - 3 = 12.
   */
  private void grantRewards() {
    ResourceConsumer.changeResources(autoGift.gold, autoGift.gems, autoGift.tickets, autoGift.adPoint, autoGift.guildPoint);
    if (autoGift.boss_party_keys != 0) {
      GameContext.profile.bossPartyKeys.set(Math.max(0, GameContext.profile.bossPartyKeys.get() + autoGift.boss_party_keys));
    }
    if (autoGift.guild_boss_keys != 0) {
      GameContext.profile.guildBossKey.set(Math.max(0, GameContext.profile.guildBossKey.get() + autoGift.guild_boss_keys));
    }
    GameContext.profile.receivedGemsGift += autoGift.gems;
    if (additionalReward != null) {
      ProfileRewards.applyRewardsDefault(additionalReward);
      GameContext.profile.receivedGemsGift += additionalReward.gems.get();
    }
    if (subtractReward != null) {
      ProfileRewards.revokeRewards(subtractReward);
      GameContext.profile.receivedGemsGift -= subtractReward.gems.get();
    }
    // Records the gift id in the profile and sends the confirmation for the same id through
    // HttpClient.
    GameContext.profile.receivedAutoGift.add(autoGift.auto_gift_id);
    HttpClient.confirmAutoGift(autoGift.auto_gift_id);
  }

  /* Callback */

  private ResourceBag resourceLoader;

  @Override
  public void create () {
    super.create();

    RewardTable rewardTable1 = null;
    if (additionalReward != null) {
      // Both reward tables read their icons from resourceLoader, which getFraction filled.
      rewardTable1 = new RewardTable(resourceLoader, additionalReward, focusNavigator);
      rewardTable1.populate(RewardTable.RewardLayout.VerticalLarge, false);
    }

    RewardTable rewardTable2 = null;
    if (subtractReward != null) {
      rewardTable2 = new RewardTable(resourceLoader, subtractReward, focusNavigator);
      // Only the subtract table turns include-all off; the additional table leaves it unset.
      rewardTable2.setIncludeAll(false);
      rewardTable2.populate(RewardTable.RewardLayout.VerticalLarge, false);
    }

    // The rewards are applied only after both tables have been built from the reward objects.
    grantRewards();

    // It counts as a gift only when all seven amounts are zero or more and there is no subtract
    // reward. Gold 100 with gems -5 counts as a penalty, which selects the punish title and
    // message.
    boolean isGift = autoGift.gold >= 0 &&
        autoGift.gems >= 0 &&
        autoGift.tickets >= 0 &&
        autoGift.adPoint >= 0 &&
        autoGift.boss_party_keys >= 0 &&
        autoGift.guild_boss_keys >= 0 &&
        autoGift.guildPoint >= 0 &&
        subtractReward == null;
        
    
    Label title = GameContext.uiTheme.createRegularLabel(isGift ? 
        GameContext.translations.gift : GameContext.translations.punish);
    
    // A null server message is shown as an empty string in either template.
    Label message = GameContext.uiTheme.createLabel(isGift ? 
        StringFormat.buildShared(GameContext.translations.receive_gift_from_server_space, autoGift.message != null ? autoGift.message : "") :
          StringFormat.buildShared(GameContext.translations.receive_punish_from_server_space, autoGift.message != null ? autoGift.message : "")
          , 1, true);

    // columnSpan counts only the five currency labels shown; the key labels add cells but not
    // span. It is clamped to at least 1, so the reward rows below always get a usable colspan.
    // With gold, gems and boss keys set there are three cells and a span of 2.
    int columnSpan = 0;
    Table rewardSinglesTable = GameContext.uiTheme.createTable();
    if (autoGift.gold != 0) {
      columnSpan++;
      rewardSinglesTable.add(GameContext.uiTheme.yellowLabelForNumber(autoGift.gold));
    }
    if (autoGift.gems != 0) {
      columnSpan++;
      rewardSinglesTable.add(GameContext.uiTheme.orangeLabelForNumber(autoGift.gems)).spaceLeft(20);
    }
    if (autoGift.tickets != 0) {
      columnSpan++;
      rewardSinglesTable.add(GameContext.uiTheme.whiteLabelForNumber(autoGift.tickets)).spaceLeft(20);
    }
    if (autoGift.adPoint != 0) {
      columnSpan++;
      rewardSinglesTable.add(GameContext.uiTheme.cyanLabelForNumber(autoGift.adPoint)).spaceLeft(20);
    }
    if (autoGift.guildPoint != 0) {
      columnSpan++;
      rewardSinglesTable.add(GameContext.uiTheme.neutralLabelForNumber(autoGift.guildPoint)).spaceLeft(20);
    }
    if (autoGift.boss_party_keys != 0) {
      rewardSinglesTable.add(GameContext.uiTheme.createRegularLabel(StringFormat.concatShared(autoGift.boss_party_keys, GameContext.translations.space_boss_party_keys)));
    }
    if (autoGift.guild_boss_keys != 0) {
      rewardSinglesTable.add(GameContext.uiTheme.createRegularLabel(StringFormat.concatShared(autoGift.guild_boss_keys, GameContext.translations.space_guild_boss_keys)));
    }
    columnSpan = Math.max(columnSpan, 1);

    
    // Each reward table sits on its own row, spanning the currency cells.
    if (rewardTable1 != null) {
      rewardSinglesTable.row().spaceTop(10);
      rewardSinglesTable.add(rewardTable1).colspan(columnSpan);
    }

    if (rewardTable2 != null) {
      rewardSinglesTable.row().spaceTop(10);
      // The lost reward is put with a lost label in a nested table, so both share one spanned
      // cell.
      Table rewardTable2Table = GameContext.uiTheme.createTable();
      rewardTable2Table.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.lost));
      rewardTable2Table.add(rewardTable2).spaceLeft(10);
      rewardSinglesTable.add(rewardTable2Table).colspan(columnSpan);
    }

    TextButton okButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.ok);

    GridTable btnTable = new GridTable().setCellSpacing(40).setCellMinWidth(120);
    btnTable.add(okButton);

    panel.add(title);
    panel.row().spaceTop(10);
    panel.add(message).fill();
    panel.row().spaceTop(5);
    panel.add(rewardSinglesTable).expand().fill().top().left();
    panel.row().spaceTop(15);
    panel.add(btnTable);

    okButton.addListener(new AutoGiftListener(this));

    // OK is the only focusable and gets focus at once, so a controller can confirm straight away.
    focusNavigator.addFocusable(okButton);
    focusNavigator.focusActor(okButton);

    relayout(false, true);
  }

  /**
   * resourceLoader is released after the base scene, so it must have been assigned by getFraction.
   */
  @Override
  public void dispose () {
    super.dispose();
    resourceLoader.dispose();
  }

  /**
   * On the first call this builds one group from the inventory assets of both optional rewards and
   * loads it into a new bag. Every call then advances that load and returns its progress.
   */
  @Override
  public float getFraction (boolean isFirstCall) {
    if (isFirstCall) {
      ResourceGroup group = new ResourceGroup();
      if (additionalReward != null) {
        ResourceCollector.addInventoryAssets(group, additionalReward);
      }
      if (subtractReward != null) {
        ResourceCollector.addInventoryAssets(group, subtractReward);
      }
      resourceLoader = GameContext.assetLoader.loadGroupInNewBag(group);
    }
    resourceLoader.update();
    return resourceLoader.getLoadProgress();
  }

  /**
   * Loads an empty group into the bag from super, so the panel adds no assets of its own.
   */
  @Override
  public ResourceBag createResources () {
    ResourceBag tempBag = super.createResources();
    ResourceGroup group = new ResourceGroup();
    return GameContext.assetResolver.loadGroup(tempBag, group);
  }

  /**
   * Back and OK both just close the panel; the gift was already applied in create.
   */
  @Override
  public boolean onBackPressed () {
    close();
    return true;
  }

  @Override
  public void onShow () {
    super.onShow();
    GameContext.gameStage.currencyPanel.setFiveStates(true, true, true, true, true);
    AdManager.cancelAd();
    AnalyticsEvents.logScreen("RECEIVE_AUTO_GIFT_SCENE");
  }

}
