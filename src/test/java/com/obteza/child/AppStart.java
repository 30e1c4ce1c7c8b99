package com.obteza.child;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app with the stand-in server up (not a test: no surefire include matches): mvn -q test -Dtest=AppStart [-Dstart.png=path] */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {
  private static standin.StandInServer server;

  // up before the app starts, so that its start-up calls (the region lookup) reach it
  @BeforeClass
  public static void serverUp() throws Exception {
    server = standin.StandInServer.start(); // the app's server, stood in on loopback
    System.setProperty("app.host", server.url());
    System.out.println("stand-in server " + server.url());
  }

  @Test
  public void start() throws Exception {
    var app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (launch == null) throw new AssertionError("manifest has no MAIN/LAUNCHER activity");
    var cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    System.out.println("launching " + cls.getName());
    Activity a = Robolectric.buildActivity(cls, launch).setup().get();
    ShadowLooper.idleMainLooper();
    // a screen that hands on and closes (launcher -> home -> privacy gate on first run): follow it
    for (Intent next; a.isFinishing() && (next = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
      System.out.println("handed on to " + next.getComponent().getClassName());
      a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
      ShadowLooper.idleMainLooper();
    }
    View root = a.getWindow().getDecorView();
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    File out = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
    out.getParentFile().mkdirs();
    try (var fos = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, fos); }
    System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + ": " + out);
    print(root);
    server.stop();
  }

  private static void print(View v) {
    if (!v.isShown()) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0)
      System.out.println("text: " + ((TextView) v).getText());
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
  }
}
