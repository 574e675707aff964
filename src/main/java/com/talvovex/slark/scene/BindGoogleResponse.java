/*
 * Callback for the Google bind request. A successful HTTP 200 passes the body to
 * BindAccountDialog.handleBindResponse; any other outcome goes to HttpClient.handleFailure with
 * the success flag and the status code.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.http.HttpClient;

class BindGoogleResponse extends HttpCallback {

	final BindAccountDialog dialog;

	BindGoogleResponse(BindAccountDialog bindAccountDialog,
			TaskExecutor executor) {
		super(executor);
		this.dialog = bindAccountDialog;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			dialog.handleBindResponse(response);
        } else {
            HttpClient.handleFailure(success, responseCode);
        }
	}
}
