package com.talvovex.jarvis.misc;

/**
 * A CountChecker that starts with a count of 1.
 */
public class SingleCountChecker extends CountChecker {

  public SingleCountChecker() {
    // Same as CountChecker's no-arg constructor, so tryConsume succeeds once.
    super(1);
  }
}
