/*
 * Hosts a single TopicFragment, passing along the topic id, name and color from the intent, and
 * slides out toward the bottom when finishing.
 */
package com.galvalin.android.ui.topic;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.SingleFragmentActivity;

public class TopicActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment(Bundle arguments) {
        TopicFragment f = new TopicFragment();
        // A missing topic_id becomes -1. The name and color strings are copied as read from the
        // intent, including null when absent.
        arguments.putLong("treehouse.topic_id", getIntent().getLongExtra("treehouse.topic_id", -1));
        arguments.putString("treehouse.topic_name", getIntent().getStringExtra("treehouse.topic_name"));
        arguments.putString("treehouse.topic_color", getIntent().getStringExtra("treehouse.topic_color"));
        f.setArguments(arguments);
        return f;
    }

    @Override public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
    }

    @Override
    public String metricsScreenName() {
        return "Viewed Topic Screen";
    }

}
