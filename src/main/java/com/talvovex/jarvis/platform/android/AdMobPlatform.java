/*
 * Wires AdMob banner and interstitial ads, plus Play Store in-app purchase callbacks, into the
 * shared OverlayHost interface. setContainer must be called before initAds. initAds creates the
 * banner and popup ads, starts them loading and hides the banner. It then attaches either the
 * native view or the banner to the container. Show, align and reset requests go to the activity's
 * UI thread as small task objects built around this instance. A finished purchase is read from its
 * intent extras and passed to the BillingHandler for verification, together with an
 * AdPurchaseVerifyCallback.
 */
package com.talvovex.jarvis.platform.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.OverlayHost;
import com.talvovex.jarvis.scheduler.Task;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.purchase.InAppPurchaseResult;
import com.google.android.gms.ads.purchase.PlayStorePurchaseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMobPlatform extends OverlayHost implements PlayStorePurchaseListener {
	public static final int NONE = 0;
	private final Activity	activity;
	private final String	bannerUnitId;
	private final String	popupUnitId;
	private final String	nativeUnitId;
	private final String	rewardUnitId;
	private final String	appId;
	/**
	 * Null until initAds runs, and set back to null there if creating the ad throws.
	 */
	AdView	       bannerAd	      	= null;
	InterstitialAd	popupAd			= null;
	InterstitialAd	exitAd			= null;
	View	       nativeAd		  	= null;
	private View   nativeAdView		= null;
	boolean   useNativeAd	      	= false;
	private ViewGroup container;
	private BillingHandler purchaseVerifier;
	
	public AdMobPlatform(Activity activity, String bannerUnitId,
			String popupUnitId, String interUnitId, String nativeUnitId,
			String rewardUnitId, BillingHandler purchaseVerifier,
	        OverlayHost.TextListener listener) {
		this.activity = activity;
		this.bannerUnitId = bannerUnitId;
		this.popupUnitId = popupUnitId;
		this.nativeUnitId = nativeUnitId;
		this.rewardUnitId = rewardUnitId;
		// The interUnitId argument is what gets stored as appId.
		this.appId = interUnitId;
		this.purchaseVerifier = purchaseVerifier;
		this.listener = listener;
	}
	
	/**
	 * Maps the four AdRequest error codes to short labels; any other code gives an empty string.
	 */
	String getErrorText(int error) {
		switch (error) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			return "Internal error";
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			return "Invalid request";
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			return "Network Error";
		case AdRequest.ERROR_CODE_NO_FILL:
			return "No fill";
		}
		return "";
	}
	
	public void initAds(Bundle savedInstanceState) {
		// The container is required up front because the chosen ad view is added to it at the end
		// of this method.
		if (this.container == null)
			throw new RuntimeException("must set content view before create admob view");
		
		// Both Error and RuntimeException are caught, so a failure in one ad leaves only that
		// field null and the other ad is still attempted.
		try {
			bannerAd = new AdView(this.activity);
			bannerAd.setAdSize(AdSize.BANNER);
			bannerAd.setAdUnitId(bannerUnitId); 
			bannerAd.setAdListener(new BannerAdListener(this));
			AdRequest adRequest = new AdRequest.Builder().build();
			bannerAd.loadAd(adRequest);
			// The banner loads while GONE, so nothing is drawn until it is made visible.
			bannerAd.setVisibility(View.GONE);
		} catch (Error ex) {
			Log2.error("Error init banner ad", ex);
			bannerAd = null;
		} catch (RuntimeException ex) {
			Log2.error("Error init banner ad", ex);
			bannerAd = null;
		}
		try {
			popupAd = new InterstitialAd(this.activity);
			popupAd.setAdUnitId(popupUnitId);
			AdRequest adRequest = new AdRequest.Builder().build();
			popupAd.loadAd(adRequest);
			popupAd.setAdListener(new PopupAdListener(this));
		} catch (Error ex) {
			Log2.error("Error init popup ad", ex);
			popupAd = null;
		} catch (RuntimeException ex) {
			Log2.error("Error init popup ad", ex);
			popupAd = null;
		}
		// At most one view is added. The native view is used when it is enabled and present,
		// otherwise the banner if it was created. If neither exists, nothing is added.
		if (this.useNativeAd && this.nativeAd != null)
			this.container.addView(this.nativeAd);
		else if (bannerAd != null)
			this.container.addView(bannerAd);

	}
	
	public void setContainer(ViewGroup viewGroup) {
		this.container = viewGroup;
	}

	@Override
	public void setAlignment(Alignment alignment) {
		// Nothing is posted when there is no ad view to move.
		if (nativeAd == null && bannerAd == null)
			return;
		// View changes must run on the UI thread, so the alignment is applied by a posted task.
		this.activity.runOnUiThread(new AlignmentTask(this, alignment));
	}

	@Override
	public void reset() {
		// The banner and native view are handled by separate posted tasks, and each is posted only
		// if its view exists.
		if (bannerAd != null)
			activity.runOnUiThread(new HideBannerTask(this));
		if (nativeAd != null)
			activity.runOnUiThread(new RemoveNativeTask(this));
	}

	/**
	 * Lifecycle calls reach only the banner, and only if it was created successfully.
	 */
	public void pauseAds() {
		if (bannerAd != null)
			bannerAd.pause();
	}

	public void resumeAds() {
		if (bannerAd != null)
			bannerAd.resume();
	}

	public void destroyAds() {
		if (bannerAd != null) {
			// Child views are removed before the AdView itself is destroyed.
			bannerAd.removeAllViews();
			bannerAd.destroy();
		}
	}

	@Override
	public void onShow(Task callback) {
	}

	@Override
	public void showPopup(Task callback) {
		// Either a native view or an interstitial is enough to proceed; the callback goes to
		// ShowPopupTask.
		if (nativeAdView == null && popupAd == null)
			return;
		this.activity.runOnUiThread(new ShowPopupTask(this, callback));
	}

	@Override
	public void showExitPopup(Task callback) {
		if (exitAd == null)
			return;
		this.activity.runOnUiThread(new ShowExitTask(this, callback));
	}

	OverlayHost.TextListener listener;
	
	@Override
	public boolean isValidPurchase(String signedData) {
		try {
			// Returns the inverse of isPurchased. A RemoteException counts as not valid.
			return this.purchaseVerifier.isPurchased(signedData) ? false : true;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
    public void onInAppPurchaseFinished(InAppPurchaseResult result) {
		String TAG = "Iap-Ad";
        Log.i(TAG, "onInAppPurchaseFinished Start");
        // The activity result code gates everything: only RESULT_OK goes on to read the billing
        // extras.
        int responseCodeFromIntent = result.getResultCode();
        Log.i(TAG, "result code: " + responseCodeFromIntent);
        final String productId = result.getProductId();
        if (responseCodeFromIntent == Activity.RESULT_OK) {
            Log.i(TAG, "purchased product id: " + productId);
            int responseCodeFromBilling;
            String signedData;
            // RESPONSE_CODE defaults to 0 when the extra is absent, so a missing code is treated
            // like the success value checked below.
            responseCodeFromBilling = result.getPurchaseData().getIntExtra("RESPONSE_CODE", 0);
            signedData = result.getPurchaseData().getStringExtra("INAPP_PURCHASE_DATA");
            Log.i(TAG, "response code: " + responseCodeFromBilling);
            Log.i(TAG, "purchase data: " + signedData);
            if (responseCodeFromBilling == 0) {
                try {
	                // Data that is malformed or lacks orderId throws JSONException, which is
	                // printed, and verification is skipped.
	                JSONObject jsInfo = new JSONObject(signedData);
	                final String orderId = jsInfo.getString("orderId");
	                // The verifier gets the parsed JSON; the callback keeps the raw result and the
	                // order id for when verification ends.
	                purchaseVerifier.verify(jsInfo, new AdPurchaseVerifyCallback(this, result, orderId));
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }
        } else {
        	Log.w(TAG, "Failed to purchase product: " + productId);
        }
        Log.i(TAG, "onInAppPurchaseFinished End");
    }

}
