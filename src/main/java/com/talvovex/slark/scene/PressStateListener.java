/*
 * Gives level buttons a press animation. On touch down an unlocked button switches to its
 * completed animation, and on touch up it returns to its unlocked animation. Locked buttons only
 * restart their animation time on release. Each handler casts the listener actor, so this listener
 * must be attached to a LevelButton.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.scene.CampaignMapScreen.LevelButton;

class PressStateListener extends ClickListener {
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        LevelButton bossState = (LevelButton) event.getListenerActor();
        if (bossState.unlocked) {
            bossState.setAnimation(bossState.completedAnimation);
            bossState.resetStateTime();
        }
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        LevelButton bossState = (LevelButton) event.getListenerActor();
        if (bossState.unlocked) {
            bossState.setAnimation(bossState.unlockedAnimation);
            bossState.resetStateTime();
        } else {
            bossState.resetStateTime();
        }
    }
}
