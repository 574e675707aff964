package com.talvovex.slark.ingame.action;

public abstract class ActionStep {
	protected UnitAi unitAi;

	public ActionStep(UnitAi unitAi) {
		this.unitAi = unitAi;
	}

	/**
	 * Turns this step into queued actions by pushing them onto the given queue.
	 */
	public abstract void apply(ActionQueue actionQueue);
}
