package com.app.child.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {
  private static PackageInfo app(String name, int flags) {
    PackageInfo info = new PackageInfo();
    info.packageName = name;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.flags = flags;
    return info;
  }

  @Test
  public void updatedSystemAppCountsAsSystem() {
    PackageUtils utils = PackageUtils.Companion.getInstance();
    assertTrue(utils.isSystemPackage(app("com.vendor.updated", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)));
    assertTrue(utils.isSystemPackage(app("com.vendor.system", ApplicationInfo.FLAG_SYSTEM)));
    assertFalse(utils.isSystemPackage(app("com.user.game", 0)));
  }
}
