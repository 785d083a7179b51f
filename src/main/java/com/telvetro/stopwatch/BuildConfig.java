package com.telvetro.stopwatch;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telvetro.stopwatch";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.1.0.AF";
  public static final int VERSION_CODE = 20210128;
}
