/*
 * Forwards a click on the create button to CreateGuildScreen.createGuild, passing the name and
 * info text and the screen's current icon index.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class CreateGuildClickListener extends ChangeListener {
    final CreateGuildScreen screen;

    private final TextField nameField;
    private final TextArea infoArea;

    CreateGuildClickListener(CreateGuildScreen screen, TextField nameField, TextArea infoArea) {
        this.screen = screen;
        this.nameField = nameField;
        this.infoArea = infoArea;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // All three values are read at click time, so edits and icon picks made after the screen
        // was built are included.
        this.screen.createGuild(nameField.getText(), screen.selectedIconIndex, infoArea.getText());
    }
}
