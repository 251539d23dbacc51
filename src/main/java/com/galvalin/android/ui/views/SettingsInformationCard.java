/*
 * A settings card with three actions, each opening its own dialog (about, terms, privacy) on the
 * host activity's fragment manager under a fixed tag. Click handlers are bound in onFinishInflate
 * through ButterKnife, and bindTo leaves the card unchanged for any user.
 */
package com.galvalin.android.ui.views;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.data.models.User;
import com.galvalin.android.ui.dialogs.AboutDialog;
import com.galvalin.android.ui.dialogs.PrivacyDialog;
import com.galvalin.android.ui.dialogs.TermsDialog;
import com.galvalin.android.ui.views.profile.ProfileCard;

public class SettingsInformationCard extends ProfileCard {

  public SettingsInformationCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
  }

  @Override public void bindTo(User student) {
  }

  @SuppressWarnings("unused") @OnClick(R.id.action_view_about)
  public void viewAboutClicked() {
    // The host context must be a FragmentActivity or this cast throws; the platform
    // getFragmentManager is used rather than the support one, so these dialogs are shown as
    // platform fragments.
    FragmentActivity activity = (FragmentActivity) getContext();
    AboutDialog d = AboutDialog.newInstance();
    d.show(activity.getFragmentManager(), "about-dialog");
  }

  @SuppressWarnings("unused") @OnClick(R.id.action_view_tos)
  public void viewTermsOfServiceClicked() {
    FragmentActivity activity = (FragmentActivity) getContext();
    TermsDialog dialog = TermsDialog.newInstance();
    dialog.show(activity.getFragmentManager(), "terms-dialog");
  }

  @SuppressWarnings("unused") @OnClick(R.id.action_view_privacy_policy)
  public void viewPrivacyPolicyClicked() {
    FragmentActivity activity = (FragmentActivity) getContext();
    PrivacyDialog dialog = PrivacyDialog.newInstance();
    dialog.show(activity.getFragmentManager(), "privacy-dialog");
  }
}
