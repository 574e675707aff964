/*
 * Callable for the recorder's executor that uploads one already serialized payload through the
 * owner's uploader and returns its success flag.
 */
package com.talvovex.jarvis.analytic;

import java.util.concurrent.Callable;

class SendTask implements Callable<Boolean> {

	final AnalyticsRecorder owner;
	private final String payload;

	SendTask(AnalyticsRecorder owner, String payload) {
		this.owner = owner;
		this.payload = payload;
	}

	@Override
	public Boolean call() throws Exception {
		return owner.uploader.upload(payload);
	}

}
