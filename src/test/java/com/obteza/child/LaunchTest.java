package com.obteza.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import com.drabelia.mkwebview.MKWebViewActivity;
import com.obteza.child.home.HomeActivity;
import com.obteza.child.permission.model.MessageEvent;
import org.greenrobot.eventbus.EventBus;
import com.obteza.child.permission.activity.AgreementSummaryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J1: launcher → home → privacy gate on first run; agreeing opens home with its five tabs, a tab shows its page; disagreeing leaves. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  private static <T extends Activity> T next(Class<T> cls) {
    Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(cls.getName(), i.getComponent().getClassName());
    T a = Robolectric.buildActivity(cls, i).setup().get();
    ShadowLooper.idleMainLooper();
    return a;
  }

  @Test
  public void firstRunPassesThePrivacyGateToTheTabs() {
    var app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    assertTrue(Robolectric.buildActivity(MainActivity.class, launch).setup().get().isFinishing());
    assertTrue(next(HomeActivity.class).isFinishing());

    AgreementSummaryActivity gate = next(AgreementSummaryActivity.class);
    gate.findViewById(R.id.bt_agree).performClick();
    assertTrue(gate.isFinishing());
    HomeActivity home = next(HomeActivity.class);
    assertFalse(home.isFinishing());
    ViewGroup tabs = home.findViewById(R.id.nav_view);
    assertEquals(5, tabs.getChildCount());
    for (int t = 4; t >= 0; t--) {
      tabs.getChildAt(t).performClick();
      ShadowLooper.idleMainLooper();
      for (int f = 0; f < 5; f++) assertEquals(f != t, home.fragments[f].isHidden());
      // the chosen tab stands out in the page theme's colours (not transparent)
      assertNotEquals(0, tabColor(tabs, t));
      assertNotEquals(tabColor(tabs, t), tabColor(tabs, (t + 1) % 5));
    }
  }

  @Test
  public void themeChangeRebuildsHomeOnTheSameTab() {
    com.app.child.common.utils.DeviceActiveUtils.PermissionGate.setPrivacyAgree(true);
    var home = Robolectric.buildActivity(HomeActivity.class).setup();
    HomeActivity first = home.get();
    ((ViewGroup) first.findViewById(R.id.nav_view)).getChildAt(2).performClick();
    EventBus.getDefault().post(new MessageEvent("msg:update_theme"));
    ShadowLooper.idleMainLooper();
    HomeActivity again = home.get();
    assertNotSame(first, again);
    assertEquals(2, again.home_tab.getSelectTab());
    for (int f = 0; f < 5; f++) assertEquals(f != 2, again.fragments[f].isHidden());
  }

  private static int tabColor(ViewGroup tabs, int i) {
    return ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_tab)).getCurrentTextColor();
  }

  @Test
  public void theGateShowsThePolicyAndDisagreeingLeaves() {
    Robolectric.buildActivity(HomeActivity.class).setup();
    AgreementSummaryActivity gate = next(AgreementSummaryActivity.class);
    gate.findViewById(R.id.tv_content_privacy_agreement).performClick(); // the policy opens in the web page
    assertEquals(MKWebViewActivity.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    gate.findViewById(R.id.bt_exit).performClick();
    assertTrue(gate.isFinishing());
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    assertFalse(com.app.child.common.utils.DeviceActiveUtils.PermissionGate.isPrivacyAgree());
  }
}
