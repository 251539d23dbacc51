/*
 * Hosts a single EditProfileFragment and ignores the passed extras. The screen slides down off the
 * bottom on every finish.
 */
package com.galvalin.android.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvalin.android.R;
import com.galvalin.android.ui.activities.base.SingleFragmentActivity;
import com.galvalin.android.ui.fragments.EditProfileFragment;

public class EditProfileActivity extends SingleFragmentActivity {
    @Override protected Fragment createFragment(Bundle extras) {
        return new EditProfileFragment();
    }

    @Override public void finish() {
        // The transition is set straight after super.finish so it applies to this exit.
        super.finish();
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
    }

    @Override public String metricsScreenName() {
        return "Viewed Edit Profile";
    }
}
