/*
 * One planned unit step; apply turns it into work on an ActionQueue.
 */
package com.talvovex.slark.ingame.action;

public abstract class ActionStep {
	protected UnitAi owner;

	public ActionStep(UnitAi unitAi) {
		this.owner = unitAi;
	}

	public abstract void apply(ActionQueue actionQueue);
}
