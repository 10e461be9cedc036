package com.ixrodex;

/** Data-binding variable ids of this module, numbered as in com.cyrozo.ixrodex.BR. */
public class BR {
  public static final int _all = 0;
  public static final int entity = 12;
  public static final int isSelected = 39;
}
