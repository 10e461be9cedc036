package com.ixrodex;

/** Build settings of the com.ixrodex module read by its code. */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final boolean SETTING_HAS_BUILDING_LEVEL = true;
}
