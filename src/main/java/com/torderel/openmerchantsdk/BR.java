/*
 * Assigns integer ids to the data-binding variable names; InnerBrLookup in DataBinderMapperImpl
 * turns them back, e.g. 3 into "model".
 */
package com.torderel.openmerchantsdk;

public class BR {
  public static final int _all = 0;

  public static final int act = 1;

  public static final int adapter = 2;

  public static final int model = 3;

  public static final int viewmodel = 4;
}
