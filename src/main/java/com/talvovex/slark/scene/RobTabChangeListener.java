/*
 * Ties one invisibility slot's widgets and counters to a change event. Each event lowers the
 * invisibility counter before any redrawing, so updateSecondarySlot and updateFarmInfo both see
 * the lowered value. All redrawing is done by IslandFarmScene; the listener only holds references
 * to what those calls need.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.s.widgets.LabeledActor;

/**
 * Minus button of the invisibility enhancement: decrements the shared counter, then redraws the
 * slot and the patrol cost for the selected duration.
 */
class RobTabChangeListener extends ChangeListener {
    final IslandFarmScene scene;

    /**
     * subtract is called for its effect on this object, so every holder of the same counter sees
     * the new value.
     */
    private final EncryptedInt invisibility;

    private final ButtonGroup durationGroup;

    private final IslandFarmScene.FarmSlotView slot;

    private final Label statusLabel;

    private final Group contentGroup;

    private final Button plusButton;

    private final Button minusButton;

    /**
     * productivity and cost are not changed here; they are only passed on to updateFarmInfo along
     * with the lowered invisibility value.
     */
    private final EncryptedInt productivity;

    private final EncryptedInt cost;

    private final LabeledActor costLabel;

    RobTabChangeListener(IslandFarmScene scene,
            EncryptedInt invisibility,
            ButtonGroup durationGroup,
            IslandFarmScene.FarmSlotView slot,
            Label statusLabel,
            Group contentGroup,
            Button plusButton,
            Button minusButton,
            EncryptedInt productivity,
            EncryptedInt cost,
            LabeledActor costLabel) {
        this.scene = scene;
        this.invisibility = invisibility;
        this.durationGroup = durationGroup;
        this.slot = slot;
        this.statusLabel = statusLabel;
        this.contentGroup = contentGroup;
        this.plusButton = plusButton;
        this.minusButton = minusButton;
        this.productivity = productivity;
        this.cost = cost;
        this.costLabel = costLabel;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        invisibility.subtract(1);
        // The duration comes from whichever button in durationGroup is checked when the event
        // fires; -1 is passed as the last argument.
        scene.updateSecondarySlot(scene.getSelectedDuration(durationGroup),
                invisibility,
                slot,
                statusLabel,
                contentGroup,
                plusButton,
                minusButton, -1);
        // The selected duration is read again here. The same counter is passed as the second
        // of the three counters.
        scene.updateFarmInfo(scene.getSelectedDuration(durationGroup),
                productivity,
                invisibility, 
                cost, 
                costLabel);
    }
}
