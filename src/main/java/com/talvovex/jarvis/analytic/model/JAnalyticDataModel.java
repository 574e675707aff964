/*
 * Serialized fields of an analytic payload; they stay zero or null until AnalyticPayload fills
 * them.
 */
package com.talvovex.jarvis.analytic.model;

import com.talvovex.jarvis.analytic.AnalyticEvent;

import java.util.ArrayList;
import java.util.HashMap;

public class JAnalyticDataModel {

	protected long senderId = 0;
	protected long localTime = 0;
	protected ArrayList<AnalyticEvent> events = null;
	protected HashMap<String, String> others = null;

}
