/*
 * Recomputes the craft offer from the filled slots. It counts the equipment, sums their gem
 * values, derives the currency, duration and gold cost into the given counters, and updates the
 * amount label, the time label and the craft button. The time label shows the duration scaled by
 * bonusRate, while the stored duration stays unscaled. When the currency grows, the amount icon
 * pulses up and back.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ui.TripleStatButton;
import com.talvovex.slark.ui.UnitSlot;

import java.util.ArrayList;

class RecalcCraftRunnable implements Runnable {

    final CraftingScene window;
    private final EncryptedInt currency;
    private final ArrayList slots;
    private final EncryptedInt selectedCount;
    private final EncryptedInt craftingDuration;
    private final EncryptedInt craftingCost;
    private final LabeledActor amountLabel;
    private final Label timeLabel;
    private final TripleStatButton craftButton;

    RecalcCraftRunnable(CraftingScene window, EncryptedInt craftingCurrency, ArrayList slots, EncryptedInt selectedCount, EncryptedInt craftingDuration, EncryptedInt craftingCost, LabeledActor amountLabel, Label timeLabel, TripleStatButton craftButton) {
        this.window = window;
        this.currency = craftingCurrency;
        this.slots = slots;
        this.selectedCount = selectedCount;
        this.craftingDuration = craftingDuration;
        this.craftingCost = craftingCost;
        this.amountLabel = amountLabel;
        this.timeLabel = timeLabel;
        this.craftButton = craftButton;
    }

    @Override
    public void run() {
        // The previous currency is kept only to decide whether to play the pulse at the end.
        int oldCurrency = currency.get();
        float totalValue = 0;
        int slotCount = 0;
        // Empty slots are skipped, so the count and the total cover only filled ones; an all-empty
        // list gives 0 and 0.
        for (int i = 0, n = slots.size(); i < n; i++) {
            DynamicData.Equipment equip = (DynamicData.Equipment)((UnitSlot)slots.get(i)).getTarget();
            if (equip != null) {
                slotCount = slotCount + 1;
                totalValue = totalValue + ArrayHelper.valueInGems(equip.getDetails().price);
            }
        }
        // This count is also what the craft click listener and the disabled-click toast test
        // against zero.
        this.selectedCount.set(slotCount);
        // Currency is floor(total × receiveRatio). For example, total 7.5 with receiveRatio 2
        // gives 15.
        currency.set(MathUtils.floor(totalValue * window.receiveRatio));
        // Duration is count × durationByCount × 60 + durationBase + currency × durationByReceived ×
        // 60, rounded. For example, 3 items, durationByCount 2, durationBase 30, currency 15 and
        // durationByReceived 0.5 give 360 + 30 + 450 = 840.
        craftingDuration.set(MathUtils.round(selectedCount.get() * window.durationByCount * 60
                + window.durationBase
                + currency.get() * window.durationByReceived * 60));
        // The duration is capped at durationMax.
        if (craftingDuration.get() > window.durationMax) {
            craftingDuration.set(window.durationMax);
        }
        // Gold cost is goldPriceBase + round(currency × goldPriceFactor).
        craftingCost.set(window.goldPriceBase + MathUtils.round(currency.get() * window.goldPriceFactor));
        // The amount is shown with grouped digits.
        amountLabel.setText(StringFormat.grouped(currency.get()));
        // For example, a stored duration of 840 with a bonusRate of 0.5 is shown as 420 seconds,
        // formatted.
        timeLabel.setText(UiHelper.formatDuration(window.textBuilder, MathUtils.round(craftingDuration.get() * window.bonusRate)));
        // Zero currency disables crafting, which is the case DisabledCraftClickListener explains
        // with a toast.
        craftButton.setDisabled(currency.get() <= 0);
        // The button's first value shows the gold cost computed above.
        craftButton.setFirstValue(craftingCost.get());

        // Only an increase animates; an equal or lower total leaves the icon still.
        if (currency.get() > oldCurrency) {
            // The cast requires the labeled actor's icon to be an Image.
            Image amountImage = (Image)amountLabel.getActor();
            amountImage.setOrigin(Align.center);
            // Scaling by +0.5 and then by −0.5, 0.2 s each, returns the icon to its starting
            // scale, pivoting on the centre origin set above.
            amountImage.addAction(Actions.sequence(
                    Actions.scaleBy(0.5f, 0.5f, 0.2f, Interpolation.pow2Out),
                    Actions.scaleBy(-0.5f, -0.5f, 0.2f, Interpolation.pow2In)));
        }
    }

}
