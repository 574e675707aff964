/*
 * Schedules local notifications as AlarmManager alarms that start serviceClass, and cancels them.
 * Each scheduled id is stored as a string in the "scheduled_local_notification_ids" set of the
 * "jarvis_android" preferences. The same id is the PendingIntent request code, so cancelPending
 * can rebuild a matching PendingIntent for each stored id.
 */
package com.talvovex.jarvis.platform.android;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.NotificationManager2;

public class LocalNotificationScheduler extends NotificationManager2 {
	private Activity activity = null;
	private final Class<?> serviceClass;

	public LocalNotificationScheduler(Activity activity, Class<?> serviceClass) {
		this.activity = activity;
		this.serviceClass = serviceClass;
	}

	@Override
	public void cancelPending() {
		SharedPreferences sp = activity.getSharedPreferences("jarvis_android", Context.MODE_PRIVATE);
		Set<String> appScheduledLocalNotificationIds = sp.getStringSet("scheduled_local_notification_ids", null);
		if (appScheduledLocalNotificationIds == null)
			return;
		AlarmManager alarmManager = (AlarmManager)activity.getApplicationContext()
                   .getSystemService(Context.ALARM_SERVICE);
		
		for (String appScheduledLocalNotificationId : appScheduledLocalNotificationIds) {
			try {
				// A non-numeric entry throws, is logged and skipped; the whole key is still
				// removed after the loop.
				int id = Integer.parseInt(appScheduledLocalNotificationId);
				Intent service = new Intent(activity, this.serviceClass);
				// PendingIntent matching ignores extras, so an intent without them and with the
				// same request code matches the one that was scheduled.
				PendingIntent sender = PendingIntent.getService(
						activity.getApplicationContext(), id, service, 0);
				alarmManager.cancel(sender);
			} catch (Exception ex) {
				Log2.error("Parse scheduled alarm error", ex);
			}
		}
		sp.edit().remove("scheduled_local_notification_ids").commit();
	}

	/**
	 * Clears notifications already shown; alarms that have not fired yet are left in place.
	 */
	@Override
	public void cancelAll() { 
		((NotificationManager) this
				.activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE))
				.cancelAll();
	}

	@Override
	public void schedule(int delay, String title, String message,
			String payload) {
		// The fire time is now plus delay seconds; for example, a delay of 60 fires one minute
		// from now.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.SECOND, delay);

		AlarmManager alarmManager = (AlarmManager) activity
				.getApplicationContext()
				.getSystemService(Context.ALARM_SERVICE);
		// Id taken from the clock; also used as the PendingIntent request code.
		int id = (int) (System.currentTimeMillis() % 10000);
		SharedPreferences sp = activity.getSharedPreferences("jarvis_android", Context.MODE_PRIVATE);
		Set<String> appScheduledLocalNotificationIds = sp.getStringSet("scheduled_local_notification_ids", null);
		appScheduledLocalNotificationIds = appScheduledLocalNotificationIds == null
				? new HashSet<String>() : new HashSet<String>(appScheduledLocalNotificationIds);
		// Linear probing for a free id: if 4321 is stored, 4322 is tried next, and 9999 wraps to
		// 0. If all 10000 are taken, the loop ends back on the id it started from.
		for (int i = 0; i < 10000 && appScheduledLocalNotificationIds.contains(String.valueOf(id)); i++)
			id = (id + 1) % 10000;
		Intent service = new Intent(activity, this.serviceClass);
		service.putExtra("id", id);
		service.putExtra("title", title);
		service.putExtra("message", message);
		service.putExtra("payload", payload);
		appScheduledLocalNotificationIds.add(String.valueOf(id));

		// The id is saved before the alarm is set, so cancelPending can find it.
		sp.edit().putStringSet("scheduled_local_notification_ids", appScheduledLocalNotificationIds).commit();
		
		// FLAG_UPDATE_CURRENT replaces the extras of any existing PendingIntent with the same id.
		PendingIntent sender = PendingIntent.getService(
				activity.getApplicationContext(), id, service, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.set(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), sender);
	}

}
