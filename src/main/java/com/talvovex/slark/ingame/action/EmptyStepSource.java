/*
 * Planner that always returns a fresh, empty step list, so nothing is planned.
 */
package com.talvovex.slark.ingame.action;

import java.util.LinkedList;

class EmptyStepSource implements UnitAi.Planner {

	final UnitAi unitAi;

	EmptyStepSource(UnitAi unitAi) {
		this.unitAi = unitAi;
	}

	@Override
	public LinkedList<ActionStep> plan() {
		return new LinkedList<ActionStep>();
	}

}
