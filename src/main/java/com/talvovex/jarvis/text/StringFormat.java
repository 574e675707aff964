/*
 * Builds strings by appending varargs into a StringBuilder, writing Integer and Long as plain or
 * comma-grouped digits, and also rounds floats and shortens long strings in the middle. Each fill
 * clears its builder first, including a caller's builder in concatTo and appendAll. The Shared
 * methods and concatGrouped reuse one static builder, so a returned builder changes on the next
 * shared call, and only a String taken with toString keeps its text.
 */
package com.talvovex.jarvis.text;

import com.badlogic.gdx.utils.StringBuilder;

import com.talvovex.jarvis.math.MathUtils2;

public final class StringFormat {

    public static final char SEPARATOR = ',';

    private StringFormat() {}

    /** reuse */
    private static final StringBuilder sharedBuilder = new StringBuilder(128);

    public static String concatShared(Object ... arr) {
       return buildShared(arr).toString();
    }

    public static String concatTo(StringBuilder builder, Object ... arr) {
        return appendArgs(builder, arr).toString();
    }

    public static String concat(Object ... arr) {
        return buildNew(arr).toString();
    }

    public static StringBuilder concatGrouped(Object ... arr) {
        return fillBuilder(sharedBuilder, arr, true);
    }

    /** new builder each time */
    public static StringBuilder buildNew(Object ... arr) {
        return appendArgs(new StringBuilder(), arr);
    }

    public static StringBuilder buildShared(Object ... arr) {
        return appendArgs(sharedBuilder, arr);
    }

    public static StringBuilder appendAll(StringBuilder builder, Object ... arr) {
        return appendArgs(builder, arr);
    }

    public static float round2(float f) {
        return roundTo(f, 2);
    }

    public static float roundTo(float f, int decimal) {
        // p becomes 10^decimal; e.g. roundTo(6.307f, 2) computes round(630.7) = 631, then 631/100
        // = 6.31. A decimal of 0 or less leaves p at 1 and rounds to a whole number.
        float p = 1.0f;
        for (int i = 0; i < decimal; ++i) {
            p *= 10;
        }
        return (float) Math.round(f * p) / p;
    }

    public static StringBuilder appendGrouped(StringBuilder builder, long num) {
        return appendGroupedWith(builder, num, SEPARATOR);
    }

    public static StringBuilder appendGroupedWith(StringBuilder builder, long num, char separator) {
        // A number with d digits needs (d-1)/3 separators, e.g. 7 digits give 2.
        int groups = (MathUtils2.digitCount(num)-1)/3;
        int len = builder.length;
        builder.append(num);
        // The plain digits plus these separators reach the final length; the loop below then
        // rewrites that tail from the right.
        for (int i = 0; i < groups; ++i)
            builder.append(separator);
        if (groups > 0) {
            // Moves the start past the minus sign so it is never overwritten.
            if (num < 0) len++;
            long fixedNum = Math.abs(num);
            for (int i = builder.length-1, j = 0; i >= len; --i, ++j) {
                // Every fourth slot from the right becomes a separator and the others take the
                // next lowest digit, so the buffer "1234567,," becomes "1,234,567".
                if ((j+1) % 4 == 0)
                    builder.setCharAt(i, separator);
                else {
                    builder.setCharAt(i, (char) ('0' + (fixedNum%10)));
                    fixedNum /= 10;
                }
            }
            return builder;
        }
        return builder;
    }

    public static String formatGrouped(long num, char separator) {
        StringBuilder builder = new StringBuilder();
        appendGroupedWith(builder, num, separator);
        return builder.toString();
    }

    public static String formatGroupedShared(long num, char separator) {
        // appendGroupedWith appends to whatever the builder already holds, so the shared builder
        // must be cleared first.
        sharedBuilder.setLength(0);
        appendGroupedWith(sharedBuilder, num, separator);
        return sharedBuilder.toString();
    }

    public static String grouped(long num) {
        return formatGrouped(num, SEPARATOR);
    }

    public static String groupedShared(long num) {
        return formatGroupedShared(num, SEPARATOR);
    }

    public static String ellipsize(String s, int maxLen) {
        return ellipsizeWith(new StringBuilder(), s, maxLen);
    }

    public static String ellipsizeShared(String s, int maxLen) {
        return ellipsizeWith(sharedBuilder, s, maxLen);
    }

    private static String ellipsizeWith(StringBuilder builder, String s, int maxLen) {
        if (s != null && s.length() > maxLen) {
            int i = 1;
            builder.setLength(0);
            builder.append(s);
            // With room for nine or more, the result keeps the head, three dots and the last three
            // characters: "abcdefghijkl" at 9 becomes "abc...jkl".
            if (maxLen >= 9) {
                for (; i <= 3 && maxLen - i >= 3; ++i)
                    builder.setCharAt(maxLen-i, s.charAt(s.length()-i));
                for (i = 1; i <= 3 && maxLen - 3 - i >= 3; ++i)
                    builder.setCharAt(maxLen-3-i, '.');
                builder.setLength(maxLen);
            } else {
                // Short limits replace up to the last three kept characters with dots, never index
                // 0: "abcdefg" at 5 gives "ab...", at 2 gives "a.".
                for (; i <= 3 && maxLen-i > 0; ++i)
                    builder.setCharAt(maxLen-i, '.');
                builder.setLength(maxLen);
            }
            s = builder.toString();
        }
        return s;
    }


    private static StringBuilder appendArgs(StringBuilder builder, Object[] arr) {
        return fillBuilder(builder, arr, false);
    }

    private static StringBuilder fillBuilder(StringBuilder builder, Object[] arr, boolean grouped) {
        builder.setLength(0);
        for (Object obj : arr) {
            // Only Integer and Long are grouped; other Number types such as Short or Double go
            // through the generic append.
            if (obj instanceof Integer || obj instanceof Long) {
                if (grouped)
                    appendGrouped(builder, ((Number) obj).longValue());
                else
                    builder.append(((Number) obj).longValue());
            } else if (obj instanceof Float) {
                builder.append((Float) obj);
            } else {
                builder.append(obj);
            }
        }
        return builder;
    }

    public static void main(String[] args) {
        // A nine-digit value gives two separators, printing 140,403,000.
        System.out.println(groupedShared(140403000));
    }
}
