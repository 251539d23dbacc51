/*
 * Hosts a single TrackFragment, passing it the track id from the intent, and slides out toward the
 * bottom when finishing.
 */
package com.galvalin.android.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.SingleFragmentActivity;
import com.galvalin.android.ui.fragments.TrackFragment;

public class TrackActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment(Bundle arguments) {
        TrackFragment f = new TrackFragment();
        // A missing track_id extra becomes -1. The base class's arguments bundle is filled in and
        // handed to the fragment.
        arguments.putLong("treehouse.track_id", getIntent().getLongExtra("treehouse.track_id", -1));
        f.setArguments(arguments);
        return f;
    }

    @Override public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
    }

    @Override
    public String metricsScreenName() {
        return "Viewed Track Screen";
    }

}
