/*
 * Click listener that advances a RewardEffectScene on every click, showing the next reward or
 * closing after the last one.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClickAdvanceListener extends ClickListener {
  private final RewardEffectScene scene;

  ClickAdvanceListener(RewardEffectScene scene) {
    this.scene = scene;
  }

  @Override
  public void clicked (InputEvent event, float x, float y) {
    scene.next();
  }
}
