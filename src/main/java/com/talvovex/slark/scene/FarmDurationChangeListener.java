/*
 * Applies one choice from the farm duration options. It marks the chosen row in the duration
 * table, tags the time label and the reward actor with this option's indices, and stores the
 * duration as the island's last used one. It then redraws the productivity and invisibility slots
 * and the farm summary for that duration. Each instance is bound at construction to one fixed
 * duration and its indices, while the counters and widgets it receives are the objects the scene
 * passes in.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.GameContext;

class FarmDurationChangeListener extends ChangeListener {
    final IslandFarmScene panel;
    
    private final Table table;
    /**
     * Index of this option, stored as the time label's user object on each change.
     */
    private final int durationIndex;
    private final Label timeLabel;
    private final Actor rewardActor;
    /**
     * Kept separate from durationIndex and stored unchanged on the reward actor.
     */
    private final int rewardIndex;
    /**
     * The value passed to the slot and summary updates and saved as lastDuration; unlike the plus
     * and minus listeners, this one uses this fixed value instead of querying a button group.
     */
    private final int duration;
    
    private final EncryptedInt productivity;
    private final IslandFarmScene.FarmSlotView productivitySlot;
    private final Label productivityLabel;
    private final Group productivityGroup;
    private final Button productivityPlus;
    private final Button productivityMinus;
    private final EncryptedInt invisibility;
    private final IslandFarmScene.FarmSlotView invisibilitySlot;
    private final Label invisibilityLabel;
    private final Group invisibilityGroup;
    private final Button invisibilityPlus;
    private final Button invisibilityMinus;
    
    private final EncryptedInt cost;
    private final LabeledActor costLabel;
    
	FarmDurationChangeListener(IslandFarmScene panel, Table table,
			int durationIndex, Label timeLabel, Actor rewardActor,
			int rewardIndex, int duration,
			EncryptedInt productivity, IslandFarmScene.FarmSlotView productivitySlot, Label productivityLabel,
			Group productivityGroup, Button productivityPlus, Button productivityMinus, EncryptedInt invisibility,
			IslandFarmScene.FarmSlotView invisibilitySlot, Label invisibilityLabel, Group invisibilityGroup, Button invisibilityPlus,
			Button invisibilityMinus, EncryptedInt cost, LabeledActor costLabel) {
		super();
		this.panel = panel;
		this.table = table;
		this.durationIndex = durationIndex;
		this.timeLabel = timeLabel;
		this.rewardActor = rewardActor;
		this.rewardIndex = rewardIndex;
		this.duration = duration;
		this.productivity = productivity;
		this.productivitySlot = productivitySlot;
		this.productivityLabel = productivityLabel;
		this.productivityGroup = productivityGroup;
		this.productivityPlus = productivityPlus;
		this.productivityMinus = productivityMinus;
		this.invisibility = invisibility;
		this.invisibilitySlot = invisibilitySlot;
		this.invisibilityLabel = invisibilityLabel;
		this.invisibilityGroup = invisibilityGroup;
		this.invisibilityPlus = invisibilityPlus;
		this.invisibilityMinus = invisibilityMinus;
		this.cost = cost;
		this.costLabel = costLabel;
	}

	@Override
    public void changed(ChangeEvent event, Actor actor) {
        // Refresh all relative info
        panel.updateDurationTable(table, durationIndex);
        // The user objects hold indices, not the duration itself.
        timeLabel.setUserObject(durationIndex);
        rewardActor.setUserObject(rewardIndex);
        // Writes only to the profile in memory; nothing in this method saves the profile.
        GameContext.profile.getIslandUserData(panel.islandId).lastDuration = duration;
        // A step of 0, because no counter changed here; only the duration did.
        panel.updateSlot(duration, productivity, productivitySlot, productivityLabel, productivityGroup, productivityPlus, productivityMinus, 0);
        // Invisibility goes through updateSecondarySlot, also with a step of 0.
        panel.updateSecondarySlot(duration, invisibility, invisibilitySlot, invisibilityLabel, invisibilityGroup, invisibilityPlus, invisibilityMinus, 0);
        // Called after both slots are updated, the same order the plus and minus listeners use.
        panel.updateFarmInfo(duration, productivity, invisibility, cost, costLabel);
    }
	
}
