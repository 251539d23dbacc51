/*
 * Hosts a single BonusContentFragment and gives it the bonus content id, title and image URL taken
 * from the launching intent. It slides the screen down off the bottom whenever it finishes.
 */
package com.galvalin.android.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.SingleFragmentActivity;
import com.galvalin.android.ui.fragments.BonusContentFragment;

public class BonusContentActivity extends SingleFragmentActivity {
    @Override protected Fragment createFragment(Bundle extras) {
        final BonusContentFragment fragment = new BonusContentFragment();
        // A missing id arrives as -1 and a missing title or URL as null. The values go into the
        // supplied extras bundle, which then becomes the fragment's arguments.
        extras.putLong("treehouse.bonus_content_id", getIntent().getLongExtra("treehouse.bonus_content_id", -1));
        extras.putString("treehouse.bonus_content_title", getIntent().getStringExtra("treehouse.bonus_content_title"));
        extras.putString("treehouse.bonus_content_image_url", getIntent().getStringExtra("treehouse.bonus_content_image_url"));
        fragment.setArguments(extras);
        return fragment;
    }

    @Override public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
    }

    @Override public String metricsScreenName() {
        return "Viewed Bonus Content";
    }
}
