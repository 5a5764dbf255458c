package com.zoho.writer.editor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.zoho.writer.editor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "idc";
  public static final int APP_VERSION_CODE = 113;
  public static final String APP_VERSION_NAME = "5.9.5";
  public static final String SUB_DOMAIN_WRITER = "writer";
  public static final String EXTERNAL_SUB_DOMAIN = "workdrive";
  public static final String BASE_DOMAIN = "docsuite.example";
  public static final String EXTERNAL_BASE_DOMAIN = "docsuiteexternal";
}
