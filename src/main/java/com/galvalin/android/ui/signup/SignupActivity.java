/*
 * Hosts the signup flow in a single SignupFragment. onCreate injects dependencies and makes a
 * FrameLayout with the fragmentContainer id the whole content view. It adds the fragment only when
 * none is already attached, so a recreated activity reuses the restored fragment. finish plays a
 * slide-out-to-bottom exit animation.
 */
package com.galvalin.android.ui.signup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.ui.base.MetricsActivity;

public class SignupActivity extends MetricsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Treehouse.component(this).inject(this);

        FrameLayout fl = new FrameLayout(this);
        // The id lets the FragmentManager find and restore the fragment in this container after
        // recreation.
        fl.setId(R.id.fragmentContainer);
        setContentView(fl);

        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.fragmentContainer);
        if (fragment == null) {
            Bundle args = new Bundle();
            fragment = new SignupFragment();
            fragment.setArguments(args);

            manager.beginTransaction()
                    .add(R.id.fragmentContainer, fragment)
                    .commit();
        }
    }

    @Override
    public String metricsScreenName() {
        return "Viewed Signup Screen";
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() so it replaces the default exit transition.
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
    }
}
