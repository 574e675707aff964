/*
 * Runs when a quest countdown ends: the countdown cell is emptied and the claim button replaces
 * whatever the button cell held, either the fast-complete button or nothing.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;

/**
 * When a countdown finishes, swaps the countdown bar out for the claim button.
 */
class SwapCellsRunnable implements Runnable {
    final ConquerScene conquerScene;
    /**
     * Holds the countdown cell from buildClaimRow.
     */
    private final Cell emptyCell;
    private final Cell buttonCell;
    private final Button button;

	SwapCellsRunnable(ConquerScene scene, Cell emptyCell, Cell buttonCell, Button button) {
        this.conquerScene = scene;
        this.emptyCell = emptyCell;
        this.buttonCell = buttonCell;
        this.button = button;
    }

    @Override
    public void run() {
        emptyCell.setActor(null);
        buttonCell.setActor(button);
    }
}
