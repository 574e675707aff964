/*
 * Responds to a change by lowering the productivity counter by one. It then has the scene redraw
 * the productivity slot and the farm summary using the duration currently selected in the button
 * group. It mirrors DecreaseDurationListener with the opposite sign, and its counters are objects
 * passed in by the scene and changed in place.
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
 * Subtracts one from productivity and passes a step of -1 to updateSlot, then recomputes the farm
 * summary.
 */
class IncreaseDurationListener extends ChangeListener {
    final IslandFarmScene panel;
    
    private final EncryptedInt productivity;
    /**
     * Read when the change arrives, not at construction, so the slot and the summary use the
     * duration selected at the moment of the click.
     */
    private final ButtonGroup buttonGroup;
    private final IslandFarmScene.FarmSlotView productivitySlot;
    private final Label productivityLabel;
    private final Group productivityGroup;
    private final Button productivityPlus;
    private final Button productivityMinus;
    
    /**
     * Only forwarded to updateFarmInfo; never changed here.
     */
    private final EncryptedInt invisibility;
    
    private final EncryptedInt cost;
    private final LabeledActor costLabel;
    
	/**
	 * This constructor makes no explicit super() call; the implicit one has the same effect.
	 */
	IncreaseDurationListener(IslandFarmScene panel, EncryptedInt productivity,
			ButtonGroup buttonGroup, IslandFarmScene.FarmSlotView productivitySlot, Label productivityLabel, Group productivityGroup, Button productivityPlus,
			Button productivityMinus, EncryptedInt invisibility, EncryptedInt cost,
			LabeledActor costLabel) {
		this.panel = panel;
		this.productivity = productivity;
		this.buttonGroup = buttonGroup;
		this.productivitySlot = productivitySlot;
		this.productivityLabel = productivityLabel;
		this.productivityGroup = productivityGroup;
		this.productivityPlus = productivityPlus;
		this.productivityMinus = productivityMinus;
		this.invisibility = invisibility;
		this.cost = cost;
		this.costLabel = costLabel;
	}

	@Override
    public void changed(ChangeEvent event, Actor actor) {
        // Example: 4 becomes 3; this method checks no bound.
        productivity.subtract(1);
        // The step passed must match the change just made to productivity, which here is -1.
        panel.updateSlot(panel.getSelectedDuration(buttonGroup), productivity, productivitySlot, productivityLabel, productivityGroup, productivityPlus, productivityMinus, -1);
        // Runs after updateSlot so the summary reads the new productivity.
        panel.updateFarmInfo(panel.getSelectedDuration(buttonGroup), productivity, invisibility, cost, costLabel);
    }
}
