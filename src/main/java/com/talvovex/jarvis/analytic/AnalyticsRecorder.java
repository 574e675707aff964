/*
 * Buffers analytic events in memory and uploads them in batches through an Uploader. Each tracked
 * event is appended to the shared events list. When recording is enabled and the list reaches
 * batchSize, addEvent waits for the previous SendTask, snapshots the list into a payload,
 * serializes it on the calling thread and submits the upload to the executor. A failed send
 * disables batching and puts its events back at the head of the list. flush uploads what is left
 * synchronously and falls back to the temp file, which the next recorder reads back and deletes
 * when it is constructed.
 */
package com.talvovex.jarvis.analytic;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.Charsets;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class AnalyticsRecorder {
	
	private static final Json json = new Json(JsonWriter.OutputType.json);

	static {
		// With no type name the serializer writes no class-name fields, so the JSON holds only the
		// models' data fields.
		json.setTypeName(null);
	}
	
	//--------------------------------------------------------------------------
	// MEMBERS
	//--------------------------------------------------------------------------
	
	protected final Uploader uploader;
	protected final ExecutorService executorService;
	protected boolean enabled;
	protected int batchSize;
	protected final FileHandle tempFile;

	protected long senderId;
	protected final ArrayList<AnalyticEvent> events;
	protected HashMap<String, String> others;

	/**
	 * The batch being uploaded and its result are set together in addEvent and cleared together in
	 * finishPending, so both are null when nothing is in flight.
	 */
	protected AnalyticPayload pendingPayload;
	protected Future<Boolean> pendingSend;

	//--------------------------------------------------------------------------
	// CONSTRUCTOR
	//--------------------------------------------------------------------------

	public AnalyticsRecorder() {
		// With no uploader, executor or temp file and recording disabled, events only accumulate,
		// and flush returns false while any are buffered.
		this(null, null, false, 0, null);
	}

	public AnalyticsRecorder(Uploader uploader, ExecutorService executorService, boolean enabled, int batchSize, FileHandle tempFile) {
		this.uploader = uploader;
		this.executorService = executorService;
		this.enabled = enabled;
		this.batchSize = batchSize;
		this.tempFile = tempFile;

		this.senderId = 0;
		// tempFile is assigned above because loadEvents reads it; sender id and others are read
		// later, when each payload is built, so set them before the batch they belong to.
		this.events = loadEvents();
		this.others = null;

		this.pendingPayload = null;
		this.pendingSend = null;
	}

	//--------------------------------------------------------------------------
	// EVENT LOAD & SAVE
	//--------------------------------------------------------------------------
	
	protected ArrayList<AnalyticEvent> loadEvents() {
		ArrayList<AnalyticEvent> loadedEvents = null;
		if (tempFile != null && tempFile.exists()) {
			try {
				String tempFileContent = new String(tempFile.readBytes(), Charsets.DEFAULT_CHARSET_NAME);
				loadedEvents = json.fromJson(ArrayList.class, AnalyticEvent.class, tempFileContent);
				// The file is deleted after a successful parse so the next recorder does not load
				// the same events again.
				tempFile.delete();
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			} catch (Exception e) {
				Log2.error("load analytics event from temporary file error", e);
				return new ArrayList<AnalyticEvent>();
			}
		}
		// A file whose JSON parses to null also yields an empty list.
		if (loadedEvents == null) {
			return new ArrayList<AnalyticEvent>();
		} else {
			return loadedEvents;
		}
	}

	protected boolean saveEvents() {
		boolean saved = false;
		if (tempFile != null) {
			try {
				byte[] bytes = json.toJson(events).getBytes(Charsets.DEFAULT_CHARSET_NAME);
				// false means overwrite, so the file holds exactly the current buffer as a JSON
				// array; the method returns false with no temp file or on any write error.
				tempFile.writeBytes(bytes, false);
				saved = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return saved;
	}

	//--------------------------------------------------------------------------
	// NORMAL OPERATIONS
	//--------------------------------------------------------------------------
	
	protected boolean finishPending() {
		if (pendingPayload != null) {
			boolean sendSuccess = false;
			try {
				// Blocks the caller until the upload finishes. An interrupt or an exception thrown
				// by the uploader leaves sendSuccess false and counts as a failed send.
				sendSuccess = pendingSend.get();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
			// Unsent events go ahead of newer ones to keep their original order. With enabled
			// false, addEvent stops starting batches and events pile up until flush.
			if (!sendSuccess) {
				// - Drop this connection
				enabled = false;
				// - Add unsent events
				events.addAll(0, pendingPayload.getEvents());
			}
			pendingPayload = null;
			pendingSend = null;
		}
		// The result tells addEvent whether a new batch may start; with nothing pending it just
		// reports enabled.
		return enabled;
	}

	public final void trackEvent(final String event, Object feature, Object value, Object ... others) {
		// Extra arguments alternate key and value. For example, trackEvent("buy", "item", 3,
		// "price", 9) gives keys [item, price] and values [3, 9]; an odd count throws.
		if (others.length > 0 && others.length % 2 != 0) {
			throw new RuntimeException("Event must have even amount of objects to become pairs key and value");
		}
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<Object> values = new ArrayList<Object>();
		keys.add(feature.toString());
		values.add(value);
		for (int i = 0; i < others.length; i += 2) {
			keys.add(others[i].toString());
			values.add(others[i + 1]);
		}
		addEvent(event, keys, values);
	}

	protected void addEvent(final String eventName, ArrayList<String> keys, ArrayList<Object> values) {
		events.add(new AnalyticEvent(eventName, keys, values));
		if (enabled) {
			// With batchSize 0 or 1, every event starts a batch.
			if (events.size() >= batchSize) {
				if (finishPending()) {
					// The list is copied because it is cleared right after. Serializing at once
					// fixes the payload text before later events or changes to the others map.
					pendingPayload = new AnalyticPayload(senderId, new ArrayList<AnalyticEvent>(events), others);
					events.clear();
					String pendingJson = json.toJson(pendingPayload);
					pendingSend = executorService.submit(new SendTask(this, pendingJson));
				}
			}
		}
	}

	public void setSenderId(long senderId) {
		this.senderId = senderId;
	}

	public void setOthers(HashMap<String, String> others) {
		this.others = others;
	}

	public final void trackSimple(final String event) {
		addEvent(event, null, null);
	}

	public long getSenderId() {
		return senderId;
	}

	/**
	 * Flush remaining events in memory
	 */
	public boolean flush() {
		// - Finish current pending
		finishPending();
		// - Send now
		boolean sent = true;
		// The upload runs synchronously on the caller, and on failure, or with no uploader, the
		// events go to the temp file. Returns true when nothing was pending.
		if (events.size() > 0) {
			sent = uploader != null && uploader.upload(toJson());
			// Events are cleared only after a successful upload; when they are saved to the temp
			// file instead, they also stay in memory.
			if (!sent) {
				sent = saveEvents();
			} else {
				events.clear();
			}
		}
		return sent;
	}

	public String toJson() {
		// Builds a fresh payload around the live buffer, so localTime is the moment of this call.
		return json.toJson(new AnalyticPayload(senderId, events, others));
	}

}
