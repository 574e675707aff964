/*
 * Builds a named analytic event with optional parallel key and value lists. The constructor
 * requires both lists to be null or both present with equal sizes, so keys [a, b] with values [1]
 * throws.
 */
package com.talvovex.jarvis.analytic;

import com.talvovex.jarvis.analytic.model.JAnalyticEventModel;

import java.util.ArrayList;

public class AnalyticEvent extends JAnalyticEventModel {

	public AnalyticEvent(final String eventName) {
		this(eventName, null, null);
	}

	public AnalyticEvent(final String eventName, ArrayList<String> keys, ArrayList<Object> values) {
		this.name = eventName;
		this.keys = keys;
		this.values = values;
		if ((this.keys != null && this.values == null) || (this.keys == null && this.values != null)) {
			throw new RuntimeException("One of analytic event keys or values is null");
		}
		if (this.keys != null && this.values != null && this.keys.size() != this.values.size()) {
			throw new RuntimeException("Analytic event keys and values does not have same size: " + this.keys.size() + " != " + this.values.size());
		}
	}

}
