package com.zoho.work.drive.testlibrary;

/** The kit's data-binding variable ids (generated style), as the binding classes use them. */
public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int file = 2;

  public static final int isSharedWithMe = 3;

  public static final int viewModel = 4;

  public static final int resourceId = 5;
}
