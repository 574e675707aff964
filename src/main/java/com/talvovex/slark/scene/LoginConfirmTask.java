/*
 * HTTP callback for the log-in confirmation request, run through the scene's executor: it only
 * logs, writing the response at info level when the call succeeded with status 200 and a warning
 * otherwise.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;

class LoginConfirmTask extends HttpCallback {

	final LoginRegisterScene scene;

	LoginConfirmTask(LoginRegisterScene scene, TaskExecutor executor) {
		super(executor);
		this.scene = scene;
	}

	@Override
	protected void run() {
		if (success && this.responseCode == 200) {
			Log2.info("login confirm to server response: ", this.response);
		} else {
			Log2.warning("login confirm to server failed");
		}
	}

}
