/*
 * Runnable that moves a RewardEffectScene on to its next reward by calling next().
 */
package com.talvovex.slark.scene;

class AdvanceRunnable implements Runnable {
    private final RewardEffectScene scene;

    AdvanceRunnable(RewardEffectScene scene) {
      this.scene = scene;
    }

    @Override
    public void run () {
      scene.next();
    }
  }
