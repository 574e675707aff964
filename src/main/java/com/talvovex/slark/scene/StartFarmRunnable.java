package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.s.widgets.LabeledActor;

/**
 * Recomputes the farm summary as a deferred task.
 */
class StartFarmRunnable implements Runnable {
    final IslandFarmScene panel;
    
    private final ButtonGroup buttonGroup;
    private final EncryptedInt counterA;
    private final EncryptedInt counterB;
    private final EncryptedInt counterC;
    private final LabeledActor progress;
    
    StartFarmRunnable(IslandFarmScene panel, ButtonGroup buttonGroup,
			EncryptedInt counterA, EncryptedInt counterB,
			EncryptedInt counterC, LabeledActor progress) {
		super();
		this.panel = panel;
		this.buttonGroup = buttonGroup;
		this.counterA = counterA;
		this.counterB = counterB;
		this.counterC = counterC;
		this.progress = progress;
	}

	@Override
    public void run() {
        // The selected duration is read when the task runs, not when it was created.
        panel.updateFarmInfo(panel.getSelectedDuration(buttonGroup), counterA, counterB, counterC, progress);
    }
}
