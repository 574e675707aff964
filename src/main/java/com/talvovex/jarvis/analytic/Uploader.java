package com.talvovex.jarvis.analytic;

/**
 * Interface takes care of uploading data to server or our side
 */
public interface Uploader {

	/**
	 * Called when we want to send data
	 * @param payload
	 * @return true if process is successful, false otherwise (we will save it to temp file)
	 */
	public boolean upload(String payload);

}
