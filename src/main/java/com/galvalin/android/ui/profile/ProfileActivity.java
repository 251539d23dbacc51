/*
 * Hosts a ProfileFragment as the activity's only fragment, names the screen "Viewed Profile" for
 * metrics, and plays a slide-out-to-bottom animation whenever the activity finishes.
 */
package com.galvalin.android.ui.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.SingleFragmentActivity;

public class ProfileActivity extends SingleFragmentActivity {

    @Override protected Fragment createFragment(Bundle savedInstanceState) {
        return new ProfileFragment();
    }

    @Override public void finish() {
        super.finish();
        // This runs after super.finish() so that these two animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
    }

    @Override public String metricsScreenName() {
        return "Viewed Profile";
    }
}
