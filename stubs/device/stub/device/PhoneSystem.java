// Device stand-in: what the phone's system does for the app around it. Alarms that the app has
// set (AlarmManager, held by Robolectric's ShadowAlarmManager) go off when their time has come,
// or the next one at once when asked, as if its time had passed; the services that the app's
// intents start (an alarm's, or its own) are created once and given each start command, as
// Android runs them; a notification the app posts is printed, and a tap sends its content intent.
// An activity intent for the app's own launcher activity is handed to the running activity, as
// for its singleTask launch mode; the store's purchase screen (a buy intent of the billing
// stand-in) pays its order and returns the purchase to the activity's request; any other one
// (share, mail, a web or store link) is for another app, which this phone does not have: it is
// printed, so a user sees what the phone was asked.
package stub.device;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;

import com.android.vending.billing.UnpaidBillingService;

import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

final class PhoneSystem {
    private final Device device;
    private final String packageName;
    private final String activityClassName;
    private final ShadowAlarmManager alarms;
    private final ShadowApplication application;
    private final NotificationManager notifications;
    private final HashMap<String, ServiceController<? extends Service>> services =
            new HashMap<String, ServiceController<? extends Service>>();
    private final ArrayList<Notification> posted = new ArrayList<Notification>();
    private int startId = 0;

    PhoneSystem(Device device, Context context, String activityClassName) {
        this.device = device;
        packageName = context.getPackageName();
        this.activityClassName = activityClassName;
        alarms = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        application = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * One pass on the main thread: the alarms that are due go off, then the services and
     * activities that the app's intents asked for are started.
     */
    void step() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        while (alarm != null && alarm.getTriggerAtMs() <= now(alarm.getType())) {
            alarms.fireAlarm(alarm);
            alarm = alarms.peekNextScheduledAlarm();
        }
        Intent intent;
        while ((intent = application.getNextStartedService()) != null) {
            startService(intent);
        }
        while ((intent = application.getNextStartedActivity()) != null) {
            startActivity(intent);
        }
    }

    /**
     * The next alarm goes off now, as when its time has passed.
     */
    void deliverNextAlarm() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        if (alarm == null) {
            System.out.println("phone: no alarm is set");
            return;
        }
        System.out.println("phone: the alarm set for " + (alarm.getTriggerAtMs() - now(alarm.getType())) / 1000
                + " s from now goes off");
        alarms.fireAlarm(alarm);
        step();
    }

    /**
     * Taps the notification posted last: it is taken away if it cancels itself, and its content
     * intent is sent.
     */
    void tapNotification() {
        StatusBarNotification[] shown = notifications.getActiveNotifications();
        if (shown.length == 0) {
            System.out.println("phone: no notification is shown");
            return;
        }
        StatusBarNotification last = shown[shown.length - 1];
        Notification notification = last.getNotification();
        System.out.println("phone: tap on the notification " + text(notification));
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            notifications.cancel(last.getTag(), last.getId());
        }
        if (notification.contentIntent != null) {
            try {
                notification.contentIntent.send();
            } catch (PendingIntent.CanceledException e) {
                System.out.println("phone: the notification's intent is cancelled");
            }
        }
        step();
    }

    private static long now(int alarmType) {
        return alarmType == AlarmManager.RTC || alarmType == AlarmManager.RTC_WAKEUP ? System.currentTimeMillis()
                : SystemClock.elapsedRealtime();
    }

    private void startService(Intent intent) {
        // Robolectric lists bound services here too; the store is bound by the device.
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(packageName)) {
            return;
        }
        String className = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(className);
        if (service == null) {
            Class<? extends Service> serviceClass;
            try {
                serviceClass = Class.forName(className).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                System.out.println("phone: the app has no service " + className);
                return;
            }
            service = Robolectric.buildService(serviceClass, intent).create();
            services.put(className, service);
        }
        service.withIntent(intent).startCommand(0, ++startId);
        for (StatusBarNotification shown : notifications.getActiveNotifications()) {
            if (!posted.contains(shown.getNotification())) {
                posted.add(shown.getNotification());
                System.out.println("phone: notification posted: " + text(shown.getNotification()));
            }
        }
    }

    private void startActivity(Intent intent) {
        if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activityClassName)) {
            device.deliverIntent(intent);
        } else if (UnpaidBillingService.PURCHASE_SCREEN.equals(intent.getAction())) {
            try {
                Intent result = device.store().payOrder();
                System.out.println("phone: the store's purchase screen "
                        + (result != null ? "is paid" : "is cancelled"));
                device.deliverPurchaseResult(result);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        } else {
            System.out.println("phone: the game asks another app for " + describe(intent));
        }
    }

    private static String text(Notification notification) {
        return "\"" + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" / \""
                + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"";
    }

    /**
     * The intent's action, data, type and the extras that carry text (or a link, or an intent
     * such as a chooser's).
     */
    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder("action ").append(intent.getAction());
        if (intent.getData() != null) {
            text.append(", data ").append(intent.getData());
        }
        if (intent.getType() != null) {
            text.append(", type ").append(intent.getType());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof Intent) {
                    text.append(", ").append(key).append(" [").append(describe((Intent) value)).append(']');
                } else if (value instanceof String[]) {
                    text.append(", ").append(key).append(' ').append(Arrays.toString((String[]) value));
                } else if (value instanceof CharSequence || value instanceof Uri) {
                    text.append(", ").append(key).append(" \"").append(value).append('"');
                }
            }
        }
        return text.toString();
    }
}
