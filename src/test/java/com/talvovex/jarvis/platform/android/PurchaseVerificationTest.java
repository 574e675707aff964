package com.talvovex.jarvis.platform.android;

import android.app.Activity;

import com.android.vending.billing.UnpaidBillingService;
import com.talvovex.billing.PurchaseVerifier;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.dynamic.InlineExecutor;
import com.talvovex.warcry.GameConfig2;

import org.json.JSONObject;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.GameHttpServerStub;

/**
 * A purchase that the billing stand-in holds goes, when the billing service connects, through
 * the game's server's verification (the HTTP server stand-in), the store's consume and on to the
 * game's product factory; a purchase whose token the store did not issue for it is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PurchaseVerificationTest {

    @Test
    public void ownedPurchaseIsVerifiedConsumedAndGranted() throws Exception {
        GameHttpServerStub server = new GameHttpServerStub(GameConfig.HTTP_PORT);
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).get();
            String verifyUrl = new GameConfig2().verifyPurchaseUrl;
            BillingPlatform billing = new BillingPlatform(activity, verifyUrl);
            billing.setExecutor(new InlineExecutor());
            UnpaidBillingService store = new UnpaidBillingService();
            store.addPurchase("{\"productId\":\"gems_small\",\"orderId\":\"GPA.0001\"}");
            String purchase = store.getPurchases(3, activity.getPackageName(), "inapp", null)
                    .getStringArrayList("INAPP_PURCHASE_DATA_LIST").get(0);

            GrantRecorder granted = new GrantRecorder();
            billing.setFactory(granted);
            new BillingServiceConnection2(billing).onServiceConnected(null, store);
            Assert.assertEquals("gems_small GPA.0001", granted.granted);
            Assert.assertTrue(store.getPurchases(3, activity.getPackageName(), "inapp", null)
                    .getStringArrayList("INAPP_PURCHASE_DATA_LIST").isEmpty());

            // The same token for another product, or for another app, is not the store's.
            VerifyOutcome other = new VerifyOutcome();
            JSONObject forged = new JSONObject(purchase).put("productId", "gems_big");
            PurchaseVerifier.verify(verifyUrl, activity.getPackageName(), forged, other);
            Assert.assertEquals(PurchaseVerifier.VerifyResult.InvalidValue, other.result);
            VerifyOutcome otherApp = new VerifyOutcome();
            PurchaseVerifier.verify(verifyUrl, "com.example.other", new JSONObject(purchase), otherApp);
            Assert.assertEquals(PurchaseVerifier.VerifyResult.PackageNotFound, otherApp.result);
        } finally {
            server.stop();
        }
    }
}
