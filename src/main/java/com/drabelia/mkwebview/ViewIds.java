/*
 * Named int view ids that the binding classes' bind methods look up under an inflated root. A
 * failed lookup puts the id's resource name into the thrown exception's message. Some ids, such as
 * iv_back, iv_close and common_title, are looked up by more than one binding. The private
 * constructor prevents instances.
 */
package com.drabelia.mkwebview;

public final class ViewIds {

  public static int btn_cancel = 0x7f0900b5;

  public static int common_title = 0x7f090155;

  public static int fl_content = 0x7f0901ba;

  public static int fragment_content = 0x7f0901c0;

  public static int ivAlbum = 0x7f09021a;

  public static int ivTorch = 0x7f09022f;

  public static int iv_back = 0x7f090233;

  public static int iv_close = 0x7f090238;

  public static int iv_icon = 0x7f09023d;

  public static int line = 0x7f09026e;

  public static int pop_more = 0x7f09033f;

  public static int recyclerView1 = 0x7f09037c;

  public static int recyclerView2 = 0x7f09037d;

  public static int surfaceView = 0x7f0903f5;

  public static int tv_common_title = 0x7f0904e9;

  public static int tv_right_title = 0x7f090528;

  public static int tv_tips_msg = 0x7f09054b;

  public static int tv_title = 0x7f09054d;

  public static int view_bottom = 0x7f090565;

  public static int viewfinderView = 0x7f090570;

  private ViewIds() {
  }
}
