/*
 * Keeps one static language code shared by all subclasses, stored trimmed and lower-cased.
 */
package com.talvovex.jarvis.text;

public class LanguageBase {
    protected static String lang = null;
    protected static final void setupLang(String newlang) {
        lang = newlang.trim().toLowerCase();
    }
}
