/*
 * Unwraps an encoded response body before passing it to the wrapped callback. If the body starts
 * with the marker literal, run strips it, XOR-decodes the rest with a key derived from prefix, and
 * accepts the result only if it begins with prefix, which is then removed. A failed check, or a
 * plain body while encryptionRequired is set, turns the call into a failure with code 0 and a null
 * body.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.crypto.CryptoUtils;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class DecryptedResponseHandler extends HttpCallback {

	private final String prefix;
	private final boolean encryptionRequired;
	private final HttpCallback callback;

	DecryptedResponseHandler(TaskExecutor te, String prefix, boolean encryptionRequired, HttpCallback callback) {
		super(te);

		this.prefix = prefix;
		this.encryptionRequired = encryptionRequired;
		this.callback = callback;
	}

	@Override
	protected void run() {
		if (response != null) {
			boolean invalid = false;
			if (response.startsWith(""))
			{
				response = response.substring("".length());
				String key = CryptoUtils.xorWithKey("", prefix, true);
				response = CryptoUtils.xorWithKey(response, key, false);
				if (response.startsWith(prefix))
					response = response.substring(prefix.length());
				else
					invalid = true;
			}
			else if (encryptionRequired)
				invalid = true;

			if (invalid) {
				this.success = false;
				this.responseCode = 0;
				this.response = null;
			}
		}

		// The wrapped callback receives the outcome on every path, including a null response, and
		// is then scheduled.
		callback.onResponse(success, responseCode, response);
		callback.schedule();
	}
}
