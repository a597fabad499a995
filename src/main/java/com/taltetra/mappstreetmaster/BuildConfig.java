package com.taltetra.mappstreetmaster;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "taltetra.freestreet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_freestreet";
  public static final int VERSION_CODE = 41;
  public static final String VERSION_NAME = "4.1";
}
