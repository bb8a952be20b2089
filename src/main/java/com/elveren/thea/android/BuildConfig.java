package com.elveren.thea.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.elveren.thea";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "thea";

  public static final int VERSION_CODE = 30;

  public static final String VERSION_NAME = "3.2.0";

  public static final String CINETPAY_API_KEY = "YOUR_CINETPAY_API_KEY";

  public static final String CINETPAY_SITE_ID = "YOUR_CINETPAY_SITE_ID";

  public static final String SENDBIRD_APP_ID = "YOUR_SENDBIRD_APP_ID";
}
