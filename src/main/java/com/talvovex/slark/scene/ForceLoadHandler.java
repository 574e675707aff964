/*
 * Applies the server's force-load reply. With error code 0 and forceload 1, it either logs the
 * player out or replaces the stored profile with a compressed config sent by the server. Codes 5,
 * 10 and 11 are only logged, and 99 goes to HttpClient.handleInvalidUser. Failed or non-200
 * requests are skipped, and any exception from parsing, decompression or profile replacement is
 * only logged.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.zip.ZipUtils;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ForceLoadResponseHttp;

class ForceLoadHandler extends HttpCallback {
	final SplashScene owner;
	ForceLoadHandler(SplashScene owner, TaskExecutor executor) {
	    super(executor);
        this.owner = owner;
    }

	@Override
	protected void run() {
	    if (!success || responseCode != 200) { return; }
        try {
            ForceLoadResponseHttp response = HttpClient.fromJson(ForceLoadResponseHttp.class, this.response);
            // Error code 0 with forceload other than 1 matches neither branch and does nothing.
            if (response.errorcode == 0 && response.forceload == 1) {
                if (response.is_force_logout == 1) {
                    // The logout either runs at once or waits in HomeScreen.pendingAction, which
                    // holds a single action, so a later assignment replaces an earlier one.
                    Runnable handler = new ForceLogoutTask(this);
                    // defer the logout to the home screen until purchases are restored
                    if (!HomeScreen.purchasesRestored) {
                        HomeScreen.pendingAction = handler;
                    } else {
                        handler.run();
                    }
                } else if (response.config != null) {
                    String config = ZipUtils.decompress(response.config);
                    // The live profile and firstRunDone change only when replaceFromString reports
                    // true.
                    if (GameContext.profileStorage.replaceFromString(config)) {
                        GameContext.profile = GameContext.profileStorage.getData();
                        GameContext.CommonState.firstRunDone = true;
                    }
                }
            } else if (response.errorcode != 0) {
                switch (response.errorcode) {
                    case 5:
                        Log2.debug("force load db error");
                        break;
                    case 10:
                        Log2.debug("user (id: ", response.user_id, ") is not in force load");
                        break;
                    case 11:
                        Log2.debug("force load can not read config file");
                        break;
                    case 99:
                        HttpClient.handleInvalidUser();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Log2.error("error while process force load", e);
        }
	}

}
