/*
 * Signs in to Google Play Games through a GoogleApiClient and turns its connection callbacks into
 * the pending tasks of a signIn call. buildClient must run before any other method, since they all
 * use apiClient. When a failed connection has a resolution, the resolution screen opens; its
 * outcome returns through handleActivityResult. That method reconnects on RESULT_OK and fails the
 * pending tasks on cancel. The connecting and resolving flags keep at most one sign-in attempt in
 * flight.
 */
package com.talvovex.jarvis.platform.android;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.widget.Toast;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.SessionBase;
import com.talvovex.jarvis.scheduler.Task;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.Games;

/**
 * Session over GoogleApiClient with profile scope. onSuccess and onFailure belong to one signIn
 * attempt: one is scheduled and the other cancelled.
 */
public class PlayGamesService extends SessionBase implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/***************************************************************************
	 * CONSTANTS
	 **************************************************************************/

	private static final int	RESOLVE_REQUEST_CODE	= 0;
	private static final int	TOAST_DURATION	        = android.widget.Toast.LENGTH_LONG;
	private static final String CONNECT_ERROR_TEXT      = "Error while connecting, please try again later";

	/***************************************************************************
	 * VARIABLES
	 **************************************************************************/

	private final Activity	activity;
	private String	    accountId	= "";
	private GoogleApiClient	apiClient;
	/**
	 * True while a resolution screen may be open; it blocks repeated handling of connection
	 * failures.
	 */
	private boolean	    resolving;
	/**
	 * True from the connect started by signIn until onConnected or onConnectionFailed.
	 */
	private boolean	    connecting;

	private Task		onSuccess;
	private Task		onFailure;

	/***************************************************************************
	 * CONTRUCTOR
	 **************************************************************************/

	public PlayGamesService(Activity activity) {
		this.activity = activity;
		this.resolving = false;
		this.connecting = false;
		this.onSuccess = null;
		this.onFailure = null;
	}

	/***************************************************************************
	 * METHODS
	 **************************************************************************/

	public void handleActivityResult(int requestCode, int responseCode, Intent intent) {
		if (requestCode == RESOLVE_REQUEST_CODE) {
			this.resolving = false;

			// A result code other than OK or CANCELED leaves the pending tasks in place.
			if (responseCode == Activity.RESULT_OK) {
				apiClient.connect();
			} else if (responseCode == Activity.RESULT_CANCELED) {
				failPendingTasks();
				Toast.makeText(this.activity, CONNECT_ERROR_TEXT, TOAST_DURATION).show();
			}
		} else {
			// An activity result with any other request code also fails a pending signIn.
			failPendingTasks();
		}
	}

	/**
	 * Schedules the failure task and cancels the success task of the pending signIn.
	 */
	private void failPendingTasks() {
		if (this.onFailure != null)
			this.onFailure.schedule();
		this.onFailure = null;
		if (this.onSuccess != null)
			this.onSuccess.cancel();
		this.onSuccess = null;
	}

	public void buildClient(Bundle savedInstanceState) {
		apiClient = new GoogleApiClient.Builder(this.activity).addConnectionCallbacks(this)
		        .addOnConnectionFailedListener(this).addApi(Games.API).addScope(new Scope("profile"))
		        .build();
	}

	@Override
	public void signIn(Task onSuccess, Task onFailure) {
		// While an attempt is in progress, a second signIn is ignored: its tasks are neither
		// scheduled nor cancelled.
		if (!apiClient.isConnected()) {
			if (!connecting) {
				connecting = true;
				apiClient.connect();
				this.onSuccess = onSuccess;
				this.onFailure = onFailure;
			}
		} else {
			// When already connected, the outcome is settled at once without touching the stored
			// tasks.
			onSuccess.schedule();
			onFailure.cancel();
		}
	}

	public void connect() {
		apiClient.connect();
	}

	/**
	 * Does the same as disconnect.
	 */
	public void disconnectClient() {
		if (apiClient.isConnected())
			apiClient.disconnect();
	}
	
	@Override
	public void disconnect() {
		if (apiClient.isConnected())
			apiClient.disconnect();
	}

	@Override
	public String getAccountId() {
		return this.accountId;
	}

	@Override
	public boolean isConnected() {
		return apiClient.isConnected();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Log2.info("pgs connected");
		resolving = false;
		connecting = false;
		if (this.onSuccess != null) {
			Log2.info("pgs call on signed in");
			this.onSuccess.schedule();
			this.onSuccess = null;
		}
		if (this.onFailure != null)
			this.onFailure.cancel();
		this.onFailure = null;
		resolving = false;
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Only handles failures of attempts started by signIn. resolving blocks repeats while
		// the resolution screen is open. Reconnects from connect or onConnectionSuspended do not
		// set connecting, so their failures are ignored.
		if (!resolving && connecting) {
			connecting = false;
			boolean hasResolution = false;
			// Set before the resolution starts, so failures reported while the screen opens are
			// ignored.
			resolving = true;
			if (result.hasResolution()) {
				try {
					result.startResolutionForResult(this.activity, RESOLVE_REQUEST_CODE);
					hasResolution = true;
				} catch (IntentSender.SendIntentException e) {
					Log2.error("start resolution for connect play game services failed", e);
				}
			}
			// If there is no resolution, or starting it threw, the attempt fails at once and a
			// toast is shown.
			if (!hasResolution) {
				resolving = false;
				failPendingTasks();
				Toast.makeText(this.activity, CONNECT_ERROR_TEXT, TOAST_DURATION).show();
			}
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		apiClient.connect();
	}

}
