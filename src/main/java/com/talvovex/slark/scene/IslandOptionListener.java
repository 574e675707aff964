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
 * The invisibility plus button's listener: raises the invisibility level, shows it and reprices.
 */
class IslandOptionListener extends ChangeListener {
    final IslandFarmScene owner;

    private final EncryptedInt invisibility;
    private final ButtonGroup buttonGroup;
    private final IslandFarmScene.FarmSlotView slot;
    private final Label bonusLabel;
    private final Group bonusBox;
    private final Button increaseBtn;
    private final Button decreaseBtn;
    private final EncryptedInt productivity;
    private final EncryptedInt cost;
    private final LabeledActor costLabel;

    IslandOptionListener(IslandFarmScene owner, EncryptedInt invisibility, ButtonGroup buttonGroup,
                         IslandFarmScene.FarmSlotView slot, Label bonusLabel, Group bonusBox,
                         Button increaseBtn, Button decreaseBtn, EncryptedInt productivity,
                         EncryptedInt cost, LabeledActor costLabel) {
        this.owner = owner;
        this.invisibility = invisibility;
        this.buttonGroup = buttonGroup;
        this.slot = slot;
        this.bonusLabel = bonusLabel;
        this.bonusBox = bonusBox;
        this.increaseBtn = increaseBtn;
        this.decreaseBtn = decreaseBtn;
        this.productivity = productivity;
        this.cost = cost;
        this.costLabel = costLabel;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The level is advanced before use, so updateSecondarySlot and updateFarmInfo both see the new
        // value.
        invisibility.add(1);
        // The selected duration is read again for each call, and the trailing 1 is passed as is.
        owner.updateSecondarySlot(owner.getSelectedDuration(buttonGroup), invisibility, slot,
                bonusLabel,
                bonusBox,
                increaseBtn,
                decreaseBtn,
                1);
        // The cost is updated after updateSecondarySlot so it reflects the level just applied.
        owner.updateFarmInfo(owner.getSelectedDuration(buttonGroup), productivity, invisibility,
                cost, costLabel);
    }
}
