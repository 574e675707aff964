/*
 * Switches the center view between the crafting and info panels based on the scene's flags. While
 * a craft is running and not done, it shows the crafting panel, disables the spinner, puts the
 * held currency in the gem or ticket value field and disables the other button. It then asks for
 * the server time so CraftTimerCallback can update the countdown. Otherwise it shows the info
 * panel and runs the recalculation action. In both cases the two tables are dimmed to 0.3 alpha
 * during a running craft and fully opaque otherwise.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.TripleStatButton;
import com.talvovex.slark.http.HttpClient;

class CraftRunnable implements Runnable {

    final CraftingScene window;
    private final ActorSwitcher switcher;
    private final TripleStatButton spinner;
    private final Button button;
    private final Runnable onDone;
    private final Table table;
    private final Table secondTable;
    private final CountdownLabel countdown;
    private final Runnable onComplete;

    CraftRunnable(CraftingScene window, ActorSwitcher centerSwitcher, TripleStatButton spinner, Button button, Runnable recalcCraftRunnable,
            Table equipTable, Table table2, CountdownLabel silverEnergyCountdown, Runnable cancelCraftRunnable
        ) {
        this.window = window;
        this.switcher = centerSwitcher;
        this.spinner = spinner;
        this.button = button;
        this.onDone = recalcCraftRunnable;
        this.table = equipTable;
        this.secondTable = table2;
        this.countdown = silverEnergyCountdown;
        this.onComplete = cancelCraftRunnable;
    }

    @Override
    public void run() {
        if (window.isCrafting && !window.craftingDone) {
            switcher.select("crafting");
            spinner.setDisabled(true);

            // The first value, which the recalculation uses for the gold cost, is zeroed while
            // crafting.
            spinner.setFirstValue(0);
            // Gems, and any type without its own case, fill the second value; tickets fill the
            // third.
            switch (window.type) {
            case Gems:
            default:
                spinner.setSecondValue(window.craftingCurrency.get());
                break;
            case Tickets:
                spinner.setThirdValue(window.craftingCurrency.get());
                break;
            }
            // CraftTimerCallback enables the button again when time remains or when the request
            // times out.
            button.setDisabled(true);
            HttpClient.requestServerTime(window.requestQueue, new CraftTimerCallback(this, countdown, onComplete, button));

        } else {
            switcher.select("info");
            onDone.run();
        }
        float alpha = (window.isCrafting && !window.craftingDone) ? 0.3f : 1f;
        table.setColor(1, 1, 1, alpha);
        secondTable.setColor(1, 1, 1, alpha);
    }

}
