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
 * Handles an option change in the farm scene by advancing the counter, applying the option and
 * repricing.
 */
class IslandOptionListener extends ChangeListener {
    final IslandFarmScene owner;

    private final EncryptedInt counter;
    private final ButtonGroup buttonGroup;
    private final IslandFarmScene.FarmSlotView slot;
    private final Label bonusLabel;
    private final Group bonusBox;
    private final Button increaseBtn;
    private final Button decreaseBtn;
    private final EncryptedInt firstPrice;
    private final EncryptedInt secondPrice;
    private final LabeledActor reduceCostLabel;

    IslandOptionListener(IslandFarmScene owner, EncryptedInt counter, ButtonGroup buttonGroup,
                         IslandFarmScene.FarmSlotView slot, Label bonusLabel, Group bonusBox,
                         Button increaseBtn, Button decreaseBtn, EncryptedInt firstPrice,
                         EncryptedInt secondPrice, LabeledActor reduceCostLabel) {
        this.owner = owner;
        this.counter = counter;
        this.buttonGroup = buttonGroup;
        this.slot = slot;
        this.bonusLabel = bonusLabel;
        this.bonusBox = bonusBox;
        this.increaseBtn = increaseBtn;
        this.decreaseBtn = decreaseBtn;
        this.firstPrice = firstPrice;
        this.secondPrice = secondPrice;
        this.reduceCostLabel = reduceCostLabel;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The counter is advanced before use, so updateSecondarySlot and updateFarmInfo both see the new
        // value.
        counter.add(1);
        // The selected index is read again for each call, and the trailing 1 is passed as is.
        owner.updateSecondarySlot(owner.getSelectedDuration(buttonGroup), counter, slot,
                bonusLabel,
                bonusBox,
                increaseBtn,
                decreaseBtn,
                1);
        // Prices are updated after updateSecondarySlot so they reflect the option just applied.
        owner.updateFarmInfo(owner.getSelectedDuration(buttonGroup), firstPrice, counter,
                secondPrice, reduceCostLabel);
    }
}
