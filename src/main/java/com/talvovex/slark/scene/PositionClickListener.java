/*
 * Stores a row and a column at construction and, on change, passes them to the owner's inviteUser,
 * so each button invites by its own grid position.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class PositionClickListener extends ChangeListener {
    final ArenaLobbyScreen owner;

    private final int rowIndex;
    private final int colIndex;

    PositionClickListener(ArenaLobbyScreen owner, int rowIndex, int colIndex) {
        this.owner = owner;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.inviteUser(rowIndex, colIndex);
    }
}
