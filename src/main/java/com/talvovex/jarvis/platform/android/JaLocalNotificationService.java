/*
 * Service started by an alarm intent; it shows one local notification and then removes its id from
 * the stored schedule. A notification is posted only when the title and message extras are
 * present, the shared AtomicBoolean is set and the "enable_local_notification" preference is on
 * (it defaults to true). Tapping the notification opens activityClass with the payload. The
 * "scheduled_local_notification_ids" set in the "jarvis_android" preferences is the same one
 * LocalNotificationScheduler fills.
 */
package com.talvovex.jarvis.platform.android;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class JaLocalNotificationService extends android.app.Service {

	/***************************************************************************
	 * CONSTANTS
	 **************************************************************************/

	private static final int NOTIFICATION_ID = 177;

	/***************************************************************************
	 * VARS
	 **************************************************************************/

	private final Class<?>	    activityClass;
	/**
	 * Resource id used as the notification's small icon.
	 */
	private final int	        icon;
	/**
	 * Read on every start. While it is false, the method returns early, before the notification's
	 * id is removed from the stored set.
	 */
	private final AtomicBoolean	enabledFlag;

	/***************************************************************************
	 * CONTRUCTOR
	 **************************************************************************/

	public JaLocalNotificationService(Class<?> activityClass, int icon,
			AtomicBoolean enabledFlag) {
		this.activityClass = activityClass;
		this.icon = icon;
		this.enabledFlag = enabledFlag;
	}

	/***************************************************************************
	 * STATIC HELPERS
	 **************************************************************************/

	public static Bitmap toBitmap(Drawable drawable) {
		// A BitmapDrawable hands back its own bitmap. Any other drawable is drawn into a new
		// ARGB_8888 bitmap at its intrinsic width and height.
		Bitmap bitmap;

		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap); 
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}
		return bitmap;
	}

	/***************************************************************************
	 * OVERRIDE
	 **************************************************************************/

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// A sticky service restarted by the system receives a null intent, which has nothing to
		// show.
		if (intent == null)
			return Service.START_STICKY;
		String title = intent.getStringExtra("title");
		String message = intent.getStringExtra("message");
		String payload = intent.getStringExtra("payload");

		if (title == null || message == null || !enabledFlag.get())
			return Service.START_STICKY;

		SharedPreferences sp = getSharedPreferences("jarvis_android", MODE_PRIVATE);
		if (sp.getBoolean("enable_local_notification", true)) {
			Intent resultIntent = new Intent(this, activityClass);
			resultIntent.putExtra("payload", payload);
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// Every notification uses request code 0 with FLAG_UPDATE_CURRENT, so they share one
			// PendingIntent and the latest payload replaces earlier extras.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
					resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			NotificationManager nm = (NotificationManager) this
					.getSystemService(Context.NOTIFICATION_SERVICE);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setTicker(title)
					.setContentTitle(title).setContentText(message)
					.setSmallIcon(icon)
					.setLargeIcon(toBitmap(getPackageManager().getApplicationIcon(getApplicationInfo())))
					.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.setAutoCancel(true).setContentIntent(pendingIntent);

			// The fixed notification id makes each new notification replace the one already shown
			// instead of stacking.
			nm.notify(NOTIFICATION_ID, builder.build());
		}

		// -1 marks a missing id extra; scheduled ids are in the range 0 to 9999. This step runs
		// even when the preference turned the notification off.
		int id = intent.getIntExtra("id", -1);
		if (id >= 0) {
			Set<String> appScheduledLocalNotificationIds = sp.getStringSet("scheduled_local_notification_ids", null);
			if (appScheduledLocalNotificationIds != null) {
				// The set is copied first because the instance returned by getStringSet must not
				// be modified.
				appScheduledLocalNotificationIds = new HashSet<String>(appScheduledLocalNotificationIds);
				appScheduledLocalNotificationIds.remove(String.valueOf(id));
				sp.edit().putStringSet("scheduled_local_notification_ids", appScheduledLocalNotificationIds).commit();
			}
		}

		return Service.START_STICKY;
	}

}
