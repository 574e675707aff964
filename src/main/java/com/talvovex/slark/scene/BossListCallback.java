/*
 * Receives the result of the server-time request started by the scene's refresh and rebuilds the
 * boss list from it. On timeout the list shows an error and a retry button. On success it builds
 * one BossSlot per configured boss, paired by index with houseConfigs, gives each a click listener
 * over one shared slot array, and adds an optional coming-soon banner.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.ui.UiTheme;

class BossListCallback implements ServerTimeCallback {
  final SuperBossScene scene;

  BossListCallback(SuperBossScene scene) {
    this.scene = scene;
  }

  @Override
  public void onTimeout() {
    scene.bossList.center();
    scene.bossList.clear();
    scene.bossList.add(SuperBossScene.colorLabel(GameContext.uiTheme.createAltDefaultLabel(GameContext.translations.can_not_connect_to_server)));
    scene.bossList.row().spaceTop(20);
    Button retryBtn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.retry);
    retryBtn.addListener(new RetryListener(this));
    scene.focusNavigator.addFocusable(retryBtn);
    scene.bossList.add(retryBtn);
  }

  @Override
  public void onServerTime(long serverTime) {
    long now = DailyTimeUtil.applyTimezoneOffset(serverTime);

    scene.bossList.clear();
    scene.bossList.top();
    scene.bossList.add().height(35).row();
    // Every click listener holds this one array, which the loop fills slot by slot, so once the
    // list is built each listener can reach all the other slots to collapse them.
    SuperBossScene.BossSlot[] items = new SuperBossScene.BossSlot[scene.superBossConfig.bosses.length];
    for (int i = 0, n = scene.superBossConfig.bosses.length; i < n; i++) {
      SuperBossScene.BossSlot item = scene.new BossSlot(scene.superBossConfig.bosses[i], scene.houseConfigs[i], now);
      Stack wrapper = new Stack();
      wrapper.add(item);
      if (scene.superBossConfig.bosses[i].icon != null) {
        Image icon = new Image(scene.assets.getResourceAs(scene.superBossConfig.bosses[i].icon,
            TextureRegion.class));
        // The icon ignores touches, so a tap over it still reaches the slot beneath it in the
        // stack.
        icon.setTouchable(Touchable.disabled);
        wrapper.add(new Container<Image>(icon).align(Align.top | Align.left));
      }
      scene.bossList.add(wrapper).expandX().fill();
      scene.bossList.row().spaceTop(20);
      items[i] = item;
      item.addListener(new BossItemClickListener(this, item, i, items));
      if (i == 0) {
        scene.focusNavigator.focusActor(item.getCard());
      }
    }
    // An optional banner goes after the bosses, and its label is added to focus navigation.
    if (scene.superBossConfig.comingSoonBackground != null) {
      Stack wrapper = new Stack();
      Image comingSoon = new Image(scene.assets.getResourceAs(
          scene.superBossConfig.comingSoonBackground, TextureRegion.class));
      comingSoon.setScaling(Scaling.fillX);
      wrapper.add(comingSoon);
      Label header = GameContext.uiTheme.createSmallAltLabel(GameContext.translations.coming_soon,
          1, true);
      scene.focusNavigator.addFocusable(header);
      header.setColor(UiTheme.lightColor);
      wrapper.add(header);
      scene.bossList.add(wrapper).expandX().fill().spaceTop(20).padBottom(40);
    }
  }
}
