/*
 * Runs under Robolectric with a real activity and schedules ten notifications whose first
 * arguments run from 3600 to 3609. It then reads every scheduled alarm from the shadow alarm
 * manager and counts the distinct payloads. A count of ten means no alarm replaced another.
 */
package com.talvovex.jarvis.platform.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Notifications scheduled one right after the other, as the game does when it is left, each keep
 * their own alarm and payload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LocalNotificationSchedulerTest {

	@Test
	public void eachScheduledNotificationKeepsItsAlarm() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		LocalNotificationScheduler scheduler = new LocalNotificationScheduler(activity, JaLocalNotificationService.class);
		for (int i = 0; i < 10; i++) {
			// Title and message are the same each time. Only the first argument and the payload,
			// farm 0 to farm 9, differ.
			scheduler.schedule(3600 + i, "Farm", "A farm is ready", "farm " + i);
		}

		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		Set<String> payloads = new HashSet<String>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			// Each payload is read back from the intent saved in the alarm's pending intent.
			payloads.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra("payload"));
		}
		// A set drops duplicates, so a replaced or lost alarm gives fewer than ten.
		assertEquals(10, payloads.size());
	}
}
