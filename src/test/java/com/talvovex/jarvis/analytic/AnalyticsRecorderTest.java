package com.talvovex.jarvis.analytic;

import org.junit.Assert;
import org.junit.Test;

public class AnalyticsRecorderTest {

	/**
	 * A recorder with no uploader and no temp file keeps its events in memory: flush reports
	 * them unsent and they stay.
	 */
	@Test
	public void flushWithoutUploaderKeepsEvents() {
		AnalyticsRecorder recorder = new AnalyticsRecorder();
		recorder.trackSimple("start");
		Assert.assertFalse(recorder.flush());
		Assert.assertTrue(recorder.toJson().contains("start"));
	}
}
