/*
 * Google button handler. Each press fetches the platform's Google sign-in session and builds two
 * tasks on the dialog's taskGroup: a success task that binds the account and a failure task that
 * shows a toast. It then starts sign-in with both tasks. The session is passed to the success task
 * so it can read the account id.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.platform.shared.SessionBase;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.slark.common.GameContext;

class GoogleLoginListener extends ChangeListener {

    final BindAccountDialog dialog;
    
    GoogleLoginListener(BindAccountDialog bindAccountDialog) {
        this.dialog = bindAccountDialog;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        final SessionBase platformPlugin = GameContext.platform.getGoogleSignInService();
        Task successEvent = new GoogleLoginSuccessTask(this, dialog.taskGroup, platformPlugin);
        Task failEvent = new GoogleLoginFailTask(this, dialog.taskGroup);
        platformPlugin.signIn(successEvent, failEvent);
    }

}
