/*
 * Runs one purchase of a product on the BillingPlatform's executor. An owned product goes to
 * verification. Otherwise a buy intent is fetched from the billing service and its purchase screen
 * is started. The result arrives in BillingPlatform.onActivityResult under REQUEST_CODE_PURCHASE,
 * and any exception here ends the pending purchase callback at the platform step.
 */
package com.talvovex.jarvis.platform.android;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.PurchaseCallback;

/**
 * purchases a product at google play
 */
class PurchaseRunnable implements Runnable
{

	// *************************************************************************
	// Attributes
	// *************************************************************************

	final BillingPlatform owner;

	private final String sku;

	// *************************************************************************
	// Constructor
	// *************************************************************************

	PurchaseRunnable(BillingPlatform service, String productId)
	{
		this.owner = service;
		this.sku = productId;
	}

	// *************************************************************************
	// Implement: Runnable
	// *************************************************************************

	@Override
	public void run()
	{
		// an already owned product is verified instead of being bought again
		if (owner.isProductOwned(sku))
		{
			// The pending callback is finished later by the verification result that
			// isProductOwned started.
			return;
		}
		// order the item
		try
		{
			Bundle activityarg =
					owner.billingService.getBuyIntent(BillingPlatform.BILLING_API_VERSION,
						owner.activity.getPackageName(),
						sku,
						BillingPlatform.ITEM_TYPE_INAPP,
						"<currently not need developer payload>");
			// getParcelable returns null when the bundle has no BUY_INTENT entry, and the
			// NullPointerException from getIntentSender is then caught by the general Exception
			// handler below.
			PendingIntent ordatintent =
					activityarg.getParcelable("BUY_INTENT");
			// start the intent at the google play activity panel
			owner.activity.startIntentSenderForResult(ordatintent.getIntentSender(),
				BillingPlatform.REQUEST_CODE_PURCHASE,
				new Intent(),
				Integer.valueOf(0),
				Integer.valueOf(0),
				Integer.valueOf(0));
		} catch (RemoteException e)
		{
			Log2.error("purchase error", e);
			owner.failWith(PurchaseCallback.PurchaseStep.StepPlatform);
		} catch (IntentSender.SendIntentException e)
		{
			Log2.error("purchase error", e);
			owner.failWith(PurchaseCallback.PurchaseStep.StepPlatform);
		} catch (Exception e)
		{
			Log2.error("purchase error", e);
			owner.failWith(PurchaseCallback.PurchaseStep.StepPlatform);
		}
	}

}
