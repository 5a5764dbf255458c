package com.zoho.writer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zoho.writer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "idc";
  public static final int VERSION_CODE = 113;
  public static final String VERSION_NAME = "5.9.5";
  public static final String WRITER_BASE_DOMAIN = "zoho";
  public static final String EXTERNAL_SUB_DOMAIN = "workdrive";
  public static final String WRITER_CA_BASE_DOMAIN = "zohocloud";
  public static final String BASE_DOMAIN = "zoho.com";
  public static final String SUB_DOMAIN_WRITER = "writer";
  public static final String EXTERNAL_BASE_DOMAIN = "zohoexternal";
}
