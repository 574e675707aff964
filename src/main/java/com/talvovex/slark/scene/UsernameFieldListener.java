package com.talvovex.slark.scene;

import static com.talvovex.slark.common.GameContext.taskExecutor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.http.HttpClient;

/**
 * OK handler: sends the field text to the server and lets UsernameResultTask handle the reply on
 * the task executor.
 */
class UsernameFieldListener extends ChangeListener {
    final UsernameDialog dialog;
    private final TextField usernameField;

    UsernameFieldListener(final UsernameDialog dialog, final TextField usernameField) {
        this.dialog = dialog;
        this.usernameField = usernameField;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The text is sent unchecked; too-short and too-long names come back as server codes 7 and
        // 8.
        HttpClient.changeUsername(usernameField.getText(), new UsernameResultTask(this, taskExecutor));
    }
}
