package com.alsano.tv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alsano.tv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dangbei_990001";
  public static final int VERSION_CODE = 17091901;
  public static final String VERSION_NAME = "3.1.170919";
}
