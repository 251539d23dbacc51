package com.galvalin.android.ui.login;

import com.galvalin.android.data.db.TreehouseProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  @Test public void starts() {
    Robolectric.setupContentProvider(TreehouseProvider.class, TreehouseProvider.AUTHORITY);
    LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    System.out.println("ROOT " + a.getWindow().getDecorView());
  }
}
