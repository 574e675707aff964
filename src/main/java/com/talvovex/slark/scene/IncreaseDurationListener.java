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
 * Subtracts one from counterA and passes a step of -1 to updateSlot, then recomputes the farm
 * summary.
 */
class IncreaseDurationListener extends ChangeListener {
    final IslandFarmScene panel;
    
    private final EncryptedInt counterA;
    private final ButtonGroup buttonGroup;
    private final IslandFarmScene.FarmSlotView slotA;
    private final Label labelA;
    private final Group groupA;
    private final Button buttonA1;
    private final Button buttonA2;
    
    private final EncryptedInt counterB;
    
    private final EncryptedInt counterC;
    private final LabeledActor progress;
    
	IncreaseDurationListener(IslandFarmScene panel, EncryptedInt counterA,
			ButtonGroup buttonGroup, IslandFarmScene.FarmSlotView slotA, Label labelA, Group groupA, Button buttonA1,
			Button buttonA2, EncryptedInt counterB, EncryptedInt counterC,
			LabeledActor progress) {
		this.panel = panel;
		this.counterA = counterA;
		this.buttonGroup = buttonGroup;
		this.slotA = slotA;
		this.labelA = labelA;
		this.groupA = groupA;
		this.buttonA1 = buttonA1;
		this.buttonA2 = buttonA2;
		this.counterB = counterB;
		this.counterC = counterC;
		this.progress = progress;
	}

	@Override
    public void changed(ChangeEvent event, Actor actor) {
        // Nothing here checks a lower bound; the counter is reduced before the slot view is
        // redrawn.
        counterA.subtract(1);
        // The step passed must match the change just made to counterA, which here is -1.
        panel.updateSlot(panel.getSelectedDuration(buttonGroup), counterA, slotA, labelA, groupA, buttonA1, buttonA2, -1);
        // Runs after updateSlot so the summary reads the new counterA.
        panel.updateFarmInfo(panel.getSelectedDuration(buttonGroup), counterA, counterB, counterC, progress);
    }
}
