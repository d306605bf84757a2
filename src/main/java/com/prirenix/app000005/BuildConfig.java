package com.prirenix.app000005;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.prirenix.comic";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "base";
  public static final int VERSION_CODE = 30019001;
  public static final String VERSION_NAME = "3.0.19";
  public static final String BUILD_TIME = "2020-03-24 22:33:23";
  public static final boolean DEBUG_LOG = false;
}
