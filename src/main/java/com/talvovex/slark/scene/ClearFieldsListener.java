/*
 * Change listener that hides the keyboard for the user name, password and repeat fields and then
 * runs a supplied action.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.helper.UiHelper;

class ClearFieldsListener extends ChangeListener {
    final LoginRegisterScene owner;
    private final TextField userNameField;
    private final TextField passwordField;
    private final TextField repeatField;
    private final Runnable onDone;

    ClearFieldsListener(LoginRegisterScene owner, TextField userNameField, TextField passwordField, TextField repeatField, Runnable onDone) {
        this.owner = owner;
        this.userNameField = userNameField;
        this.passwordField = passwordField;
        this.repeatField = repeatField;
        this.onDone = onDone;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The keyboards of all three fields are hidden before onDone runs. onDone is called on
        // every change event, with no check of the event or the actor.
        UiHelper.hideKeyboards(userNameField, passwordField, repeatField);
        onDone.run();
    }
}
