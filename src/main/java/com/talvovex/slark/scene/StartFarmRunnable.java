/*
 * Recomputes the farm summary as a deferred task. It uses the duration selected in the button
 * group when run is called, together with the productivity, invisibility and cost counters and the
 * cost label passed at construction.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.s.widgets.LabeledActor;

class StartFarmRunnable implements Runnable {
    final IslandFarmScene panel;
    
    private final ButtonGroup buttonGroup;
    private final EncryptedInt productivity;
    private final EncryptedInt invisibility;
    private final EncryptedInt cost;
    private final LabeledActor costLabel;
    
    StartFarmRunnable(IslandFarmScene panel, ButtonGroup buttonGroup,
			EncryptedInt productivity, EncryptedInt invisibility,
			EncryptedInt cost, LabeledActor costLabel) {
		super();
		this.panel = panel;
		this.buttonGroup = buttonGroup;
		this.productivity = productivity;
		this.invisibility = invisibility;
		this.cost = cost;
		this.costLabel = costLabel;
	}

	@Override
    public void run() {
        // This is the same summary call the plus and minus listeners make, but here no slot is
        // redrawn and no counter is changed first.
        panel.updateFarmInfo(panel.getSelectedDuration(buttonGroup), productivity, invisibility, cost, costLabel);
    }
}
