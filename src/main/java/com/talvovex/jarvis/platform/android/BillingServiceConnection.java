/*
 * Links AndroidBilling to the bound billing service. On connect it stores the service proxy,
 * checks for version 3 in-app support, and replays any restore request that was queued while
 * unbound. On disconnect it clears the proxy, so AndroidBilling's null checks treat the service as
 * unbound.
 */
package com.talvovex.jarvis.platform.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.talvovex.jarvis.log.Log2;

class BillingServiceConnection implements ServiceConnection {

    final AndroidBilling billing;

    BillingServiceConnection(AndroidBilling billing) {
        this.billing = billing;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log2.debug("Bazaar IAB Service connected");
        // The proxy is stored before the support check, so it stays set even if the check fails or
        // reports no support.
        billing.billingService = IInAppBillingService.Stub.asInterface(service);
        String packageName = billing.activity.getPackageName();
        try {
            Log2.debug("Checking for in-app billing 3 support.");
            int response = billing.billingService.isBillingSupported(3, packageName, "inapp");
            // On a non-zero response, and on the RemoteException below, the method returns early
            // and any pending restore stays queued.
            if (response != 0) {
                Log2.error("billing not supported", "Error");
                return;
            } else {
                Log2.debug("In-app billing version 3 supported for " + packageName);
            }
        } catch (RemoteException e) {
            Log2.error("RemoteException while setting up in-app billing.", e);
            return;
        }
        if (billing.pendingRestoreCallback != null) {
            // billingService is now non-null, so setFactory queues a RestoreRunnable instead of
            // storing the factory again. The field is cleared afterwards so the restore is not
            // replayed.
            billing.setFactory(billing.pendingRestoreCallback);
            billing.pendingRestoreCallback = null;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        billing.billingService = null;
    }
}
