/*
 * Full-screen sequence that shows reward items one at a time over a dimmed backdrop, with a title,
 * particle effect and sound chosen by RewardMode. createResources loads the effects and sounds for
 * the mode. getFraction loads textures and card assets for every reward into resourceLoader, and
 * create builds the layout and then shows the first reward. Each tap on the backdrop, or the bound
 * controller action, calls next(), which shows the following reward or, past the last, closes the
 * scene and runs onFinished. The mode must be set before loading, because createResources, create
 * and next all branch on it.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.InputBinder;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.SoundPlayer;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.dialog.StageScreen;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.HeroModelActor;

import java.util.ArrayList;

public class RewardEffectScene extends StageScreen {

  /**
   * NewReward and Combine add the circle effect and a sound, and Combine also puts a particle
   * effect on each item. Preview has neither and uses a darker backdrop.
   */
  public static enum RewardMode {
    NewReward,
    Combine,
    Preview
  }

  /* Init */
  public RewardEffectScene () {
  }

  private ArrayList<DynamicData.CommonData> rewards;
  /**
   * currentIndex starts at -1, so the first next() shows rewards[0].
   */
  private int currentIndex;
  /**
   * Wraps a single reward in a one-element list.
   */
  public RewardEffectScene (DynamicData.CommonData reward) {
    this();
    rewards = new ArrayList<DynamicData.CommonData>();
    rewards.add(reward);
    this.currentIndex = -1;
  }

  /**
   * Keeps the list the caller passed in; it is read at each step.
   */
  public RewardEffectScene (ArrayList<DynamicData.CommonData> rewards) {
    this();
    this.rewards = rewards;
    this.currentIndex = -1;
  }

  private SoundPlayer newRewardSound;
  private SoundPlayer combineSound;

  /**
   * Takes from the bag only the current mode's sound, plus the front particle pool for Combine.
   * Preview gets none, and next() uses each of these only in its matching mode.
   */
  private void loadSounds () {
    switch (mode) {
      case NewReward:
        newRewardSound = new SoundPlayer(resources.getResourceAs(GameContext.gameAssets.soundRewardNew, Sound.class));
        break;
      case Combine:
        combineSound = new SoundPlayer(resources.getResourceAs(GameContext.gameAssets.soundCombine, Sound.class));
        combineParticlePool = resources.getResourceAs(GameContext.gameAssets.combineFrontEffect, ParticleEffectPool.class);
        break;
      default:
        // do nothing
        break;
    }
  }
  
  /* Callback */

  private void startFirst () {
    next();
  }

  /**
   * Advances by one and shows that reward, or closes once past the end. With two rewards, the
   * first call shows index 0, the second shows 1, and the third closes and runs onFinished. Each
   * shown reward's lid is added to the profile's itemsRewardedEffect, skipping any already there.
   */
  final void next () {
    currentIndex += 1;
    if (currentIndex < rewards.size()) {
      DynamicData.CommonData cm = rewards.get(currentIndex);
      
      Profile p = GameContext.profile;
      if (!p.itemsRewardedEffect.contains(cm.lid)) {
        p.itemsRewardedEffect.add(cm.lid);
      }
      
      // A campaign entry is drawn as a hero model of its variant entity at size 200; any other
      // reward is a badge slot at size 96.
      if (cm instanceof DynamicData.CampaignEntry) {
        HeroModelActor actor = new HeroModelActor(resourceLoader.getResourceAs(((DynamicData.CampaignEntry) cm).variantEntity, ReflectiveEntityPrototype.class));
        rewardContainer.setActor(actor);
        rewardContainer.size(200);
      } else {
        ButtonActorStack btn = GameContext.uiTheme.createSlotWithBadge(resourceLoader, cm, null);
        // The slot does not take touches, so it does not handle taps itself.
        btn.setTouchable(Touchable.disabled);
        switch (mode) {
          case Combine:
            // In Combine mode a fresh effect from the pool is added on top of the slot.
            btn.addActor(new ParticleEffectActor(combineParticlePool.obtain()));
            break;
          default:
            break;
        }
        rewardContainer.setActor(btn);
        rewardContainer.size(96);
      }

      switch (mode) {
        case NewReward:
          newRewardSound.play();
          break;
        case Combine:
          combineSound.play();
          break;
        default:
          // do nothing
          break;
      }

    } else {
      // close() is called before the callback, so onFinished runs after closing has been
      // requested.
      close();

      if (onFinished != null) {
        onFinished.run();
      }
    }
  }

  /* Options */

  private Runnable onFinished = null;
  /**
   * Passed to InputBinder in onShow, so the controller action also calls next().
   */
  private Runnable advanceRunnable = new AdvanceRunnable(this);

  private RewardMode mode = RewardMode.NewReward;

  /**
   * Returns this for chaining. It must be called before loading, because the resource lists depend
   * on the mode.
   */
  public RewardEffectScene setMode (RewardMode mode) {
    this.mode = mode;
    return this;
  }

  public RewardEffectScene setOnFinished (Runnable onFinished) {
    this.onFinished = onFinished;
    return this;
  }

  /* Internal */

  private Container<Actor> rewardContainer;

  /**
   * Set only outside Preview, matching the asset that createResources adds.
   */
  private ParticleEffectPool newRewardParticlePool;
  private ParticleEffectPool combineParticlePool;

  @Override
  public Transition getTransition () {
    return new LoadingScene();
  }
  
  @Override
  public void create () {
    super.create();

    loadSounds();

    if (mode != RewardMode.Preview) {
      newRewardParticlePool = (ParticleEffectPool) resources.getResource(GameContext.gameAssets.newItemCircleEffect);
    }

    {
      // Full-screen backdrop whose every click advances the sequence. Its alpha is 0.2, or 0.5 in
      // Preview.
      Image fade = new Image(GameContext.uiTheme.getBlankDrawable());
      fade.setColor(0, 0, 0, mode != RewardMode.Preview ? 0.2f : 0.5f);
      fade.setFillParent(true);
      fade.addListener(new ClickAdvanceListener(this));
      stage.addActor(fade);
    }

    // create table
    {
      // title
      Label title;
      switch (mode) {
        case NewReward:
          title = GameContext.uiTheme.createTitleLabel(GameContext.translations.new_UP);
          break;
        case Combine:
          title = GameContext.uiTheme.createTitleLabel(GameContext.translations.combined_UP);
          break;
        case Preview:
          title = GameContext.uiTheme.createTitleLabel(GameContext.translations.preview_UP);
          break;
        default:
          title = GameContext.uiTheme.createTitleLabel(null);
      }
      title.setTouchable(Touchable.disabled);
      
      // effect and actor
      rewardContainer = new Container<Actor>().fill();
      Stack effectAndActor = new Stack();
      // Preview skips the circle effect, whose pool is never set in that mode.
      if (mode != RewardMode.Preview) {
        effectAndActor.add(new ParticleEffectActor(newRewardParticlePool.obtain()));
      }
      effectAndActor.add(rewardContainer);
      
      // label
      Label pressToContinue = GameContext.uiTheme.createRegularLabel(
          GameFlow.selectVariant(GameContext.translations.press_to_continue_controller, GameContext.translations.press_to_continue_remote, GameContext.translations.tap_anywhere_to_continue));
      pressToContinue.setTouchable(Touchable.disabled);
      
      // table
      Table table = GameContext.uiTheme.createTable();
      table.setFillParent(true);
      stage.addActor(table);
      table.add(title);
      table.row().spaceTop(10);
      table.add(effectAndActor);
      table.row().spaceTop(60);
      table.add(pressToContinue);
      // Moves the title and hint to the end of the table's child order, so they are drawn last.
      title.toFront();
      pressToContinue.toFront();
    }

    // The first reward appears as soon as the layout exists.
    startFirst();
  }

  @Override
  public void dispose () {
    super.dispose();
    resourceLoader.dispose();
  }

  private ResourceBag resourceLoader;

  /* Override */

  @Override
  public float getFraction (boolean forceIfSequencialLoading) {
    if (forceIfSequencialLoading) {
      ResourceGroup g = new ResourceGroup();
      ResourceCollector.addTextureListAssets(g, rewards);
      
      int size = rewards.size();
      for (int i = 0; i < size; i++) {
        DynamicData.CommonData cm = rewards.get(i);
        if (cm instanceof DynamicData.CampaignEntry) {
          ResourceCollector.addCardAssetsOptional(g, (DynamicData.CampaignEntry) cm, true);        
        }
      }
      resourceLoader = GameContext.assetLoader.loadGroupInNewBag(g);
    }
    resourceLoader.update();
    return resourceLoader.getLoadProgress();
  }

  /**
   * Builds the mode's asset list: the circle effect outside Preview, the new-reward sound for
   * NewReward, and the combine sound and front effect for Combine.
   */
  @Override
  public ResourceBag createResources () {
    ResourceGroup group = new ResourceGroup();

    if (mode != RewardMode.Preview) {
      group.add(GameContext.gameAssets.newItemCircleEffect);
    }

    switch (mode) {
      case NewReward:
        group.add(GameContext.gameAssets.soundRewardNew);
        break;
      case Combine:
        group.add(GameContext.gameAssets.soundCombine);
        group.add(GameContext.gameAssets.combineFrontEffect);
        break;
      default:
        // do nothing
        break;
    }

    return GameContext.assetResolver.loadGroupInNewBag(group);
  }

  @Override
  public boolean onBackPressed () {
    close();
    return true;
  }

  @Override
  public void onShow () {
    // Binds the controller action to next() while the scene is shown; onHide removes the binding.
    InputBinder.bindActionController(this, advanceRunnable);

    GameContext.gameStage.currencyPanel.setGoldStateWithSpacing(false, null, null);
    AdManager.cancelAd();
    AnalyticsEvents.logScreen("REWARD_EFFECT_SCENE");
  }

  @Override
  public void onHide () {
    InputBinder.unbindInput(this);
  }

}
