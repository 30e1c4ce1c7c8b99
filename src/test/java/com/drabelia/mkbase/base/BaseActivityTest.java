package com.drabelia.mkbase.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obteza.child.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
  public static class Host extends BaseActivity {
    public Host() { super(R.layout.activity_browser); }
  }
  public static class First extends BaseFragment {
    public First() { super(0); }
  }
  public static class Second extends BaseFragment {
    public Second() { super(0); }
  }

  @Test
  public void addFragmentsShowsOneAndShowFragmentSwitches() {
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    First first = new First();
    Second second = new Second();
    host.addFragments(R.id.fragment_content, 1, first, second);
    assertTrue(first.isHidden());
    assertFalse(second.isHidden());
    assertSame(first, host.findFragment(First.class));

    host.showFragment(first);
    assertFalse(first.isHidden());
    assertTrue(second.isHidden());

    // 返回键未被Fragment处理时，默认关闭页面
    host.goBack();
    assertTrue(host.isFinishing());
  }
}
