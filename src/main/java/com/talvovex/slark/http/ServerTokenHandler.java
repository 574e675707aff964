/*
 * Handles the server-token reply. On error code 0, the client token is computed from server_token
 * and stored in the shared config. Other codes are shown to the user, parse failures are logged as
 * errors, and failed requests log only a warning.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.model.ServerTokenHttp;

class ServerTokenHandler extends HttpCallback {

	ServerTokenHandler(TaskExecutor te) {
		super(te);
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				ServerTokenHttp tokenResult = HttpClient.fromJson(ServerTokenHttp.class, response);
				// errorcode is checked for null before the comparison, so an absent code is
				// reported rather than failing unboxing.
				if (tokenResult.errorcode != null && tokenResult.errorcode == 0)
					GameContext.config.clientToken = HttpClient.computeClientToken(tokenResult.server_token);
				else
					UiHelper.showFormatted("Get server token error code: ", tokenResult.errorcode);
			}
			catch (Exception e) {
				Log2.error("parese server token error", e);
			}
		}
		else
			Log2.warning("can not get server token to calc client token");
	}
}
