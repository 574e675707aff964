package com.talvovex.warcry;

import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.slark.common.GameContext;

/**
 * The result of a purchase, noted when the game runs it.
 */
class PurchaseOutcome extends PurchaseCallback.PurchaseResult {
	volatile boolean done = false;

	PurchaseOutcome() {
		super(GameContext.taskExecutor);
	}

	@Override
	protected void run() {
		done = true;
	}
}
