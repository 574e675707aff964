/*
 * Defers a refresh of one farm slot view behind the Runnable interface; panel is stored but run
 * never reads it.
 */
package com.talvovex.slark.scene;

class FarmSlotRunnable implements Runnable {
    final IslandFarmScene panel;
    
    private final IslandFarmScene.FarmSlotView slot;
    
	FarmSlotRunnable(IslandFarmScene panel, IslandFarmScene.FarmSlotView slot) {
		super();
		this.panel = panel;
		this.slot = slot;
	}

	@Override
    public void run() {
        slot.refresh();
    }
}
