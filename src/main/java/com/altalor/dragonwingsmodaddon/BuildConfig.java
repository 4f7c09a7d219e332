package com.altalor.dragonwingsmodaddon;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.examplestudio.dragonwingsmodaddon";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 126;
  public static final String VERSION_NAME = "1.26";
}
