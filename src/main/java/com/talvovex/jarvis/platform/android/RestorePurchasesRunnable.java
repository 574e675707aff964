/*
 * Moves BillingPlatform.restorePurchases for one factory onto the executor given through
 * setExecutor. setFactory schedules it as soon as a billing service is connected.
 */
package com.talvovex.jarvis.platform.android;

import com.talvovex.jarvis.platform.shared.PurchaseCallback;

/**
 * restores previous purchases at google play
 */
class RestorePurchasesRunnable implements Runnable
{

	// *************************************************************************
	// Attributes
	// *************************************************************************

	final BillingPlatform owner;

	private final PurchaseCallback.ProductFactory restoreCallback;

	// *************************************************************************
	// Constructor
	// *************************************************************************

	RestorePurchasesRunnable(BillingPlatform service,
			PurchaseCallback.ProductFactory restoreCallback)
	{
		this.owner = service;
		this.restoreCallback = restoreCallback;
	}

	// *************************************************************************
	// Implement: Runnable
	// *************************************************************************

	@Override
	public void run()
	{
		// restorePurchases only logs remote and JSON errors, so the factory is not told when a
		// restore fails.
		owner.restorePurchases(this.restoreCallback);
	}

}
