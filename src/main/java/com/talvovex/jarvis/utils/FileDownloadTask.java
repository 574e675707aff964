/*
 * Downloads a URL to a file on a background executor through AsyncTask. doInBackground unpacks the
 * file type and the source and destination strings, and download streams 512-byte chunks,
 * publishing each chunk's size as progress. AsyncTask's onProgress and onResult callbacks cast and
 * forward those values to notifyProgress and onDownloadFinished. Subclasses override
 * onDownloadFinished to react to the true or false result.
 */
package com.talvovex.jarvis.utils;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.AsyncTask;
import com.talvovex.jarvis.scheduler.TaskExecutor;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.Executor;

public class FileDownloadTask extends AsyncTask {

	public static interface ProgressListener{
		void onProgress(int progress);
	}

	private static final int BUFFER_SIZE = 512;

	private final ProgressListener listener;

	public FileDownloadTask(Files.FileType fileType, 
			                ProgressListener listener, 
			                Executor backgroundExecutor, 
			                TaskExecutor postExecutor, 
			                String... params) {
		// params[0] is the source URL and params[1] the destination path for fileType. The worker
		// may start before this constructor sets a field, so the file type travels with the params.
		super(backgroundExecutor, postExecutor, fileType, params);
		// May be null; notifyProgress checks before calling it.
		this.listener = listener;
	}

	@Override
	protected Object doInBackground(Object... p) {
		// Matches the argument order passed to super: p[0] is the file type and p[1] the whole
		// params array as one element.
		return download((Files.FileType) p[0], (String[]) p[1]);
	}

	protected void onDownloadFinished(Boolean result) {
	}

	protected void notifyProgress(Integer progress){
		if (listener != null) {
			listener.onProgress(progress);
		}
	}
	
	
	/**
	 * Returns false on any exception, such as a malformed URL, a failed connection, a missing
	 * params entry or a write error, and true otherwise.
	 */
	protected Boolean download(Files.FileType fileType, String... params) {

		BufferedInputStream in = null;
		OutputStream out = null;
		try {
			in = new BufferedInputStream(new URL(params[0]).openStream());

			// write(false) truncates an existing file instead of appending to it.
			out = Gdx.files.getFileHandle(params[1], fileType).write(false);
			final byte data[] = new byte[BUFFER_SIZE];

			int count;

			while ((count = in.read(data)) != -1) {
				out.write(data, 0, count);
				// Progress is the byte count of this chunk, not a running total or percentage: a
				// 1300-byte download reports 512, 512 and 276, if each read fills the buffer.
				publishProgress(count);
			}
		} catch (Exception e) {
			Log2.error("Error while download file from url", e);
			return false;
		} finally {
			// a failure while closing overrides any other result
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				Log2.error("Error while closing stream", e);
				return false;
			}
		}

		return true;
	}

	@Override
	protected void onProgress(Object p) {
		notifyProgress((Integer) p);
	}

	@Override
	protected void onResult(Object r) {
		onDownloadFinished((Boolean) r);
	}

}
