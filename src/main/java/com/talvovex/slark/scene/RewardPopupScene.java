/*
 * Modal panel with a title, a description, a list of reward items and an OK button, built from
 * several shop and purchase types. Each constructor turns its source into a single
 * DynamicData.Reward. getFraction loads that reward's inventory assets into resourceLoader, and
 * create builds the RewardTable from the same bag, so loading must run before create. OK or back
 * simply closes the panel, and dispose releases the bag.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.GridTable;
import com.talvovex.slark.ui.RewardTable;

public class RewardPopupScene extends PanelScene {

  /* Init */
  public RewardPopupScene (final String title, final String description, final DynamicData.IapAds.GoldGemPurchaseOrder o) {
    // Purchase orders pass their content reward directly, with include-all off.
    this(title, description, o.content, false);
  }

  /**
   * This is the only constructor that lets the caller choose includeAll. The panel is 50% of
   * screen width and 60% of screen height.
   */
  public RewardPopupScene (final String title, final String description, final DynamicData.Reward reward, boolean includeAll) {
    super(GameConfig.SCREEN_WIDTH * 0.5f, GameConfig.SCREEN_HEIGHT * 0.6f, false);
    this.title = title;
    this.description = description;
    this.reward = reward;
    this.includeAll = includeAll;
  }

  public RewardPopupScene (final String title, final String description, DynamicData.ShopData.ShopCombo combo) {
    // A combo has no reward object of its own, so its items go through a RewardText subclass into
    // a new Reward; cash packages are handled the same way below.
    this(title, description, new DynamicData.Reward(new HeroesRewardText(combo)), false);
  }

  public RewardPopupScene (final String title, final String description, DynamicData.SpecialOfferShop.SpecialOffer o) {
    // Special offers also pass their content reward directly, with include-all off.
    this(title, description, o.content, false);
  }

  public RewardPopupScene (final String title, final String description, DynamicData.CashShopModel.CashPackage order) {
    this(title, description, new DynamicData.Reward(new GoldGemsRewardText(order)), false);
  }

  /* Callback */

  @Override
  public void create () {
    super.create();

    Label title = GameContext.uiTheme.createRegularLabel(this.title);
    
    Label description = GameContext.uiTheme.createLabel(this.description, 1, true);
    
    // Reads icons from resourceLoader, which getFraction must already have assigned.
    RewardTable rewardTable = new RewardTable(resourceLoader, reward, focusNavigator);
    rewardTable.setIncludeAll(includeAll);
    rewardTable.populate(RewardTable.RewardLayout.Vertical, false);

    TextButton okButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.ok);

    GridTable btnTable = new GridTable().setCellSpacing(40).setCellMinWidth(120);
    btnTable.add(okButton);

    panel.add(title);
    panel.row().spaceTop(10);
    // The description takes the full width, and the reward table below takes the remaining space,
    // aligned top-left.
    panel.add(description).expandX().fill();
    panel.row().spaceTop(5);
    panel.add(rewardTable).expand().fill().top().left();
    panel.row().spaceTop(15);
    panel.add(btnTable);

    okButton.addListener(new PopupConfirmListener(this));

    // OK is registered for focus navigation but is not given focus here.
    focusNavigator.addFocusable(okButton);

    relayout(false, true);
  }

  @Override
  public void dispose () {
    super.dispose();
    // The bag is released after the base panel, so getFraction must have run.
    resourceLoader.dispose();
  }

  private ResourceBag resourceLoader;
  private final String title;
  private final String description;
  private final DynamicData.Reward reward;
  private final boolean includeAll;

  /**
   * On the first call this loads the reward's inventory assets into a new bag. Every call advances
   * that load and returns its progress.
   */
  @Override
  public float getFraction (boolean forceIfSequencialLoading) {
    if (forceIfSequencialLoading) {
      ResourceGroup g = new ResourceGroup();
      ResourceCollector.addInventoryAssets(g, reward);
      resourceLoader = GameContext.assetLoader.loadGroupInNewBag(g);
    }
    resourceLoader.update();
    return resourceLoader.getLoadProgress();
  }

  /**
   * Loads an empty group into the base bag, adding nothing beyond PanelScene's own resources.
   */
  @Override
  public ResourceBag createResources () {
    ResourceBag tempBag = super.createResources();
    ResourceGroup group = new ResourceGroup();
    return GameContext.assetResolver.loadGroup(tempBag, group);
  }

  /**
   * Back and OK both just close the popup.
   */
  @Override
  public boolean onBackPressed () {
    close();
    return true;
  }

  @Override
  public void onShow () {
    super.onShow();
    GameContext.gameStage.currencyPanel.setGoldStateWithSpacing(false, true, null);
    AdManager.cancelAd();
    AnalyticsEvents.logScreen("REWARD_SHOWING_SCENE");
  }
}
