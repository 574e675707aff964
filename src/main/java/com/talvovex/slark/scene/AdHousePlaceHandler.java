/*
 * Reads a house-place reply from the server and compares each house's reported place with the
 * place stored in the player's profile, turning on GameContext.CommonState.debugOverlay when the
 * check below matches. Requests that failed or did not return status 200 are ignored. Parse errors
 * are logged, not thrown.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.AdHouseUserData;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.HousesPlaceHttp;

import java.util.Map;

class AdHousePlaceHandler extends HttpCallback {
	final SplashScene owner;
	AdHousePlaceHandler(SplashScene owner, TaskExecutor executor) {
	    super(executor);
        this.owner = owner;
    }

	@Override
	protected void run() {
	    if (!success || responseCode != 200) { return; }
        try {
            HousesPlaceHttp response = HttpClient.fromJson(HousesPlaceHttp.class, this.response);
            // A nonzero error code or a missing map leaves the flag untouched.
            if (response.errorcode == 0 && response.map != null) {
                for (Map.Entry<String, Integer> each : response.map.entrySet()) {
                    // Keys arrive as strings and are parsed to int ids, so a non-numeric key
                    // throws, is caught below and ends the loop.
                    int houseId = Integer.parseInt(each.getKey());
                    int lastKnownPlace = each.getValue();
                    // A stored place of 0 or less never sets the flag. For example, stored 3 and
                    // reported 5 sets it, while stored 5 and reported 3 does not.
                    AdHouseUserData houseUserData = GameContext.profile.getAdHouseUserData(houseId);
                    // flag as soon as one known house now has a higher place number than before
                    if (houseUserData.lastKnownPlace > 0 && houseUserData.lastKnownPlace < lastKnownPlace) {
                        GameContext.CommonState.debugOverlay = true;
                        // Breaking stops the scan at the first match, so the remaining entries are
                        // never compared.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log2.error("error parsing houses place", e);
        }
	}

}
