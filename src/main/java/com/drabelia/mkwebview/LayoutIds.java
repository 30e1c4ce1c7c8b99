/*
 * Named int layout ids that the binding classes' inflate methods pass to LayoutInflater; the
 * private constructor prevents instances.
 */
package com.drabelia.mkwebview;

public final class LayoutIds {

  public static int activity_browser = 0x7f0c003b;

  public static int activity_scan = 0x7f0c004a;

  public static int customer_service_req_view = 0x7f0c0061;

  public static int fragment_mkwebview = 0x7f0c0093;

  public static int item_more_popup = 0x7f0c00b9;

  public static int layout_mkwebview_more = 0x7f0c00d5;

  private LayoutIds() {
  }
}
