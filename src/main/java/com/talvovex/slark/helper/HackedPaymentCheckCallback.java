/*
 * Handles the server's list of flagged normal-payment order ids and recomputes the profile's
 * hacked and valid-payment flags from it, replacing the local result set by
 * GameFlow.checkHackedNormalPayments.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.NormalPaymentHackedOrderIdsHttp;

import java.util.ArrayList;

class HackedPaymentCheckCallback extends HttpCallback {

    HackedPaymentCheckCallback(TaskExecutor callback) {
        super(callback);
    }

    @Override
    protected void run() {
        // Failed or non-200 responses change nothing.
        if (success && responseCode == 200) {
            try {
                // Parsing comes before the flags are reset, so a parse exception leaves the
                // previous flags in place.
                NormalPaymentHackedOrderIdsHttp result = HttpClient
                        .fromJson(NormalPaymentHackedOrderIdsHttp.class,
                                response);
                GameContext.profile.hackedNormalPayment = false;
                GameContext.profile.hasAtLeastOneValidNormalPayment = false;
                ArrayList<String> localIds = GameContext.profile.normalPaymentOrdersId;
                // With no local order ids both flags stay false. Example: local [a, b], server [b,
                // c], not whitelisted: b marks the payment hacked and c sets the valid flag.
                if (localIds.size() > 0) {
                    if (result.list != null && result.list.length > 0) {
                        for (int i = 0, n = result.list.length; i < n; i++) {
                            String orderId = result.list[i];
                            if (localIds.contains(orderId)) {
                                if (!result.user_is_in_white_list) {
                                    GameContext.profile.hackedNormalPayment = true;
                                }
                            } else {
                                GameContext.profile.hasAtLeastOneValidNormalPayment = true;
                            }
                        }
                    } else {
                        GameContext.profile.hasAtLeastOneValidNormalPayment = true;
                    }
                }
            } catch (Exception e) {
                Log2.error("error while parsing normal payment hacked order ids", e);
            }
        }
    }
}
