package com.talvovex.jarvis.platform.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.talvovex.billing.PurchaseVerifier;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.PurchaseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android billing bridge. It binds to the Play billing service and runs purchase, restore and
 * verify work on the injected executor. Each purchase is reported once, through the current
 * PurchaseResult.
 */
public class BillingPlatform
		implements PurchaseVerifier.ResultCallback, BillingHandler, PurchaseCallback
{

	// *************************************************************************
	// Attributes
	// *************************************************************************

	/** The activity*/
	final Activity activity;

	/** The public key*/
	final String publicKey;

	/**
	 * The same connection object is used by bindBillingService and unbindBillingService, so
	 * unbindService releases the connection that was bound.
	 */
	private final ServiceConnection serviceConnection;

	/**
	 * Set and cleared by BillingServiceConnection2. It is null until the service connects and
	 * again after it disconnects; setFactory and onPurchaseResult check it before queuing work.
	 */
	IInAppBillingService billingService;

	/**
	 * the purchase callback has to be
	 * {@link PurchaseCallback.PurchaseResult#schedule() notified} upon completion of the purchase.
	 */
	private PurchaseCallback.PurchaseResult purchaseCallback;

	/**
	 * factory waiting for the billing service connection, restored once the service is connected
	 */
	PurchaseCallback.ProductFactory pendingRestoreCallback;

	/**
	 * setExecutor must be called before any purchase, restore or verify, because all of them are
	 * queued here.
	 */
	private Executor executor;

	// *************************************************************************
	// Constants
	// *************************************************************************

	/** The billing api version used for all service calls.*/
	public static final int BILLING_API_VERSION = 3;

	public static final String ITEM_TYPE_INAPP = "inapp";

	/** The request code for finishing the purchase activity*/
	public static final int REQUEST_CODE_PURCHASE = 1993;


	// *************************************************************************
	// Public Methods
	// *************************************************************************


	public BillingPlatform(Activity activity, String publicKey)
	{
		this.serviceConnection = new BillingServiceConnection2(this);
		this.activity = activity;
		this.publicKey = publicKey;

		// No purchase is in flight at first. onPurchaseResult accepts a new one only while
		// purchaseCallback is null.
		this.purchaseCallback = null;
		this.pendingRestoreCallback = null;
	}

	/**
	 * checks whether the product is already owned<br>
	 * an owned product's purchase data is handed on for verification
	 * 
	 * @param sku
	 *            a product to check
	 * @return true if the product is owned
	 */
	final boolean isProductOwned(String sku)
	{
		String continuationToken = null;
		try
		{
			// get purchases until no continuation token is returned
			do
			{
				// Pages through the owned items. The first call passes a null token; each later
				// call passes the token returned by the previous page.
				final Bundle purchasesBundle = billingService.getPurchases(BILLING_API_VERSION,
					activity.getPackageName(), ITEM_TYPE_INAPP, continuationToken);

				// A null bundle is treated like a failed response (-1).
				final int response = purchasesBundle != null ? purchasesBundle.getInt("RESPONSE_CODE") : -1;
				if (response == 0)
				{
					final ArrayList<String> ownedSkus =
							purchasesBundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

					try
					{
						for (int i = 0; i < ownedSkus.size(); ++i)
						{
							final JSONObject transactionObj = new JSONObject(ownedSkus.get(i));
							// The first matching purchase is sent to verification and true is
							// returned at once. The verification result arrives later from the
							// executor.
							if (sku.equals(transactionObj.getString("productId")))
							{
								handlePurchaseData(transactionObj);
								return true;
							}
						}
					} catch (JSONException e)
					{
						Log2.error("parse owned products error", e);
						// failWith clears purchaseCallback, so any later failure in this loop
						// notifies no one.
						failWith(PurchaseStep.StepPlatform);
					}

					continuationToken = purchasesBundle.getString("INAPP_CONTINUATION_TOKEN");
				} else
				{
					failWith(PurchaseCallback.PurchaseStep.StepPlatform);
					// A non-zero response ends the paging.
					continuationToken = null;
				}
			} while (!TextUtils.isEmpty(continuationToken));
		} catch (RemoteException e)
		{
			Log2.error("check for owned products error", e);
			failWith(PurchaseStep.StepPlatform);
		}
		// Returned when no page lists sku, or when paging stopped on an error.
		return false;
	}

	/**
	 * a product purchase was completed, notify callbacks
	 * 
	 * @param productId
	 *            the product id
	 */
	final void finishWithSuccess(String productId)
	{
		finish(true, null, productId);
	}

	/**
	 * a product purchase failed, notify callbacks
	 * 
	 * @param step
	 *            the step during which the failure occurred.
	 */
	void failWith(PurchaseStep step)
	{
		finish(false, step, null);
	}

	/**
	 * verifies the purchase data with this as the result callback
	 */
	private void handlePurchaseData(JSONObject transactionData)
	{
		verify(transactionData, this);
	}

	/**
	 * finish the purchase or restore process and notify callbacks
	 * 
	 * @param success
	 *            was successful?
	 * @param failedStep
	 *            the step during which the failure occurred.
	 * @param productId
	 *            the finished product, may be <code>null</code> upon failure
	 */
	private void finish(boolean success, PurchaseStep failedStep, String productId)
	{
		// Each callback is notified at most once. It is cleared after notifying, so later finish
		// calls are ignored until onPurchaseResult stores a new one.
		if (purchaseCallback != null)
		{
			purchaseCallback.success = success;
			purchaseCallback.step = failedStep;
			purchaseCallback.productId = productId;
			purchaseCallback.schedule();
			purchaseCallback = null;
		}
	}

	/**
	 * determine purchase order id<br>
	 * falls back to a generated promo order id if the data has none
	 * 
	 * @param promoRedeemData
	 *            transaction information
	 * @return the order id
	 */
	String getOrderId(JSONObject promoRedeemData)
	{
		String orderId;
		try
		{
			// A purchase without orderId gets a generated id such as "PROMO_<current millis>_".
			orderId = promoRedeemData.getString("orderId");
		} catch (JSONException e)
		{
			orderId = "PROMO_" + System.currentTimeMillis() + "_";
		}
		return orderId;
	}

	/**
	 * check for all previous purchases at google and notify the callback upon such<br>
	 * should be called if a service connection is already present
	 * 
	 * @param factory
	 *            to be notified on restored purchases
	 */
	void restorePurchases(ProductFactory factory)
	{
		try
		{
			String continuationToken = null;
			// get purchases until no continuation token is returned
			do
			{
				final Bundle purchasesBundle = billingService.getPurchases(BILLING_API_VERSION,
					activity.getPackageName(), ITEM_TYPE_INAPP, continuationToken);
				final int response = purchasesBundle != null ? purchasesBundle.getInt("RESPONSE_CODE") : -1;
				// Reset before the response is checked, so a failed page ends the loop.
				continuationToken = null;
				if (response == 0)
				{
					final ArrayList<String> ownedSkus =
							purchasesBundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
					if (ownedSkus.size() > 0)
					{
						// One listener is shared by all purchases on this page.
						final VerifyResultListener verifyResultListener =
								new VerifyResultListener(BillingPlatform.this, factory);
						for (int i = 0; i < ownedSkus.size(); ++i)
						{
							final JSONObject transactionObj = new JSONObject(ownedSkus.get(i));
							// Restored purchases go straight to PurchaseVerifier, not through
							// verify(). Their results reach verifyResultListener and the factory,
							// not onResult.
							PurchaseVerifier.verify(publicKey, activity.getPackageName(), transactionObj,
								verifyResultListener);
						}
					}
					continuationToken = purchasesBundle.getString("INAPP_CONTINUATION_TOKEN");
				}
			} while (!TextUtils.isEmpty(continuationToken));
		} catch (RemoteException e)
		{
			Log2.error("check for owned products error", e);
		} catch (JSONException e)
		{
			// One malformed entry stops the whole restore, including any later pages.
			Log2.error("parse owned products error", e);
		}
	}

	/**
	 * runs a {@link ConsumeTask} for the purchase token and order id on the executor
	 * 
	 * @param purchaseToken
	 *            the purchase token
	 * @param orderId
	 *            the order id
	 */
	private void verifyPurchase(String purchaseToken, String orderId)
	{
		executor.execute(new ConsumeTask(this, purchaseToken, orderId));
	}

	/**
	 * format a local price as its amount without the currency symbol, followed by the currency code
	 * 
	 * @return formatted local price
	 */
	private String formatLocalPrice(String localPrice, String localPriceCurrencyCode)
	{
		localPrice = localPrice.trim();
		// A leading digit means a one-character currency suffix, e.g. "0,99€" with "EUR" gives
		// "0,99 EUR". Otherwise a one-character prefix is removed, e.g. "$0.99" with "USD" gives
		// "0.99 USD". An empty price throws here.
		final boolean isSuffix = Character.isDigit(localPrice.charAt(0));
		String amount;
		if (isSuffix)
		{
			amount = localPrice.substring(0, localPrice.length() - 1);
		} else
		{
			amount = localPrice.substring(1, localPrice.length());
		}
		return amount + " " + localPriceCurrencyCode;
	}
	
	// *************************************************************************
	// Interface implementations
	// *************************************************************************
	
	@Override
	public boolean isPurchased(String productId) throws RemoteException
	{
		Bundle list =
				billingService.getPurchases(BILLING_API_VERSION, activity.getPackageName(),
					ITEM_TYPE_INAPP, null);
		// Reads only the first page and the item id list; continuation tokens are not followed.
		int response = list.getInt("RESPONSE_CODE");
		if (response == 0)
		{
			ArrayList<String> alreadyPurchased =
					list.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
			return alreadyPurchased.contains(productId);
		}

		return false;
	}

	@Override
	public ArrayList<String> getLocalPrices(ArrayList<String> productIds)
	{
		try
		{
			// null is returned when the service is not connected, the response is non-zero, any
			// product has no details, or anything throws.
			if (billingService != null)
			{
				final Bundle querySkus = new Bundle();
				querySkus.putStringArrayList("ITEM_ID_LIST", productIds);
				final Bundle skuDetails =
						billingService.getSkuDetails(BILLING_API_VERSION, activity.getPackageName(),
							ITEM_TYPE_INAPP, querySkus);

				final int response = skuDetails.getInt("RESPONSE_CODE");
				if (response == 0)
				{
					final ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
					final HashMap<String, String> priceAmountMap = new HashMap<String, String>();
					final HashMap<String, String> priceCurrencyCodeMap = new HashMap<String, String>();
					for (int i = 0, n = responseList.size(); i < n; i++)
					{
						final JSONObject jsonResponse = new JSONObject(responseList.get(i));
						priceAmountMap.put(jsonResponse.getString("productId"),
							jsonResponse.getString("price"));
						priceCurrencyCodeMap.put(jsonResponse.getString("productId"),
							jsonResponse.getString("price_currency_code"));
					}
					final ArrayList<String> result = new ArrayList<String>();
					for (int i = 0, n = productIds.size(); i < n; i++)
					{
						final String productId = productIds.get(i);
						final String localPrice = priceAmountMap.get(productId);
						final String localPriceCurrencyCode = priceCurrencyCodeMap.get(productId);
						if (localPrice == null)
						{
							// Stops at the first product without details. The size check below
							// then turns the partial list into null.
							break;
						}
						result.add(formatLocalPrice(localPrice, localPriceCurrencyCode));
					}
					if (result.size() == productIds.size())
					{
						return result;
					}
				}
			}
		} catch (Exception e)
		{
			Log2.error("Error getting local price", e);
		}
		return null;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == REQUEST_CODE_PURCHASE)
		{
			if (data != null)
			{
				// A missing intent and a non-OK result both fail the pending purchase at the
				// platform step.
				String jsonTransactionData = data.getStringExtra("INAPP_PURCHASE_DATA");
				if (resultCode == Activity.RESULT_OK)
				{
					try
					{
						JSONObject transactionData = new JSONObject(jsonTransactionData);
						handlePurchaseData(transactionData);
					} catch (JSONException e)
					{
						Log2.error("Failed to parse purchase data", e);
						failWith(PurchaseCallback.PurchaseStep.StepPlatform);
					}
				} else
				{
					failWith(PurchaseCallback.PurchaseStep.StepPlatform);
				}
			} else
			{
				failWith(PurchaseCallback.PurchaseStep.StepPlatform);
			}
		}

	}

	@Override
	public void onResult(PurchaseVerifier.VerifyResult result, final String info,
			final JSONObject data)
	{
		if (result == PurchaseVerifier.VerifyResult.OK)
		{
			try
			{
				// Verified data goes to ConsumeTask with its purchase token and order id. A
				// missing purchaseToken fails at the verify step.
				verifyPurchase(data.getString("purchaseToken"), getOrderId(data));
			} catch (JSONException e)
			{
				Log2.error("Failed to parse purchase data.", e);
				failWith(PurchaseCallback.PurchaseStep.StepVerify);
			}
		} else
		{
			Log2.error("verification not ok: ", result.name());
			failWith(PurchaseCallback.PurchaseStep.StepVerify);
		}
	}

	@Override
	public void setFactory(PurchaseCallback.ProductFactory factory)
	{
		// Before the service connects, the factory is parked and onServiceConnected calls back
		// here. Only the last factory set before connecting is kept.
		if (billingService == null)
		{
			pendingRestoreCallback = factory;
		} else
		{
			executor.execute(new RestorePurchasesRunnable(this, factory));
		}
	}
	
	@Override
	public void onPurchaseResult(String productId, PurchaseCallback.PurchaseResult callBack)
	{
		// Rejects at once when not connected or while another purchase is in flight. A rejected
		// callback is notified directly and never stored.
		if (billingService == null || purchaseCallback != null)
		{
			callBack.success = false;
			callBack.step = PurchaseCallback.PurchaseStep.StepPlatform;
			callBack.schedule();
		} else
		{
			this.purchaseCallback = callBack;
			executor.execute(new PurchaseRunnable(this, productId));
		}
	}

	@Override
	public void setExecutor(Executor executor)
	{
		this.executor = executor;
	}

	@Override
	public void verify(final JSONObject orderInfo, final PurchaseVerifier.ResultCallback resultCallback)
	{
		executor.execute(new VerifyPurchaseTask(this, orderInfo, resultCallback));
	}

	@Override
	public void unbindBillingService()
	{
		if (billingService != null)
		{
			// Skipped while billingService is null, that is, before the service connects or after
			// onServiceDisconnected.
			activity.unbindService(serviceConnection);
		}
	}

	@Override
	public void bindBillingService()
	{
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Limits the bind to the Play Store package, so no other app's service matches this
		// action.
		serviceIntent.setPackage("com.android.vending");
		activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

		IntentFilter intentFilter = new IntentFilter();

		// receiver for PURCHASES_UPDATED broadcasts
		intentFilter.addAction("com.android.vending.billing.PURCHASES_UPDATED");

		activity.registerReceiver(new PromoRedeemReceiver(this), intentFilter);
	}

}
