/*
 * Runs when ActorSwitcher's fade-in ends and reports the shown entry to whichever listener the
 * switcher holds at that moment.
 */
package com.talvovex.jarvis.s.widgets;

class SwitchCallback implements Runnable {
    final ActorSwitcher owner;
    private final ActorSwitcher.Entry entry;

    SwitchCallback(ActorSwitcher owner, ActorSwitcher.Entry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onShown(entry);
        }
    }
}
