/*
 * Handles the reply to a profile upload. Code 0 commits the uploaded stamp locally and saves the
 * profile. Code 17, a wrong old stamp, forces a fetch of the server profile. Other codes and parse
 * failures are only logged.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.ErrorableHttp;

class UpdateProfileHandler extends HttpCallback {

	private final long stamp;

	UpdateProfileHandler(TaskExecutor te, long stamp) {
		super(te);

		this.stamp = stamp;
	}

	@Override
	protected void run() {
		// Reset first so that every outcome, including a failed request, clears the pending stamp.
		HttpClient.pendingProfileStamp = 0L;
		if (!success || responseCode != 200)
			return;

		try {
			ErrorableHttp result = HttpClient.fromJson(ErrorableHttp.class, response);
			if (result.errorcode == 0) {
				GameContext.profile.stamp = stamp;
				GameContext.profileStorage.save();
			}
			else if (result.errorcode == 17) {
				Log2.warning("Old profile stamp is not correct while update profile. Retrieving server profile");
				HttpClient.fetchProfile(true, null);
			}
			else
				Log2.warning("error update profile, error code: ", result.errorcode);
		}
		catch (Exception e) {
			Log2.error("error while reading update profile result", e);
		}
	}
}
