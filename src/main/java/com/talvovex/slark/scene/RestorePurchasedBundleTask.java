/*
 * Scheduled task that restores a pending boss-party key pack purchase. It grants the pack to
 * ownerId, removes purchasedLid from the profile's pending list, saves the profile, and shows a
 * message built from the pack's key count.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.BossParty;
import com.talvovex.slark.helper.PurchaseGranter;
import com.talvovex.slark.helper.UiHelper;

class RestorePurchasedBundleTask extends Task {

	private final String ownerId;
	private final String purchasedLid;
	private final BossParty.BossPartyKeysPack bundle;
	final HomeScreen owner;

	RestorePurchasedBundleTask(HomeScreen owner, TaskExecutor taskExec, BossParty.BossPartyKeysPack bundle, String ownerId, String purchasedLid) {
		super(taskExec);
		this.owner = owner;
		this.bundle = bundle;
		this.ownerId = ownerId;
		this.purchasedLid = purchasedLid;
	}

	@Override
	protected void run() {
		PurchaseGranter.grantBossPartyKeyPurchase(bundle, ownerId);
		// The pending entry is removed only after the grant call returns, and the save follows
		// both so the stored profile holds the grant and the removal together.
		GameContext.profile.pendingPurchasedLids.remove(purchasedLid);
		GameContext.profileStorage.save();
		UiHelper.showMessage(
				GameContext.translations.purchased_restored_title,
				StringFormat.concatShared(
						bundle.value.get(),
						GameContext.translations.space_boss_party_keys));
	}
}
