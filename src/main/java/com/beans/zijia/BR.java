/*
 * Constant ids that data binding uses for layout variables; DataBinderMapperImpl maps them back to
 * their names.
 */
package com.beans.zijia;

/** The app's data-binding variable ids, as the data binding compiler generates them. */
public class BR {
  public static final int _all = 0;
  public static final int activityInfo = 1;
  public static final int clickListener = 2;
  public static final int onClickListener = 3;
  public static final int userInfo = 4;
}
