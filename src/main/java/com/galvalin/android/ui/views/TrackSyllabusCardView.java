/*
 * Card for one syllabus within a track level. bindTo renders the syllabus presenter with a smaller
 * title on a rounded background in its colour. Taps are enabled only when the user's current
 * membership is on this track at a level of at least levelNumber. A tap shows an info dialog whose
 * start action opens SyllabusActivity with the syllabus id and its primary topic colour. The
 * caller can hide or show the divider.
 */
package com.galvalin.android.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.presenters.ContentPresenter;
import com.galvalin.android.ui.syllabus.SyllabusActivity;
import com.galvalin.android.ui.dialogs.ContentInfoDialog;

public class TrackSyllabusCardView extends LinearLayout {
    @InjectView(R.id.content_view) ContentView contentView;
    @InjectView(R.id.divider) View divider;

    /**
     * Set only in bindTo, from a Syllabus, so the click listener's cast of content() back to
     * Syllabus holds.
     */
    private ContentPresenter content;

    private OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ContentInfoDialog.with(getContext())
                    .forContent(content)
                    .andPositiveAction(getResources().getString(R.string.start_label),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Syllabus syllabus = (Syllabus) content.content();
                                    // Requires the view's context to be a FragmentActivity.
                                    FragmentActivity activity = (FragmentActivity) getContext();
                                    Intent intent = new Intent(activity, SyllabusActivity.class);
                                    intent.putExtra("treehouse.syllabus_id", syllabus.remoteId);
                                    intent.putExtra("treehouse.topic_color", syllabus.primaryTopic().colorHex);
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
                                    dialog.dismiss();
                                }
                            })
                    .show();
        }
    };

    public TrackSyllabusCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    @TargetApi(16)
    public void bindTo(User user, Track track, Syllabus syllabus, int levelNumber) {
        content = new ContentPresenter(syllabus);

        // The title is set to 15sp on every bind, before the presenter fills the content view.
        contentView.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.bindTo(content);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(content.color());
        bg.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius));

        // Lollipop and above wrap the rounded background in a ripple of ripple_color. API 16 to 20
        // use setBackground, and older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RippleDrawable rd = new RippleDrawable(
                    ColorStateList.valueOf(getResources().getColor(R.color.ripple_color)),
                    bg,
                    null);
            contentView.setBackground(rd);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.setBackground(bg);
        } else {
            contentView.setBackgroundDrawable(bg);
        }

        // Locked when there is no membership, the membership is on another track, or its level is
        // below levelNumber. For example, with trackLevel 2, levels 1 and 2 are clickable and
        // level 3 is not. A locked card's background is replaced by the plain xxxlight_alpha
        // colour.
        if (user.currentTrackMembership == null ||
                user.currentTrackMembership.trackId != track.remoteId ||
                user.currentTrackMembership.trackLevel < levelNumber) {
            contentView.setBackgroundColor(getResources().getColor(R.color.xxxlight_alpha));
            // Cleared explicitly so a card bound again under a locked condition stops responding
            // to taps.
            setOnClickListener(null);
        } else if (user.currentTrackMembership.trackLevel >= levelNumber) {
            setOnClickListener(onClickListener);
        }
    }

    public void hideDivider() {
        // GONE removes the divider from layout entirely, not just from view.
        divider.setVisibility(GONE);
    }

    public void showDivider() {
        divider.setVisibility(VISIBLE);
    }

}
