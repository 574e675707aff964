package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Empties the More slot and asks the owner for the next page of the free battle list.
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
        // The next page is requested without clearing, so its rows follow the ones shown.
        owner.requestFreeBattleList(false);
    }
}
