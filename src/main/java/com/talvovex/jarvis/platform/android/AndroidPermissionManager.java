package com.talvovex.jarvis.platform.android;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;

import com.talvovex.jarvis.platform.shared.PermissionManager;

/**
 * Asks Android for runtime permissions while enabled; while disabled every permission counts as
 * held, as in PermissionManager. A request's handler is kept by request code until
 * handlePermissionResult brings the user's answer.
 */
public class AndroidPermissionManager extends PermissionManager {

	private final Activity	activity;
	private boolean	enabled	= false;
	private int	nextRequestCode	= 1;
	private final HashMap<Integer, PermissionRequest>	pendingRequests	= new HashMap<Integer, PermissionRequest>();

	public AndroidPermissionManager(Activity activity) {
		this.activity = activity;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	private static String toAndroidPermission(Permission permission) {
		switch (permission) {
		case WRITE_EXTERNAL_STORAGE:
			return android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
		case READ_PHONE_STATE:
			return android.Manifest.permission.READ_PHONE_STATE;
		default:
			return android.Manifest.permission.GET_ACCOUNTS;
		}
	}

	@Override
	public boolean hasPermission(Permission permission) {
		if (!enabled)
			return super.hasPermission(permission);
		return ContextCompat.checkSelfPermission(activity, toAndroidPermission(permission)) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * A permission not yet held is asked for only when showRequest is set; otherwise the handler
	 * is denied at once.
	 */
	@Override
	public void requestPermissionWithOptions(Permission permission, PermissionRequest handler, boolean showRequest) {
		if (hasPermission(permission)) {
			handler.onGranted();
		} else if (!showRequest) {
			handler.onDenied();
		} else {
			int requestCode = nextRequestCode++;
			pendingRequests.put(requestCode, handler);
			ActivityCompat.requestPermissions(activity, new String[] { toAndroidPermission(permission) }, requestCode);
		}
	}

	public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionRequest handler = pendingRequests.remove(requestCode);
		if (handler == null)
			return;
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			handler.onGranted();
		else
			handler.onDenied();
	}

}
