/*
 * Hosts one syllabus fragment. createFragment copies the syllabus id, the stage id and the topic
 * colour from the launching intent into the fragment's arguments. onActivityResult passes every
 * result on to the fragment in the container, and finish slides the screen out downward.
 */
package com.galvalin.android.ui.syllabus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.SingleFragmentActivity;

/**
 * Hosts a course's syllabus. Steps are started from this activity, so their results are handed
 * on to the fragment.
 */
public class SyllabusActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment(Bundle arguments) {
        SyllabusFragment fragment = new SyllabusFragment();
        // A missing extra becomes -1 for the ids and null for the colour, and the fragment
        // receives these values unchanged.
        arguments.putLong("treehouse.syllabus_id", getIntent().getLongExtra("treehouse.syllabus_id", -1));
        arguments.putLong("treehouse.stage_id", getIntent().getLongExtra("treehouse.stage_id", -1));
        arguments.putString("treehouse.topic_color", getIntent().getStringExtra("treehouse.topic_color"));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is looked up by container rather than kept in a field, so the one in place
        // after recreation is found; nothing is passed on when none is attached.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set right after super.finish so the slide-down replaces the default exit animation.
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
    }

    @Override
    public String metricsScreenName() {
        return "Viewed Syllabus Screen";
    }
}
