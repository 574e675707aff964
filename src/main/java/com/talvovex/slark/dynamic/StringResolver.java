/*
 * Maps text keys to strings held in a JSON tree. A key beginning with "@@" is read as a
 * dot-separated path from the root; any other key, or null, comes back unchanged.
 */
package com.talvovex.slark.dynamic;

import com.badlogic.gdx.utils.JsonValue;
import com.talvovex.jarvis.log.Log2;

public class StringResolver {
    private static final String PREFIX = "@@";
    private static final int    PREFIX_LENGTH  = PREFIX.length();

    private final JsonValue root;

    public StringResolver(JsonValue root) {
        this.root = root;
    }

    private String lookupPath(String pathString) {
        // split takes a regex, hence the escaped dot. For example, "@@menu.play" walks root, then
        // "menu", then "play".
        String path[] = pathString.split("\\.");

        JsonValue value = root.get(path[0]);

        for (int i = 1, n = path.length; i < n && value != null; i++) {
            value = value.get(path[i]);
        }

        // A failed step leaves value null and stops the walk, giving a warning and placeholder
        // text rather than null.
        if (value != null) {
            return value.asString();
        } else {
            Log2.warning("incorrect path to get string: ", pathString);
            return "[incorrect path to get string]";
        }
    }

    public String get(String key) {
        if (key != null && key.startsWith(PREFIX)) {
            return lookupPath(key.substring(PREFIX_LENGTH));
        } else {
            return key;
        }
    }
}
