/*
 * An empty class with no members or behavior.
 */
package com.talvovex.jarvis.reserved;

public class Reserved {
}
