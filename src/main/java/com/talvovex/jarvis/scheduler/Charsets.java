/*
 * Holds the UTF-8 Charset and its name as constants; each of the three Charset fields refers to
 * the same UTF-8 instance.
 */
package com.talvovex.jarvis.scheduler;

import java.nio.charset.Charset;

public final class Charsets {

    private Charsets() {

    }

    public static final String UTF8_NAME = "UTF-8";

    /**
     * Static fields initialise top to bottom, so this must stay above the aliases that read it, or
     * they would see null.
     */
    public static final Charset UTF8 = Charset.forName(UTF8_NAME);

    public static final Charset DEFAULT_CHARSET = Charsets.UTF8;

    public static final String DEFAULT_CHARSET_NAME = DEFAULT_CHARSET.name();

    public static final Charset UTF8_CHARSET = Charsets.UTF8;

    public static final String UTF8_CHARSET_NAME = UTF8_CHARSET.name();
}
