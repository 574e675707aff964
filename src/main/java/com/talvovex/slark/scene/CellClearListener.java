package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Empties a lobby slot and unlocks the owner.
 */
class CellClearListener extends ChangeListener {
    final ArenaLobbyScreen owner;

    private final Cell cell;

    CellClearListener(ArenaLobbyScreen owner, Cell cell) {
        this.owner = owner;
        this.cell = cell;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        cell.spaceTop(0); // reset slot
        cell.setActor(null);
        // Unlocks only after the cell is emptied, so the owner never sees an unlocked screen with
        // the old actor still in the slot.
        owner.setLocked(false);
    }
}
