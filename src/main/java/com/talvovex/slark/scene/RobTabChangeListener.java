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

    private final EncryptedInt counter;

    private final ButtonGroup tabGroup;

    private final IslandFarmScene.FarmSlotView tabState;

    private final Label statusLabel;

    private final Group contentGroup;

    private final Button leftButton;

    private final Button rightButton;

    private final EncryptedInt firstCounter;

    private final EncryptedInt secondCounter;

    private final LabeledActor loader;

    RobTabChangeListener(IslandFarmScene scene,
            EncryptedInt counter,
            ButtonGroup tabGroup,
            IslandFarmScene.FarmSlotView tabState,
            Label statusLabel,
            Group contentGroup,
            Button leftButton,
            Button rightButton,
            EncryptedInt firstCounter,
            EncryptedInt secondCounter,
            LabeledActor loader) {
        this.scene = scene;
        this.counter = counter;
        this.tabGroup = tabGroup;
        this.tabState = tabState;
        this.statusLabel = statusLabel;
        this.contentGroup = contentGroup;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.firstCounter = firstCounter;
        this.secondCounter = secondCounter;
        this.loader = loader;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The decrement comes first, so both calls below see the reduced value of the same
        // counter.
        counter.subtract(1);
        scene.updateSecondarySlot(scene.getSelectedDuration(tabGroup),
                counter,
                tabState,
                statusLabel,
                contentGroup,
                leftButton,
                rightButton, -1);
        // The selected duration is read again here. The same counter is passed as the second
        // of the three counters.
        scene.updateFarmInfo(scene.getSelectedDuration(tabGroup),
                firstCounter,
                counter, 
                secondCounter, 
                loader);
    }
}
