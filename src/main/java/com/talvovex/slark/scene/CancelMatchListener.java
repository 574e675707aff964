/*
 * Routes the match-making dialog's cancel button to MatchMakingWaitScene.onBackPressed, so
 * pressing cancel behaves exactly like the back key on that dialog.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class CancelMatchListener extends ChangeListener {
    
    final MatchMakingWaitScene scene;
    
    CancelMatchListener(MatchMakingWaitScene scene) {
        this.scene = scene;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // onBackPressed sends FastNCmd 101 and closes the waiting dialog.
        scene.onBackPressed();
    }
    
}
