/*
 * Shows EditProfileFragment as this activity's only content, and swaps the default closing
 * transition for the stay_in_place and slide_out_bottom animations.
 */
package com.galvalin.android.ui.editProfile;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.SingleFragmentActivity;

public class EditProfileActivity extends SingleFragmentActivity {

    @Override protected Fragment createFragment(Bundle savedInstanceState) {
        return new EditProfileFragment();
    }

    @Override public void finish() {
        super.finish();
        // This runs right after super.finish(), so these animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
    }

    @Override public String metricsScreenName() {
        return "Viewed Edit Profile";
    }
}
