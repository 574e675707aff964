package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * OK button handler: closes the popup by calling onBackPressed.
 */
class PopupConfirmListener extends ChangeListener {
  private final RewardPopupScene dialog;

  PopupConfirmListener(RewardPopupScene dialog) {
    this.dialog = dialog;
  }

  @Override
  public void changed (ChangeEvent event, Actor actor) {
    dialog.onBackPressed();
  }
}
