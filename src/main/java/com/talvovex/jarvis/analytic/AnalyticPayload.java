/*
 * Snapshot of a batch for upload: sender id, event list and extra string pairs, stamped with the
 * wall-clock time in milliseconds at construction rather than when the events were tracked.
 */
package com.talvovex.jarvis.analytic;

import com.talvovex.jarvis.analytic.model.JAnalyticDataModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Payload for network, for standard model
 */
public class AnalyticPayload extends JAnalyticDataModel {

	public AnalyticPayload(final long senderId, final ArrayList<AnalyticEvent> events, final HashMap<String, String> others) {
		this.senderId = senderId;
		this.localTime = System.currentTimeMillis();
		this.events = events;
		this.others = others;
	}

	public ArrayList<AnalyticEvent> getEvents() {
		return events;
	}

	public HashMap<String, String> getOthers() {
		return others;
	}

	public long getSenderId() {
		return senderId;
	}

}
