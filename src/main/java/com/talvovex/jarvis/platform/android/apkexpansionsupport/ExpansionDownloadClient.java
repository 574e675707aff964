package com.talvovex.jarvis.platform.android.apkexpansionsupport;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Messenger;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Makes sure the APK expansion files listed at construction exist on disk with their expected
 * sizes. It deletes other files from the expansion directory and, when needed, starts the
 * expansion downloader service behind a modal progress dialog. startDownload must run first: it
 * creates the stub that connect, disconnect and onServiceConnected rely on, and it creates the
 * dialog that the progress and state callbacks update. Once a completed download checks out, the
 * stored completion action runs and the dialog closes.
 */
public class ExpansionDownloadClient implements IDownloaderClient{

	private final Activity activity;
	private final ExpansionFile[] expansionFiles;
	private final Class<?> downloaderServiceClass;

	private ProgressDialog progressDialog;
	private IDownloaderService downloaderService;
	private IStub downloaderStub;
	/**
	 * Only set when a download was actually started; cleared after its first run so a repeated
	 * completed state does not run it twice.
	 */
	private Runnable onCompleteAction;
	
	/**
	 * Identifies one expansion file by its main flag and version, which form its file name, and by
	 * the exact byte size it must have on disk.
	 */
	public static class ExpansionFile {
		public final boolean isMain;
		public final int fileVersion;
		public final long fileSize;

		public ExpansionFile(boolean isMain, int fileVersion, long fileSize) {
			this.isMain = isMain;
			this.fileVersion = fileVersion;
			this.fileSize = fileSize;
		}
	}
	
	public ExpansionDownloadClient(Activity activity, ExpansionFile[] expansionFiles, Class<?> downloaderServiceClass) {
		this.activity = activity;
		this.expansionFiles = expansionFiles;
		this.downloaderServiceClass = downloaderServiceClass;
	}

	/**
	 * Returns false at the first file that is missing or has a different size; an empty array
	 * counts as valid.
	 */
	public boolean areExpansionFilesValid() {
		for (ExpansionFile file : expansionFiles) {
			String fileName = Helpers.getExpansionAPKFileName(this.activity, file.isMain, file.fileVersion);
			if (!Helpers.doesFileExist(this.activity, fileName, file.fileSize, false))
				return false;
		}
		return true;
	}

	/**
	 * Builds the expected file names, then deletes every regular file in the expansion directory
	 * whose name is not among them. Subdirectories are left alone.
	 */
	public int deleteStaleExpansionFiles() {
		int numDeleted = 0;
		Collection<String> files = new ArrayList<String>();
		for (ExpansionFile mExpansionFile : expansionFiles) {
			files.add(Helpers.getExpansionAPKFileName(this.activity,
					mExpansionFile.isMain,
					mExpansionFile.fileVersion));
		}

		// The path built for an empty file name serves as the expansion directory; if it is not a
		// directory, nothing is deleted and 0 is returned.
		File dir = new File(Helpers.generateSaveFileName(this.activity, ""));
		if (dir.isDirectory())
		{
			File[] contents = dir.listFiles();
			for (File s : contents) {
				// Because of short-circuit evaluation, delete is only tried on unexpected files,
				// and a failed delete is not counted.
				if ((s.isFile()) && (!files.contains(s.getName()) && s.delete())) {
					++numDeleted;
				}
			}
		}
		return numDeleted;
	}

	public void connect() {
		if (this.downloaderStub != null) {
			this.downloaderStub.connect(this.activity);
		}
	}

	public void resume() {
	}

	public void disconnect() {
		if (this.downloaderStub != null) {
			this.downloaderStub.disconnect(this.activity);
		}
	}

