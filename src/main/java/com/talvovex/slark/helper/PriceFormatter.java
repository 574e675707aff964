/*
 * Swaps the first run of digits, dots and commas in a store's local price string for a newly
 * rounded, grouped amount, keeping the text before and after it, and turns price strings back into
 * floats. Both methods log any exception and return the caller's fallback: the USD-based string,
 * or the given default.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.text.StringFormat;

public class PriceFormatter {

    public static String formatLocalPrice(float value, String localCurrency, String valueFromUsd) {
        try {
            int start = -1;
            int end = -1;
            for (int i = 0, length = localCurrency.length(); i < length; i++) {
                char chr = localCurrency.charAt(i);
                if (Character.isDigit(chr) || chr == '.' || chr == ',') {
                    if (start < 0) start = i;
                } else if (start > 0) {
                    end = i - 1;
                    break;
                }
            }
            // A number that runs to the end of the string ends at the last character. Example:
            // "$1,299.00" gives start 1 and end 8, so the result is "$" plus the grouped rounded
            // value.
            if (start > 0 && end < 0) end = localCurrency.length() - 1;

            // A string with no digits, or one that starts with a digit, leaves end at -1 and
            // returns valueFromUsd.
            if (end > 0) {
                // Change the number
                return localCurrency.substring(0, start) + StringFormat.grouped(Math.round(value)) + localCurrency.substring(end + 1, localCurrency.length());
            }
        } catch (Exception ex) {
            // A null localCurrency throws here and also ends with valueFromUsd.
            Log2.error("Convert to local price failed.", ex);
        }
        return valueFromUsd;
    }

    public static float parseLocalPrice(String localPrice, float defaultFloat) {
        try {
            // Everything except digits and dots is stripped, commas included: "1,299.00" parses as
            // 1299.0, but "4,99" becomes 499.
            localPrice = localPrice.replaceAll("[^\\d.]+", "");
            return Float.parseFloat(localPrice);
        } catch (Exception ex) {
            // An empty result such as "" or a null input fails to parse and returns defaultFloat.
            Log2.error("Parsing local price failed.", ex);
        }
        return defaultFloat;
    }
}
