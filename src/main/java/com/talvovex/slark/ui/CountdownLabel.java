/*
 * Displays a time span as days, hours, minutes and seconds between an optional prefix and suffix,
 * and counts it down in real time. setRemainingSeconds stores the value, resets the wall-clock
 * reference and rebuilds the text. act subtracts elapsed milliseconds only while the value is
 * positive and the actor chain is visible, rebuilds the text when the whole-second part changes,
 * and runs onFinish when it reaches zero. The display mode, count-up and hide-days settings are
 * read only when the text is rebuilt, so they show after the next whole-second change or
 * setRemainingSeconds call.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.StringBuilder;
import com.talvovex.jarvis.utils.ActorUtils;
import com.talvovex.slark.common.GameContext;

import java.util.concurrent.TimeUnit;

public class CountdownLabel extends Label {

    public static enum DisplayMode {
        Normal, DayTime
    }

    /**
     * Seconds per unit (86400, 3600 and 60), used by updateText to split a total into days, hours,
     * minutes and seconds.
     */
    private static final long SECONDS_PER_DAY    = TimeUnit.DAYS   .toSeconds(1L);
    private static final long SECONDS_PER_HOUR   = TimeUnit.HOURS  .toSeconds(1L);
    private static final long SECONDS_PER_MINUTE = TimeUnit.MINUTES.toSeconds(1L);

    private String prefix;
    private String suffix;

    /**
     * Fractional countdown value. act decreases it by real elapsed time, so it usually sits
     * between whole seconds.
     */
    private double        remainingSeconds;
    /**
     * Value before the latest act subtraction, compared in whole seconds to decide whether the
     * text must be rebuilt.
     */
    private double        previousSeconds;
    private double        totalSeconds;

    /**
     * Wall-clock time in milliseconds at the last reset or visible act, so the next act measures
     * the real time that passed.
     */
    private long          lastUpdateTime;

    private Runnable      onFinish;

    private boolean       countUp;

    private DisplayMode   displayMode;

    private boolean       hideDays;

    private boolean       invalidateSelfOnly;

    private StringBuilder sb;

    public CountdownLabel(String prefix) {
        this(prefix, null);
    }

    public CountdownLabel(String prefix, String suffix) {
        this(prefix, suffix, false);
    }

    public CountdownLabel(String prefix, String suffix, boolean alt) {
        this(prefix, suffix, alt, false);
    }

    /**
     * The alt and small flags together pick one of four theme label styles.
     */
    public CountdownLabel(String prefix, String suffix, boolean alt, boolean small) {
        super(prefix, alt ? (small
                ? GameContext.uiTheme.smallAltLabelStyle
                : GameContext.uiTheme.altLabelStyle)
                : (small
                ? GameContext.uiTheme.smallLabelStyle
                : GameContext.uiTheme.labelStyle));
        setAffixes(prefix, suffix);
        this.onFinish    = null;
        this.countUp     = false;
        this.displayMode = DisplayMode.DayTime;
        this.hideDays    = false;
        this.invalidateSelfOnly = false;
        this.sb          = new StringBuilder();
        // Renders the initial text with a zero value and sets the clock reference.
        this.setRemainingSeconds(0);
        this.setColor(UiTheme.defaultColor);
    }

    /**
     * Splits the shown value into units and writes them into sb. In Normal mode, 3725 seconds
     * becomes 0 days, 1 hour, 2 minutes and 5 seconds, and the text is "01:02:05". DayTime mode
     * writes unpadded numbers, each followed by its translated unit text.
     */
    private void updateText() {
        long remainingSeconds = 0;
        if (!countUp)
            remainingSeconds = (long) this.remainingSeconds;
        else
            remainingSeconds = (long) totalSeconds - (long) this.remainingSeconds;

        final long days = remainingSeconds / SECONDS_PER_DAY;
        remainingSeconds -= days * SECONDS_PER_DAY;
        final long hours = remainingSeconds / SECONDS_PER_HOUR;
        remainingSeconds -= hours * SECONDS_PER_HOUR;
        final long minutes = remainingSeconds / SECONDS_PER_MINUTE;
        remainingSeconds -= minutes * SECONDS_PER_MINUTE;
        final long seconds = remainingSeconds;

        String daySuffix         = null;
        String hourSuffix        = null;
        String minuteSuffix      = null;
        String secondSuffix      = null;
        boolean hourHasSingleDigit   = false;
        boolean minuteHasSingleDigit = false;
        boolean secondHasSingleDigit = false;

        switch (displayMode) {
            case Normal:
                daySuffix = GameContext.translations.day_space;
                hourSuffix = ":";
                minuteSuffix = ":";
                hourHasSingleDigit = 0L == hours / 10;
                minuteHasSingleDigit = 0L == minutes / 10;
                secondHasSingleDigit = 0L == seconds / 10;
                secondSuffix = "";
                break;
            case DayTime:
                daySuffix = GameContext.translations.day_space;
                hourSuffix = GameContext.translations.hour_space;
                minuteSuffix = GameContext.translations.minute_space;
                secondSuffix = GameContext.translations.second_space;
                break;
            default:
                break;
        }

        sb.setLength(0);
        if (prefix != null)
            sb.append(prefix);
        // Days appear only when at least one whole day is left, in both modes.
        if (days > 0) {
            sb.append(days).append(daySuffix);
        }
        if (hours > 0) {
            if (hourHasSingleDigit)
                sb.append("0");
            sb.append(hours).append(hourSuffix);
        } else {
            // With zero hours, a "00:" placeholder is written only in Normal mode and only when
            // hideDays is off. DayTime mode leaves the hour out entirely.
            if (!hideDays)
            if (displayMode == DisplayMode.Normal) {
                sb.append("00:");
            }
        }
        // When there are whole days and hideDays is set, minutes and seconds are skipped, so only
        // days and hours remain.
        if (!(days > 0 && hideDays)) {
            if (minutes > 0) {
                if (minuteHasSingleDigit)
                    sb.append("0");
                sb.append(minutes).append(minuteSuffix);
            } else {
                if (displayMode == DisplayMode.Normal) {
                    sb.append("00:");
                }
            }
            // Zero seconds are still written when the countdown value itself is at or below zero.
            // A finished Normal countdown therefore reads "00:00:00", and a finished DayTime one
            // reads "0" plus the second unit.
            if (seconds > 0 || this.remainingSeconds <= 0) {
                if (secondHasSingleDigit)
                    sb.append("0");
                sb.append(seconds).append(secondSuffix);
            } else {
                if (displayMode == DisplayMode.Normal) {
                    sb.append("00");
                } else {
                    sb.append(0).append(secondSuffix);
                }
            }
        }
        if (suffix != null)
            sb.append(suffix);

        this.setText(sb);
    }

    /**
     * Also resets previousSeconds and lastUpdateTime, so the next act subtracts only the time
     * since this call rather than a stale interval.
     */
    public void setRemainingSeconds(long seconds) {
        this.remainingSeconds = seconds;
        this.previousSeconds  = seconds;
        this.lastUpdateTime   = System.currentTimeMillis();
        updateText();
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (remainingSeconds > 0.0) {
            // While hidden, lastUpdateTime is not advanced, so all the time spent hidden is
            // subtracted in one step on the first visible frame.
            if (ActorUtils.isVisibleChain(this)) {
                long now = System.currentTimeMillis();
                // Converts elapsed milliseconds to seconds, for example 16 ms gives 0.016.
                double deltaSeconds = (now - lastUpdateTime) * 1.0D / TimeUnit.SECONDS.toMillis(1L);
                lastUpdateTime  = now;
                previousSeconds = remainingSeconds;
                remainingSeconds -= deltaSeconds;

                // Text is rebuilt only when the truncated value changes, for example when 10.02
                // drops to 9.99.
                if ((long) remainingSeconds != (long) previousSeconds)
                    updateText();

                // Clamping to zero makes the positive-value guard above stop further ticks, so
                // onFinish runs once per countdown until a new value is set.
                if (remainingSeconds <= 0.0) {
                    remainingSeconds = 0.0;
                    if (onFinish != null)
                        onFinish.run();
                }
            }
        }
    }
    public void setCountUp(boolean countUp) {
        this.countUp = countUp;
    }

    public void setHideDays(boolean hideDays) {
        this.hideDays = hideDays;
    }

    public void setInvalidateSelfOnly(boolean invalidateSelfOnly) {
        this.invalidateSelfOnly = invalidateSelfOnly;
    }

    public void setTotalSeconds(double totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public void setOnFinish(Runnable onFinish) {
        this.onFinish = onFinish;
    }

    /**
     * With invalidateSelfOnly set, text changes invalidate only this label and do not trigger a
     * layout pass up through its parents.
     */
    @Override
    public void invalidateHierarchy() {
        if (!invalidateSelfOnly) {
            super.invalidateHierarchy();
        } else {
            super.invalidate();
        }
    }

    public long getRemainingSeconds() {
        return (long) remainingSeconds;
    }

    public void setAffixes(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

}
