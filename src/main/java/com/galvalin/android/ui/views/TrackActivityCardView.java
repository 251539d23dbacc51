/*
 * Shows one track activity, either a workshop or a syllabus, as a card and opens the matching
 * screen when tapped. After inflation ButterKnife fills the four view fields. bindTo then builds a
 * TrackActivityPresenter, picks the kind, wraps the model's workshop or syllabus in a
 * ContentPresenter and hands it to bindData, which fills the subtitle, icon, nested
 * TrackCourseView and background. The click listener later reads the presenter and content fields,
 * so a tap only does something after bindTo has bound a workshop or syllabus.
 */
package com.galvalin.android.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.TrackActivityModel;
import com.galvalin.android.data.models.core.Workshop;
import com.galvalin.android.data.models.presenters.ContentPresenter;
import com.galvalin.android.ui.home.TrackActivityPresenter;
import com.galvalin.android.ui.syllabus.SyllabusActivity;
import com.galvalin.android.ui.workshop.WorkshopActivity;

public class TrackActivityCardView extends LinearLayout {
    @InjectView(R.id.content_image) ImageView image;
    @InjectView(R.id.content_view) TrackCourseView contentView;
    @InjectView(R.id.content_subtitle) TextView subtitle;
    @InjectView(R.id.divider) View divider;

    /**
     * Replaced on every bindTo; the click listener checks its kind to decide which screen to open.
     */
    private TrackActivityPresenter presenter;
    /**
     * Set only when the activity is a workshop or syllabus; the click handlers cast its content()
     * back to Workshop or Syllabus.
     */
    private ContentPresenter content;

    public TrackActivityCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children exist, so the injected fields are non-null from here on.
        ButterKnife.inject(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN) public void bindTo(TrackActivityModel activity) {
        presenter = new TrackActivityPresenter(activity);

        // If the activity is neither kind, nothing is rebound and this call sets no click
        // listener.
        if (presenter.isWorkshop()) {
            bindWorkshop(activity);
        } else if (presenter.isSyllabus()) {
            bindSyllabus(activity);
        }
    }

    private void bindWorkshop(TrackActivityModel activity) {
        content = new ContentPresenter(activity.workshop);
        bindData(activity);
    }

    private void bindSyllabus(TrackActivityModel activity) {
        content = new ContentPresenter(activity.syllabus);
        bindData(activity);
    }

    private void bindData(TrackActivityModel activity) {
        subtitle.setVisibility(VISIBLE);
        subtitle.setText(presenter.activityType());
        image.setImageResource(presenter.icon);

        // The title size is set before binding so the nested view shows its title at 15sp inside
        // the card.
        contentView.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.bindTo(content);

        GradientDrawable bg = new GradientDrawable();
        int color = ContextCompat.getColor(contentView.getContext(), android.R.color.white);
        bg.setColor(color);
        bg.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius));
        // API 21+ wraps the white rounded shape in a ripple for touch feedback; API 16–20 uses
        // setBackground, and older versions fall back to setBackgroundDrawable, since
        // setBackground only exists from API 16.
        if (Build.VERSION.SDK_INT >= 21) {
            RippleDrawable ripple =
                    new RippleDrawable(ColorStateList.valueOf(getResources().getColor(R.color.ripple_color)), bg, null);
            contentView.setBackground(ripple);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.setBackground(bg);
        } else {
            contentView.setBackgroundDrawable(bg);
        }

        setOnClickListener(onClickListener);
    }

    public void hideDivider() {
        divider.setVisibility(GONE);
    }

    public void showDivider() {
        divider.setVisibility(VISIBLE);
    }

    private void workshopClicked() {
        Workshop workshop = (Workshop) content.content();
        // Casts the view's context, so the card must sit directly in a FragmentActivity or the tap
        // throws ClassCastException.
        FragmentActivity activity = (FragmentActivity) getContext();
        Intent intent = new Intent(activity, WorkshopActivity.class);
        intent.putExtra("treehouse.workshop_id", workshop.remoteId);
        activity.startActivity(intent);
        // Applied right after startActivity so the new screen slides up from the bottom while this
        // one stays in place.
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
    }

    private void syllabusClicked() {
        Syllabus syllabus = (Syllabus) content.content();
        FragmentActivity activity = (FragmentActivity) getContext();
        Intent intent = new Intent(activity, SyllabusActivity.class);
        intent.putExtra("treehouse.syllabus_id", syllabus.remoteId);
        intent.putExtra("treehouse.topic_color", syllabus.primaryTopic().colorHex);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (presenter.isSyllabus()) {
                syllabusClicked();
            } else if (presenter.isWorkshop()) {
                workshopClicked();
            }
        }
    };
}
