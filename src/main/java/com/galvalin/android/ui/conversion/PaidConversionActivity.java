/*
 * Runs the flow in one PaidConversionFragment, offers back presses to it first, and gives every
 * exit the same slide-down animation.
 */
package com.galvalin.android.ui.conversion;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.SingleFragmentActivity;

/**
 * Hosts the enrollment pages; back steps through them before it leaves.
 */
public class PaidConversionActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment(Bundle arguments) {
        PaidConversionFragment fragment = new PaidConversionFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // The cast holds because createFragment only ever makes a PaidConversionFragment; null
        // means the fragment is not attached yet.
        PaidConversionFragment fragment =
                (PaidConversionFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // When the fragment returns false, the default back behaviour runs and finishes the
        // activity.
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so this exit animation replaces the default: the screen
        // beneath stays in place while this one slides out toward the bottom, whatever path called
        // finish.
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
    }

    @Override
    public String metricsScreenName() {
        // Fixed name under which visits to this screen are reported.
        return "Viewed Paid Conversion Screen";
    }
}
