package com.talvovex.config;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