	public void startDownload(Runnable onCompleteAction) {
		// The pending intent relaunches this activity's own class with the action of the intent
		// that started it, for the downloader service to use.
		Intent notifierIntent = this.activity.getIntent();
		Intent intentToLaunch = new Intent(this.activity, this.activity.getClass());
		intentToLaunch.setFlags(335544320);
		intentToLaunch.setAction(notifierIntent.getAction());
		PendingIntent pendingIntent = PendingIntent.getActivity(this.activity,
				0, intentToLaunch, PendingIntent.FLAG_UPDATE_CURRENT);

		try
		{
			int startResult = DownloaderClientMarshaller.startDownloadServiceIfRequired(this.activity,
					pendingIntent,
					this.downloaderServiceClass);
			// Non-zero means a download was started, so the stub, dialog and completion action are
			// set up. Zero runs the action immediately without a dialog.
			if (startResult != 0)
			{
				this.downloaderStub =
						DownloaderClientMarshaller.CreateStub(this,
								this.downloaderServiceClass);
				progressDialog = new ProgressDialog(this.activity);
				progressDialog.setTitle("Download Expansion Files");
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				// A placeholder range until the first progress report replaces it with megabyte
				// values.
				progressDialog.setMax(1);
				progressDialog.setProgress(0);
				progressDialog.setMessage("Please wait a while");
				progressDialog.setCancelable(false);
				progressDialog.show();
				this.onCompleteAction = onCompleteAction;
			}
			else
			{
				onCompleteAction.run();
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// On this exception, neither the dialog nor the completion action happens.
			e.printStackTrace();
		}
	}

	// IDownloaderClient
	@Override
	public void onDownloadProgress(DownloadProgressInfo progress)
	{
		long oneMB = 1048576;
		// Byte counts become whole megabytes with truncation, e.g. 157,286,400 of 524,288,000
		// bytes shows as 150 of 500.
		progressDialog.setMax((int)(progress.mOverallTotal / oneMB));
		progressDialog.setProgress((int)(progress.mOverallProgress / oneMB));
	}

	@Override
	public void onDownloadStateChanged(int newState)
	{
		String stateStr = "";
		// Stays true only for idle, connecting and unknown states; every other state shows a
		// determinate bar.
		boolean indeterminate = true;
		switch (newState) {
			case IDownloaderClient.STATE_IDLE:
				stateStr = "Idle";
				break;
			case IDownloaderClient.STATE_FETCHING_URL:
				stateStr = "Fetching URL";
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_CONNECTING:
				stateStr = "Connecting";
				break;
			case IDownloaderClient.STATE_DOWNLOADING:
				stateStr = "Downloading";
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_COMPLETED:
				// A completed state only finishes the client if the files now pass the size check.
				// The early return skips updating the dialog after it is dismissed.
				if (areExpansionFilesValid())
				{
					if (onCompleteAction != null)
					{
						onCompleteAction.run();
						onCompleteAction = null;
					}
					progressDialog.dismiss();
					return;
				}
				else
				{
					// Invalid files leave the dialog up with this message and no completion
					// action.
					stateStr = "Completed but invalid";
					indeterminate = false;
				}
				break;
			case IDownloaderClient.STATE_PAUSED_NETWORK_UNAVAILABLE:
				stateStr = "Paused, network unavailable";
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_PAUSED_BY_REQUEST:
				stateStr = "Paused";
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION:
			case IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION:
				// Both cellular-permission pauses are answered by allowing cellular downloads and
				// resuming, with no prompt to the user.
				downloaderService.setDownloadFlags(IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR);
				downloaderService.requestContinueDownload();
				stateStr = "Use cellular";
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED:
				stateStr = "Paused, wifi is disabled";
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_PAUSED_NEED_WIFI:
				stateStr = "Paused, need wifi";
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_PAUSED_ROAMING:
				stateStr = "Paused, roaming";
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_PAUSED_NETWORK_SETUP_FAILURE:
				stateStr = "Paused, network setup failed";
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE:
				stateStr = "Paused, SD card is unavailable";
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_FAILED_UNLICENSED:
				stateStr = "Failed, unlicensed";
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_FAILED_FETCHING_URL:
				stateStr = "Failed while fetching URL";
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_FAILED_SDCARD_FULL:
				stateStr = "Failed, SD card is full";
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_FAILED_CANCELED:
				stateStr = "Canceled";
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_FAILED:
				stateStr = "Failed";
				indeterminate = false;
				break;
			default:
				stateStr = "Unknown state";
				break;
		}

		progressDialog.setIndeterminate(indeterminate);
		progressDialog.setMessage(stateStr);
	}

	@Override
	public void onServiceConnected(Messenger m)
	{
		// Registering the stub's messenger is what lets the service send progress and state
		// callbacks back to this client.
		this.downloaderService = DownloaderServiceMarshaller.CreateProxy(m);
		this.downloaderService.onClientUpdated(this.downloaderStub.getMessenger());
	}
}
