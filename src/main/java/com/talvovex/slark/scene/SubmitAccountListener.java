/*
 * Change listener for a login or register submit control. While the submit button is enabled, it
 * hides the keyboards of the three fields and switches the owner's tabs by translated title. It
 * also logs the matching analytics click.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class SubmitAccountListener extends ChangeListener {
    final LoginRegisterScene owner;
    private final Button submitButton;
    private final TextField userNameField;
    private final TextField passwordField;
    private final TextField repeatField;
    private final boolean logIn;

    SubmitAccountListener(LoginRegisterScene owner, Button submitButton, TextField userNameField, TextField passwordField, TextField repeatField, boolean logIn) {
        this.owner = owner;
        this.submitButton = submitButton;
        this.userNameField = userNameField;
        this.passwordField = passwordField;
        this.repeatField = repeatField;
        this.logIn = logIn;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // A disabled submit button turns the event into a no-op: the keyboards, tabs and analytics
        // are left untouched.
        if (!submitButton.isDisabled()) {
            UiHelper.hideKeyboards(userNameField, passwordField, repeatField);
            // The tab is chosen by its translated title, log_in when logIn is true and register
            // otherwise.
            owner.tabs.select(logIn ? GameContext.translations.log_in : GameContext.translations.register);

            if (logIn) {
                AnalyticsEvents.logLoginClick();
            } else {
                AnalyticsEvents.register();
            }
        }
    }
}
