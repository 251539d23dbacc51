/*
 * Shows the signup screen by hosting SignupFragment in a FrameLayout built in code, and slides out
 * downward when finished.
 */
package com.galvalin.android.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.ui.activities.base.MetricsActivity;
import com.galvalin.android.ui.fragments.SignupFragment;

public class SignupActivity extends MetricsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Treehouse.component(this).inject(this);
        FrameLayout fl = new FrameLayout(this);
        // The container gets the fragmentContainer id so the fragment manager can find its
        // fragment by that id and restore it.
        fl.setId(R.id.fragmentContainer);
        setContentView(fl);

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);

        // A SignupFragment is added only when none was restored into the container.
        if (fragment == null) {
            Bundle bundle = new Bundle();

            fragment = new SignupFragment();
            fragment.setArguments(bundle);
            fm.beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        }
    }

    @Override
    public String metricsScreenName() {
        return "Viewed Signup Screen";
    }

    @Override
    public void finish() {
        super.finish();
        // Keeps the previous screen in place while this one slides out at the bottom.
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
    }
}
