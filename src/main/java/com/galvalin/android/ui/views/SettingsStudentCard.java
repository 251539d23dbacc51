/*
 * A settings card showing the student's name and round avatar, with actions to open the profile
 * screen, show the membership dialog and log out. onFinishInflate binds the views and click
 * handlers, after which bindTo fills in the student; each action casts the view's context to an
 * activity to start screens or show dialogs.
 */
package com.galvalin.android.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.models.User;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.ui.dialogs.MembershipDialog;
import com.galvalin.android.ui.profile.ProfileActivity;
import com.galvalin.android.ui.views.profile.ProfileCard;
import com.galvalin.android.util.AccountHelper;
import com.galvalin.android.util.RoundedAvatarTransformation;

public class SettingsStudentCard extends ProfileCard {

  @InjectView(R.id.student_name) TextView name;
  @InjectView(R.id.avatar) ImageView avatar;

  public SettingsStudentCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
  }

  @Override public void bindTo(User student) {
    // A null student leaves the name and avatar untouched.
    if (student != null) {
      name.setText(student.name());
      // The avatar is resized to a square of the large-badge width and center-cropped before being
      // rounded; the placeholder shows while the image loads.
      int dimSize = getResources().getDimensionPixelSize(R.dimen.large_badge_width);
      Picasso.with(getContext()).load(student.avatarUrls.url2).resize(dimSize, dimSize)
          .centerCrop()
          .transform(new RoundedAvatarTransformation())
          .placeholder(R.drawable.avatar_100).into(avatar);
    }
  }

  @SuppressWarnings("unused") @OnClick(R.id.action_view_profile)
  public void viewProfileClicked() {
    FragmentActivity activity = (FragmentActivity) getContext();
    Intent intent = new Intent(activity, ProfileActivity.class);
    activity.startActivity(intent);
    // The profile screen slides in from the bottom while this screen stays in place.
    activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
  }

  @SuppressWarnings("unused") @OnClick(R.id.action_view_billing)
  public void viewBillingClicked() {
    final Activity activity = (Activity) getContext();
    // The membership dialog is shown only once getOrLoadUser emits a user; the emitted User itself
    // is not passed to the dialog.
    Treehouse.component(activity).store()
        .getOrLoadUser()
        .subscribe(new AuthorizedAction<User>(activity) {
          @Override public void call(User user) {
            MembershipDialog membershipDialog = MembershipDialog.newInstance();
            membershipDialog.show(activity.getFragmentManager(), "membership-dialog");
          }
        });
  }

  @SuppressWarnings("unused") @OnClick(R.id.action_log_out)
  public void logOutClicked() {
    Activity activity = (Activity) getContext();
    // Logout runs before the auth flow starts, and finish removes this screen so back does not
    // return to it.
    Treehouse.logout(activity);
    AccountHelper.startAuthFlow(activity, true);
    activity.finish();
  }
}
