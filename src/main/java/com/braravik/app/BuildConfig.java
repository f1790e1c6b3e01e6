package com.braravik.app;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "com.braravik.app";

  public static final String BUILD_TYPE = "debug";

  public static final int VERSION_CODE = 4;

  public static final String VERSION_NAME = "1.0.3";

  public static final String ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000001";

  public static final String ADMOB_REWARDED_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000003";

  public static final String ADMOB_REWARDED_ID = "ca-app-pub-0000000000000000/0000000002";
}
