/*
 * Card for one track. bindTo renders the track through a ContentPresenter on a rounded background
 * in the presenter's colour, and shows the user's avatar only when their current track membership
 * points at this track. A tap opens TrackActivity at once for that current track. For any other
 * track it first shows an info dialog whose explore action opens it, and each opening is logged
 * through metrics.
 */
package com.galvalin.android.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.presenters.ContentPresenter;
import com.galvalin.android.ui.activities.TrackActivity;
import com.galvalin.android.ui.dialogs.ContentInfoDialog;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.RoundedAvatarTransformation;

import javax.inject.Inject;

public class TrackCardView extends FrameLayout {
    @InjectView(R.id.content_view) ContentView contentView;
    @InjectView(R.id.avatar) ImageView avatar;

    /**
     * Also assigned from the app component in onFinishInflate, so it is set even when no members
     * injection runs.
     */
    @Inject Metrics metrics;

    /**
     * Only bindTo sets these; the click listener reads them, so bindTo must run before any tap.
     */
    private User user;
    private Track track;
    private ContentPresenter content;

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // A user with no membership, or one on another track, sees the dialog; only their
            // current track opens directly.
            if (user.currentTrackMembership == null ||
                    user.currentTrackMembership.trackId != track.remoteId) {
                ContentInfoDialog.with(getContext())
                        .forContent(new ContentPresenter(track))
                        .andPositiveAction(getResources().getString(R.string.explore_label),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showTrack();
                                    dialog.dismiss();
                                }
                            })
                        .show();
            } else {
                showTrack();
            }
        }
    };

    public TrackCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before bindTo, which dereferences contentView and avatar.
        ButterKnife.inject(this);
        metrics = Treehouse.component(getContext()).metrics();
    }

    /**
     * setBackground is only reached on API 16 and above; older versions fall back to
     * setBackgroundDrawable.
     */
    @TargetApi(16)
    public void bindTo(final User user, final Track track) {
        this.user = user;
        this.track = track;

        content = new ContentPresenter(track);
        contentView.bindTo(content);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(content.color());
        bg.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(bg);
        } else {
            setBackgroundDrawable(bg);
        }

        // Hidden first so that binding the card again to another track does not leave an earlier
        // avatar showing.
        avatar.setVisibility(View.INVISIBLE);
        showAvatarIfCurrentTrack();
        setOnClickListener(onClickListener);
    }

    /**
     * Uses the same membership test as the click listener. Loads the user's small avatar URL
     * scaled and centre-cropped to a small_avatar_size square, then rounded.
     */
    private void showAvatarIfCurrentTrack() {
        if (user.currentTrackMembership != null &&
                user.currentTrackMembership.trackId == track.remoteId)
        {
            int avatarSize = getResources().getDimensionPixelSize(R.dimen.small_avatar_size);
            Picasso.with(getContext())
                    .load(user.avatarUrls.url_sm2)
                    .resize(avatarSize, avatarSize)
                    .centerCrop()
                    .transform(new RoundedAvatarTransformation())
                    .placeholder(R.drawable.avatar_38)
                    .into(avatar);
            avatar.setVisibility(View.VISIBLE);
        }
    }

    private void showTrack() {
        metrics.track("Action", "Continued Track",
                track.title, track.remoteId);

        Intent tintent = new Intent(getContext(), TrackActivity.class);
        tintent.putExtra("treehouse.track_id", track.remoteId);

        // Assumes the view's context is a FragmentActivity; any other context throws
        // ClassCastException here.
        FragmentActivity activity = (FragmentActivity) getContext();
        activity.startActivity(tintent);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
    }

    /**
     * Flushes pending metrics each time a child is removed from this layout.
     */
    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);

        metrics.flush();
    }
}
