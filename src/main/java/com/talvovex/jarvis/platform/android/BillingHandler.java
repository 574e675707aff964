package com.talvovex.jarvis.platform.android;

import android.content.Intent;
import android.os.RemoteException;

import com.talvovex.billing.PurchaseVerifier;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * The billing calls that an Android billing bridge offers: ownership and local prices from the
 * store, purchase results from the purchase activity, and server verification of purchase data.
 */
public interface BillingHandler
{

	/**
	 * @return true if the store lists the product as owned
	 */
	boolean isPurchased(String productId) throws RemoteException;

	/**
	 * @return the local price of each product, in the same order, or null if any is unknown
	 */
	ArrayList<String> getLocalPrices(ArrayList<String> productIds);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void setExecutor(Executor executor);

	void verify(JSONObject purchaseData, PurchaseVerifier.ResultCallback resultCallback);

	void unbindBillingService();

	void bindBillingService();
}
