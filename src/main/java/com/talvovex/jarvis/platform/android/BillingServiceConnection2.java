/*
 * Hands the billing service binder to the owning BillingPlatform. When the service connects, it is
 * stored on the owner and any factory that setFactory parked while no service existed is scheduled
 * for restoring purchases. When the service disconnects, the owner loses it again.
 */
package com.talvovex.jarvis.platform.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

/**
 * {@link ServiceConnection} to the google play billing service
 */
class BillingServiceConnection2 implements ServiceConnection
{

	// *************************************************************************
	// Attributes
	// *************************************************************************

	final BillingPlatform owner;

	// *************************************************************************
	// Constructor
	// *************************************************************************

	BillingServiceConnection2(BillingPlatform billingPlatform)
	{
		this.owner = billingPlatform;
	}

	// *************************************************************************
	// Implement: ServiceConnection
	// *************************************************************************

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		// billing service is initialized, check for owned purchases
		owner.billingService = IInAppBillingService.Stub.asInterface(service);
		if (owner.pendingRestoreCallback != null)
		{
			// billingService is assigned first; otherwise setFactory would park the factory again
			// instead of running it through RestorePurchasesRunnable.
			owner.setFactory(owner.pendingRestoreCallback);
			owner.pendingRestoreCallback = null;
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		// With no service, onPurchaseResult fails at once at the platform step and setFactory
		// parks factories again.
		owner.billingService = null;
	}

}
