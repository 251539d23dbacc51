/*
 * Shows a user's name, rounded avatar, join date and a row of social link icons, and opens the
 * profile editor from its edit button. bindTo rebuilds the social row on every call, adding a
 * SocialIcon built in code for each item whose type is listed in SocialItem.supportedTypes.
 */
package com.galvalin.android.ui.views.profile;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.format.Time;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.galvalin.android.R;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.misc.SocialItem;
import com.galvalin.android.ui.editProfile.EditProfileActivity;
import com.galvalin.android.util.RoundedAvatarTransformation;

public class StudentSummaryCard extends ProfileCard{

    @InjectView(R.id.btn_edit)
    Button editBtn;

    @InjectView(R.id.student_name)
    TextView name;

    @InjectView(R.id.joined_on)
    TextView joinedOn;

    @InjectView(R.id.avatar)
    ImageView avatar;

    @InjectView(R.id.social_grid)
    LinearLayout socialGrid;

    public StudentSummaryCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    @Override
    public void bindTo(User student) {
        // A null user leaves every view as it was.
        if(student != null){
            name.setText(student.name());

            // The avatar uses the large badge width for both sides; it is cropped to that square
            // and then passed through the rounding transformation.
            int avatarSize = getResources().getDimensionPixelSize(R.dimen.large_badge_width);
            Picasso.with(getContext())
                    .load(student.avatarUrls.url2)
                    .resize(avatarSize, avatarSize)
                    .centerCrop()
                    .transform(new RoundedAvatarTransformation())
                    .placeholder(R.drawable.avatar_100)
                    .into(avatar);

            Time createdAt = new Time();

            // parse3339 expects an RFC 3339 timestamp and throws TimeFormatException on any other
            // text.
            createdAt.parse3339(student.createdAt);
            // %B gives the full month name, %e the day without zero padding and %Y the four-digit
            // year.
            joinedOn.setText(createdAt.format("Joined %B %e, %Y"));

            // Cleared first so that binding again does not add a second set of icons.
            socialGrid.removeAllViews();
            for (SocialItem socialItem : student.socialItems) {
                // Items whose type is not in supportedTypes get no icon.
                if (SocialItem.supportedTypes.contains(socialItem.type)) {
                    SocialIcon icon = new SocialIcon(getContext());
                    icon.bindItem(socialItem);
                    socialGrid.addView(icon);
                }
            }

        }
    }

    @OnClick(R.id.btn_edit)
    public void editBtnClicked() {
        // The cast assumes the card sits in a FragmentActivity; any other context throws
        // ClassCastException.
        FragmentActivity activity = (FragmentActivity) getContext();
        Intent intent = new Intent(activity, EditProfileActivity.class);
        activity.startActivity(intent);
        // This must come after startActivity to replace the default transition: the editor slides
        // in from the bottom while this screen stays in place.
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
    }
}
