package com.elsator.android;

/**
 * Build constants of this build. It is the preprod (QA) build, whose server is chosen at run time
 * from the app's own setting (AppPrefs: ServerEnvironmentRepository, with STAGING reading the
 * staging_server_url preference).
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.elsator.android.preprod";

  private BuildConfig() {
  }
}
