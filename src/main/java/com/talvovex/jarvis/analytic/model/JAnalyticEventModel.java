package com.talvovex.jarvis.analytic.model;

import java.util.ArrayList;

/**
 * These field names become the keys of each event in the serialized payload JSON.
 */
public class JAnalyticEventModel {

	protected String name = null;
	protected ArrayList<String> keys = null;
	protected ArrayList<Object> values = null;

}
