/*
 * Groups named int resource ids in one holder class; the private constructor stops instantiation,
 * so callers read the static fields directly. Because the fields are not final, each read sees the
 * field's current value rather than a constant inlined into the caller at compile time.
 */
package com.drabelia.mkwebview;

public final class DrawableIds {

  public static int icon_top_back = 0x7f0f0023;

  public static int mkweb_icon_album = 0x7f0f0042;

  public static int mkweb_icon_back = 0x7f0f0043;

  public static int mkweb_icon_browser = 0x7f0f0044;

  public static int mkweb_icon_chrome = 0x7f0f0045;

  public static int mkweb_icon_cleanrefresh = 0x7f0f0046;

  public static int mkweb_icon_close = 0x7f0f0047;

  public static int mkweb_icon_close_b = 0x7f0f0048;

  public static int mkweb_icon_copy = 0x7f0f0049;

  public static int mkweb_icon_forward = 0x7f0f004a;

  public static int mkweb_icon_home = 0x7f0f004b;

  public static int mkweb_icon_more = 0x7f0f004c;

  public static int mkweb_icon_refresh = 0x7f0f004d;

  private DrawableIds() {
  }
}
