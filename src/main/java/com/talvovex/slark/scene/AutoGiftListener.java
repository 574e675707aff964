package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * OK button handler: closes the scene by calling onBackPressed.
 */
class AutoGiftListener extends ChangeListener {
    private final AutoGiftScene scene;

    AutoGiftListener(AutoGiftScene scene) {
      this.scene = scene;
    }

    @Override
    public void changed (ChangeEvent event, Actor actor) {
      scene.onBackPressed();
    }
  }
