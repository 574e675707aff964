/*
 * Flips the options scene's shared visible flag and fades the given table to match. Touches are
 * enabled only while the table is visible.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

class PanelToggleRunnable implements Runnable {

    final OptionsScene settingsPanel;
    private final Table table;

    PanelToggleRunnable(OptionsScene parent, Table table) {
        settingsPanel = parent;
        this.table = table;
    }

    @Override
    public void run() {
        // Each run toggles the flag, so two runs in a row bring it back to its starting state.
        settingsPanel.visible = !settingsPanel.visible;
        table.setTouchable(settingsPanel.visible ? Touchable.enabled
                : Touchable.disabled);

        Interpolation in = settingsPanel.visible ? Interpolation.pow2In
                : Interpolation.pow2Out;
        SequenceAction action;
        if (settingsPanel.visible) {
            // Alpha is set to 0 before the show, so the 0.25-second fade up to 1 always starts
            // from fully transparent.
            table.getColor().a = 0f;
            action = Actions.sequence(Actions.show(),
                    Actions.alpha(1f, 0.25f, in));
        } else {
            // When hiding, the table fades out over 0.25 seconds with pow2Out and is only hidden
            // once the fade ends. Touches were already disabled above.
            action = Actions.sequence(Actions.alpha(0f, 0.25f, in), Actions.hide());
        }
        table.addAction(action);
    }
}
