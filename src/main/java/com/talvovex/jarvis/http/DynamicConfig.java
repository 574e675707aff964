/*
 * Builds form parameter maps for Http.post and appends URL-encoded query pairs to URLs, both from
 * a required first key and value plus alternating extra keys and values.
 */
package com.talvovex.jarvis.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Helpers for building parameter maps and query strings for Http calls
 */
public final class DynamicConfig {

    private static final String CHARSET_NAME = "UTF-8";

    public static HashMap<String, Object> paramsMap(Object key, Object value, Object... keyValuePairs) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(key.toString(), value);

        // Checked after the first pair is stored, so extras must come in pairs, e.g.
        // paramsMap("a", 1, "b") throws. Keys are stored through toString, and a repeated key
        // keeps the later value.
        if (keyValuePairs.length % 2 != 0) {
            throw new RuntimeException("Wrong number of pairs key-value");
        }

        for (int i = 0, len = keyValuePairs.length; i < len; i += 2) {
            map.put(keyValuePairs[i].toString(), keyValuePairs[i + 1]);
        }
        return map;
    }
    
    public static String appendQuery(String url, Object key, Object value, Object... keyValuePairs) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            // A URL that already has a query gets '&', otherwise '?', e.g. "host/p" becomes
            // "host/p?k=v" and "host/p?x=1" becomes "host/p?x=1&k=v".
            if (url.indexOf('?') != -1) {
                sb.append('&');
            } else {
                sb.append('?');
            }
            
            sb.append(URLEncoder.encode(key.toString(), CHARSET_NAME))
                    .append('=')
                    .append(URLEncoder.encode(value.toString(), CHARSET_NAME));

            for (int i = 0; i < keyValuePairs.length; i += 2) {
                sb.append('&')
                    .append(URLEncoder.encode(keyValuePairs[i].toString(), CHARSET_NAME))
                    .append('=')
                    .append(URLEncoder.encode(keyValuePairs[i + 1].toString(), CHARSET_NAME));
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this only turns the checked
            // exception into an unchecked one.
            throw new RuntimeException(e);
        }
    }   

}
