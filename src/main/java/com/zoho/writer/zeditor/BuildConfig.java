package com.zoho.writer.zeditor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.zoho.writer.zeditor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "idc";
  public static final int APP_VERSION_CODE = 84;
  public static final String APP_VERSION_NAME = "5.2.7";
}
