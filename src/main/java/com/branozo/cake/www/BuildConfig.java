package com.branozo.cake.www;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.branozo.cake.www";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ccplay";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "2.0.6";
}
