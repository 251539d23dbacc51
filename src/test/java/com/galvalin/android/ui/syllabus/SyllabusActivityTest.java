/*
 * Opens the syllabus screen for syllabus 10 as the logged-in test user and waits until the first
 * completed step shows its tick. It then compares the navbar title and the list flattened into
 * text rows. Last, it opens the info dialog and the extra-credit card and reads their text. rows()
 * walks only the list's attached child views, so any row that was never laid out as a child would
 * be missing from the comparison.
 */
package com.galvalin.android.ui.syllabus;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalin.android.R;
import com.galvalin.android.TestApp;
import com.galvalin.android.ui.dialogs.ContentInfoDialog;
import com.galvalin.android.ui.views.steps.ExtraCreditCardView;
import com.galvalin.android.ui.views.steps.StageCardView;
import com.galvalin.android.ui.views.steps.StageSummaryCardView;
import com.galvalin.android.ui.views.steps.StepCardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.ApiServer;

import static org.junit.Assert.assertEquals;

/**
 * The syllabus screen as Home's course card opens it, on a screen tall enough for every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class SyllabusActivityTest {
    /**
     * Kept only so tearDown can stop the server that setUp got from TestApp.start.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestApp.start();
        TestApp.login("ada@example.com", "lovelace1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Each row as shown: a stage's title, a step's title (+ " ✓" when ticked), or a card's text. */
    private static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        // Children of any other view type are skipped, so the list may hold more children than the
        // result has entries.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof StageCardView) {
                rows.add(text(row, R.id.stage_title));
            } else if (row instanceof StepCardView) {
                // isShown() is false when the icon or any of its ancestors is not visible, so a
                // hidden icon and a gone icon both count as not ticked.
                rows.add(text(row, R.id.step_title) + (row.findViewById(R.id.step_completed_icon).isShown() ? " ✓" : ""));
            } else if (row instanceof ExtraCreditCardView || row instanceof StageSummaryCardView) {
                // Extra-credit and summary cards reuse the step_title id, which is how "Extra
                // Credit" and "2 of 3 completed" are read.
                rows.add(text(row, R.id.step_title));
            }
        }
        return rows;
    }

    /**
     * findViewById gives null for an id the row lacks, so a missing view fails here with a
     * NullPointerException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theSyllabusListsItsStagesAndStepsAndTicksTheCompletedOnes() {
        // Syllabus id 10 is the one TopicActivityTest expects the "HTML Basics" course to open.
        Intent intent = new Intent().putExtra("treehouse.syllabus_id", 10L).putExtra("treehouse.topic_color", "#39add1");
        SyllabusActivity activity = Robolectric.buildActivity(SyllabusActivity.class, intent).setup().get();
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.step_list);
        // Waiting for a ticked row, rather than for any row, means the checks below run only once
        // completion state has reached the list.
        TestApp.await(() -> rows(list).contains("What is HTML? ✓"));

        assertEquals("HTML Basics", text(activity.findViewById(R.id.navbar), R.id.navbar_title));
        // The summaries count steps only: Tags has three steps with two ticked, giving "2 of 3".
        // Pages has two steps and none ticked, and its Extra Credit card is not counted, giving "0
        // of 2".
        assertEquals(Arrays.asList(
                "Tags", "What is HTML? ✓", "Your First Tag ✓", "HTML Tags Quiz", "2 of 3 completed",
                "Pages", "Building a Page", "Add a Heading", "Extra Credit", "0 of 2 completed"), rows(list));

        activity.findViewById(R.id.btn_info).performClick();
        // The dialog arrives after the click, so it is awaited and then looked up again by the
        // same tag.
        TestApp.await(() -> activity.getFragmentManager().findFragmentByTag(ContentInfoDialog.DIALOG_TAG) != null);
        Fragment info = activity.getFragmentManager().findFragmentByTag(ContentInfoDialog.DIALOG_TAG);
        assertEquals("Build your first web page.", text(info.getView(), R.id.content_description));

        // indexOf in rows() gives a child index only because every child so far matched one of the
        // four row types; a skipped child before it would shift the index onto the wrong view.
        list.getChildAt(rows(list).indexOf("Extra Credit")).findViewById(R.id.card).performClick();
        TestApp.await(() -> activity.getFragmentManager().findFragmentByTag("extra-credit") != null);
        Fragment extra = activity.getFragmentManager().findFragmentByTag("extra-credit");
        assertEquals("Add a footer to your page.", text(extra.getView(), R.id.extra_credit_text));
    }
}
