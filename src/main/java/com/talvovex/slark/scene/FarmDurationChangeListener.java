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

/**
 * One listener per duration option. Selecting an option marks it, stores its indices on the
 * labels, remembers the duration and recomputes both slots and the summary.
 */
class FarmDurationChangeListener extends ChangeListener {
    final IslandFarmScene panel;
    
    private final Table table;
    private final int durationIndex;
    private final Label timeLabel;
    private final Actor rewardActor;
    private final int rewardIndex;
    private final int duration;
    
    private final EncryptedInt counterA;
    private final IslandFarmScene.FarmSlotView slotA;
    private final Label labelA;
    private final Group groupA;
    private final Button buttonA1;
    private final Button buttonA2;
    private final EncryptedInt counterB;
    private final IslandFarmScene.FarmSlotView slotB;
    private final Label labelB;
    private final Group groupB;
    private final Button buttonB1;
    private final Button buttonB2;
    
    private final EncryptedInt counterC;
    private final LabeledActor progress;
    
	FarmDurationChangeListener(IslandFarmScene panel, Table table,
			int durationIndex, Label timeLabel, Actor rewardActor,
			int rewardIndex, int duration,
			EncryptedInt counterA, IslandFarmScene.FarmSlotView slotA, Label labelA,
			Group groupA, Button buttonA1, Button buttonA2, EncryptedInt counterB,
			IslandFarmScene.FarmSlotView slotB, Label labelB, Group groupB, Button buttonB1,
			Button buttonB2, EncryptedInt counterC, LabeledActor progress) {
		super();
		this.panel = panel;
		this.table = table;
		this.durationIndex = durationIndex;
		this.timeLabel = timeLabel;
		this.rewardActor = rewardActor;
		this.rewardIndex = rewardIndex;
		this.duration = duration;
		this.counterA = counterA;
		this.slotA = slotA;
		this.labelA = labelA;
		this.groupA = groupA;
		this.buttonA1 = buttonA1;
		this.buttonA2 = buttonA2;
		this.counterB = counterB;
		this.slotB = slotB;
		this.labelB = labelB;
		this.groupB = groupB;
		this.buttonB1 = buttonB1;
		this.buttonB2 = buttonB2;
		this.counterC = counterC;
		this.progress = progress;
	}

	@Override
    public void changed(ChangeEvent event, Actor actor) {
        // Refresh all relative info
        panel.updateDurationTable(table, durationIndex);
        // The indices are kept as user objects so other code can read the current duration and
        // reward choice from these actors.
        timeLabel.setUserObject(durationIndex);
        rewardActor.setUserObject(rewardIndex);
        // The duration is only set in memory here and is written to storage on a later profile
        // save.
        GameContext.profile.getIslandUserData(panel.islandId).lastDuration = duration;
        // A step of 0 means no change to the counter. Increase/DecreaseDurationListener pass -1
        // and +1.
        panel.updateSlot(duration, counterA, slotA, labelA, groupA, buttonA1, buttonA2, 0);
        panel.updateSecondarySlot(duration, counterB, slotB, labelB, groupB, buttonB1, buttonB2, 0);
        // The summary is recomputed last, after both slots, using the same duration.
        panel.updateFarmInfo(duration, counterA, counterB, counterC, progress);
    }
	
}
