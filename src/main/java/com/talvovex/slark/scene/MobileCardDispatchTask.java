/*
 * Chooses between two actions by the platform's mobile card mode. None runs normalAction and
 * UseByDefault runs mobileCardAction, while CheckToServer runs the mobile card action only when
 * the static CashShopScene.checkToServer flag is true.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;

class MobileCardDispatchTask implements Runnable {
	final CashShopScene owner;
	private final Runnable normalAction;
	private final Runnable mobileCardAction;

	MobileCardDispatchTask(CashShopScene owner, Runnable normalAction, Runnable mobileCardAction) {
		this.owner = owner;
		this.normalAction = normalAction;
		this.mobileCardAction = mobileCardAction;
	}

	@Override
	public void run() {
		switch (GameContext.platform.mobileCardMode) {
		case None:
			normalAction.run();
			break;
		case MobileCard_UseByDefault:
			mobileCardAction.run();
			break;
		case MobileCard_CheckToServer:
			if (CashShopScene.checkToServer) {
				mobileCardAction.run();
			} else {
				normalAction.run();
			}
			break;
		// Any other mode runs neither action.
		default:
			break;
		}
	}
}
