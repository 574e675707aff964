/*
 * Converts epoch-millisecond timestamps into UTC calendar parts and second-of-day values, and
 * schedules against daily time slots and weekday masks. Slot helpers reduce a time to its second
 * of the UTC day with secondsOfDay, then compare it with each TimeRange's startSeconds or its
 * contains check. Weekday helpers index a boolean mask by dayOfWeek, where 0 is Sunday.
 * secondsUntilNextActive chains these: first today's remaining slots, then the next enabled
 * weekday plus that day's earliest slot start. One Calendar and four SimpleDateFormat objects are
 * static and shared by every call, so calls must not overlap across threads.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.TimeRange;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DailyTimeUtil {

    private static final DateFormat dateFormat;
    private static final DateFormat dateTimeFormat;
    private static final DateFormat dayMonthFormat;
    private static final DateFormat dayMonthTimeFormat;
    /**
     * Shared by dayOfWeek, month and dayOfMonth, each of which sets the time and then reads one
     * field, so the result depends only on the last setTimeInMillis.
     */
    private static final Calendar calendar;
    private static final TimeZone utcZone;

    static {
        utcZone = TimeZone.getTimeZone("UTC");
        calendar = Calendar.getInstance(utcZone, Locale.US);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dayMonthFormat = new SimpleDateFormat("dd MMM", Locale.US);
        dayMonthTimeFormat = new SimpleDateFormat("dd MMM HH:mm", Locale.US);

        // Without these calls the formats would use the JVM default zone and disagree with the UTC
        // calendar and with secondsOfDay.
        dateFormat.setTimeZone(utcZone);
        dateTimeFormat.setTimeZone(utcZone);
        dayMonthFormat.setTimeZone(utcZone);
        dayMonthTimeFormat.setTimeZone(utcZone);
    }

    /**
     * The other helpers work in UTC, so adding the profile's offset first moves their day
     * boundaries and weekdays to that offset.
     */
    public static long applyTimezoneOffset(long time) {
        return time + GameContext.profile.getTimeZoneOffset();
    }

    /**
     * Uses the remainder after dividing by one day's milliseconds, e.g. 12 hours past midnight
     * gives 43200; a negative input yields a negative remainder.
     */
    public static long secondsOfDay(long millis) {
        return TimeUnit.MILLISECONDS.toSeconds(millis % TimeUnit.DAYS.toMillis(1));
    }

    public static int dayOfWeek(long millis) {
        calendar.setTimeInMillis(millis);
        // Calendar numbers Sunday as 1 and Saturday as 7, so the result is 0 to 6 with Sunday as
        // 0, which matches the indexing of enabledDays.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int month(long time) {
        calendar.setTimeInMillis(time);
        // Calendar.MONTH is already zero-based, so January is 0.
        return calendar.get(Calendar.MONTH) - 0;
    }

    public static int dayOfMonth(long time) {
        calendar.setTimeInMillis(time);
        // Shifts the 1-based day of the month to a 0-based value in the range 0 to 30.
        return calendar.get(Calendar.DAY_OF_MONTH) - 1;
    }

    public static String formatDateTime(long time) {
        return dateTimeFormat.format(new Date(time));
    }

    public static String formatDate(long time) {
        return dateFormat.format(new Date(time));
    }

    public static String formatDayMonthTime(long time) {
        return dayMonthTimeFormat.format(new Date(time));
    }

    /**
     * The scan starts at tomorrow's index and wraps through the mask, so today is checked last, a
     * week ahead. For example, on Saturday (6) the scan begins at 7, which is index 0 (Sunday). It
     * returns -1 when the mask is empty or has no true entry.
     */
    public static int nextEnabledDay(long millis, boolean[] enabledDays) {
        int dayOfWeek = dayOfWeek(millis) + 1;
        for (int i = dayOfWeek; i < enabledDays.length * 2; i++) {
            int x = i % enabledDays.length;
            if (enabledDays[x]) {
                return x;
            }
        }
        return -1;
    }

    public static long secondsUntilStart(long millis, TimeRange slot) {
        long secondsOfDay = secondsOfDay(millis);
        // The check uses a strict less-than, so at exactly the start second the wait is a full
        // day, not zero.
        if (secondsOfDay < slot.startSeconds) {
            return slot.startSeconds - secondsOfDay;
        } else {
            // The slot has passed today, so the wait runs to midnight and then to the start, e.g.
            // 23:00 with a 01:00 start gives 86400 - 82800 + 3600 = 7200.
            return TimeUnit.DAYS.toSeconds(1) - secondsOfDay + slot.startSeconds;
        }
    }

    public static long secondsUntilSlot(long millis, TimeRange[] slots, boolean returnIfNoNextSlot) {
        long secondsOfDay = secondsOfDay(millis);
        long result = -1;
        for (TimeRange slot : slots) {
            long d = slot.startSeconds - secondsOfDay;
            // Keeps the smallest non-negative gap, so a slot starting this very second gives 0. At
            // 12:00 with starts at 23:00, 11:00 and 19:00, the gaps are 39600, -3600 and 25200, so
            // the result is 25200.
            if (d >= 0 && (result == -1 || d < result)) {
                result = d;
            }
        }
        // With an empty slot array the method returns -1 even when the flag is set.
        if (returnIfNoNextSlot && result == -1 && slots.length > 0) {
            // no slot left today: wait for the earliest slot of the next day
            result = Long.MAX_VALUE;
            for (TimeRange slot : slots) {
                result = Math.min(result, slot.startSeconds);
            }
            return TimeUnit.DAYS.toSeconds(1) - secondsOfDay + result;
        }
        return result;
    }

    public static boolean isOutsideWindow(long startTime, long currentTime, TimeRange slot) {
        long delta;
        delta = Math.abs(startTime - currentTime);
        delta = TimeUnit.MILLISECONDS.toSeconds(delta);
        // Returns true when the current second of the day is outside the slot, or when more than
        // durationSeconds have elapsed between the two times in either direction.
        return !slot.contains(secondsOfDay(currentTime)) || (delta > slot.durationSeconds);
    }

    public static boolean isInAnySlot(long millis, TimeRange[] slots) {
        TimeRange activeSlot = findActiveSlot(millis, slots);
        return activeSlot != null;
    }

    public static boolean isActiveNow(long millis, boolean[] enabledDays, TimeRange[] slots) {
        // enabledDays needs at least seven entries, because dayOfWeek can return any index from 0
        // to 6.
        return (enabledDays[dayOfWeek(millis)] && findActiveSlot(millis, slots) != null);
    }

    /**
     * The argument goes straight to dayOfWeek and secondsOfDay, so it is read as epoch
     * milliseconds.
     */
    public static long secondsUntilNextActive(long seconds, boolean[] enabledDays, TimeRange[] slots) {
        int dayOfWeek = dayOfWeek(seconds);
        if (enabledDays[dayOfWeek]) {
            long secondsUntilToday = secondsUntilSlot(seconds, slots, false);
            if (secondsUntilToday >= 0) {
                return secondsUntilToday;
            }
        }
        // days until the next enabled day after today
        int delta = -1;
        // Looks at most len-1 days ahead, so today a week later is never chosen. When no other
        // weekday is enabled, the method returns -1.
        for (int i = 1; i < enabledDays.length; i++) {
            if (enabledDays[(dayOfWeek + i) % enabledDays.length]) {
                delta = i;
                break;
            }
        }
        if (delta > 0) {
            // Calling secondsUntilNextSlot with time 0 yields the earliest slot start. For
            // example, on Sunday at 23:30 with Wednesday as the next enabled day and an earliest
            // start of 11:00: 3*86400 - 84600 + 39600 = 214200 seconds, which is 59.5 hours.
            return delta * TimeUnit.DAYS.toSeconds(1) - secondsOfDay(seconds) + secondsUntilNextSlot(0, slots);
        }
        return -1;
    }

    public static TimeRange findActiveSlot(long millis, TimeRange[] slots) {
        long secondsOfDay = secondsOfDay(millis);
        for (int i = 0, max = slots.length; i < max; i++) {
            // Array order decides between overlapping slots: the first match wins.
            if (slots[i].contains(secondsOfDay)) return slots[i];
        }
        return null;
    }

    public static long secondsUntilNextSlot(long millis, TimeRange[] slots) {
        return secondsUntilSlot(millis, slots, true);
    }

    public static boolean isSameDay(long day1, long day2) {
        // Compares whole UTC day numbers taken by integer division of the millisecond value.
        return TimeUnit.MILLISECONDS.toDays(day1) == TimeUnit.MILLISECONDS.toDays(day2);
    }

    static public long parseDateTime(String form) {
        long result = 0;
        try {
            result = dateTimeFormat.parse(form).getTime();
        } catch (ParseException e) {
            // A failed parse is logged and the method returns 0.
            Log2.error("error while parse sql date time", e);
        }
        return result;
    }

    static public String formatSqlDayMonthTime(String form) {
        String result = null;
        try {
            // Reads a "yyyy-MM-dd HH:mm:ss" UTC string and rewrites it as day, short month name
            // and hours:minutes; the method returns null if parsing fails.
            result = dayMonthTimeFormat.format(dateTimeFormat.parse(form));
        } catch (ParseException e) {
            Log2.error("error while parse sql date", e);
        }
        return result;
    }

    static public String formatSqlDayMonth(String form) {
        String result = null;
        try {
            result = dayMonthFormat.format(dateFormat.parse(form));
        } catch (ParseException e) {
            Log2.error("error while parse sql date", e);
        }
        return result;
    }

    static public String extractTime(String form) {
        // form must not be null. An all-space string splits to an empty array, which gives null,
        // while a string with no space comes back whole.
        String[] i = form.split(" ");
        if (i.length > 1) {
            return i[1];
        } else if (i.length > 0) {
            return i[0];
        } else {
            return null;
        }
    }

    static public void main(String[] args) {
        TimeRange[] ranges = new TimeRange[]{
                new TimeRange("23:00", "01:00"),
                new TimeRange("11:00", "13:00"),
                new TimeRange("19:00", "20:00")
        };

        // At 12:00 the nearest start is 19:00, so this line prints 7.
        long secondsUntilStart = secondsUntilNextSlot(TimeUnit.HOURS.toMillis(12), ranges);
        System.out.println(TimeUnit.SECONDS.toHours(secondsUntilStart));

        long currentTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(9);
        System.out.println(isInAnySlot(currentTime, ranges));

        long fakeStartTime = TimeUnit.DAYS.toMillis(1) + TimeUnit.MINUTES.toMillis(58);
        System.out.println(isOutsideWindow(fakeStartTime, TimeUnit.HOURS.toMillis(19), new TimeRange("23:00", "01:00")));

        System.out.println(System.currentTimeMillis());
        System.out.println(1414178632000L);
        System.out.println(TimeUnit.SECONDS.toHours(secondsOfDay(System.currentTimeMillis())));
        System.out.println(TimeUnit.SECONDS.toHours(secondsOfDay(1414178632000L)));
        System.out.println(TimeUnit.SECONDS.toHours(secondsOfDay(1414203832000L)));

        System.out.println(TimeUnit.SECONDS.toHours(
                DailyTimeUtil.secondsUntilNextActive(
                        System.currentTimeMillis() + 3600 * 1000 * 7 + TimeUnit.HOURS.toMillis(12),
                        new boolean[]{true, false, false, true, false, false, false},
                        ranges)
        ));
    }
}
