/*
 * Shows an editable dialog for one social profile entry and writes the edited value back into the
 * SocialItem passed in. newInstance stores the user and the entry on the fragment. onCreateView
 * inflates through the base class, injects the views, then calls bindView, which pre-fills from
 * the user's matching entry and picks label, hint and text by type. The save handler copies the
 * field text into the entry's username or url and dismisses. No result is returned or posted; the
 * outcome exists only as the mutated SocialItem object.
 */
package com.galvalin.android.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.misc.SocialItem;

public class SocialItemDialog extends CustomDialogFragment {

  @InjectView(R.id.social_item_header)
  TextView socialHeader;

  @InjectView(R.id.social_item_field)
  EditText socialField;

  private User user;
  private SocialItem item;

  /**
   * user and item are kept in plain fields, not fragment arguments. setRetainInstance keeps this
   * same instance, and so these references, across a configuration change instead of recreating an
   * empty fragment.
   */
  public static SocialItemDialog newInstance(User user, SocialItem item) {
    SocialItemDialog fragment = new SocialItemDialog();
    fragment.user = user;
    fragment.item = item;
    fragment.setRetainInstance(true);
    return fragment;
  }

  @Override
  public void onDestroyView() {
    // Clearing the dismiss message stops the framework from dismissing a retained dialog when its
    // view is destroyed during a configuration change.
    if (getDialog() != null && getRetainInstance()) {
      getDialog().setDismissMessage(null);
    }
    super.onDestroyView();
  }

  @Override
  public int getLayoutResource() {
    return R.layout.dialog_social_item;
  }

  @Override
  public int getMaxWidth() {
    return getResources().getDimensionPixelSize(R.dimen.dialog_account_max_width);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.inject(this, view);
    bindView();

    return view;
  }

  public void bindView() {
    // Overwrites the item's url and username with the user's stored entry of the same type; if the
    // user has none, the item keeps its own values. Example: for a github item where the user's
    // github entry has username "x", the field shows "x".
    SocialItem userSocialItem = user.socialItemOfType(item.type);
    if (userSocialItem != null) {
      item.url = userSocialItem.url;
      item.username = userSocialItem.username;
    }

    // twitter, dribbble and github edit a username, while linkedin and website edit a url. Any
    // other type leaves header, hint and text as the layout defines them.
    if (item.type.equals("twitter")) {
      socialHeader.setText(getString(R.string.twitter_label));
      socialField.setHint(getString(R.string.username_placeholder));
      socialField.setText(item.username);
    }
    else if (item.type.equals("dribbble")) {
      socialHeader.setText(getString(R.string.dribbble_label));
      socialField.setHint(getString(R.string.username_placeholder));
      socialField.setText(item.username);
    }
    else if (item.type.equals("github")) {
      socialHeader.setText(getString(R.string.github_label));
      socialField.setHint(getString(R.string.username_placeholder));
      socialField.setText(item.username);
    }
    else if (item.type.equals("linkedin")) {
      socialHeader.setText(getString(R.string.linkedin_label));
      socialField.setHint(getString(R.string.url_placeholder));
      socialField.setText(item.url);
    }
    else if (item.type.equals("website")) {
      socialHeader.setText(getString(R.string.website_label));
      socialField.setHint(getString(R.string.url_placeholder));
      socialField.setText(item.url);
    }
  }

  @OnClick(R.id.btn_save)
  public void onSaveBtnClicked(View view) {
    // Mirrors the type split in bindView to decide whether the text goes to username or url. An
    // empty field stores an empty string, and an unknown type stores nothing but still dismisses.
    if (item.type.equals("twitter")) {
      item.username = socialField.getText().toString();
    }
    else if (item.type.equals("dribbble")) {
      item.username = socialField.getText().toString();
    }
    else if (item.type.equals("github")) {
      item.username = socialField.getText().toString();
    }
    else if (item.type.equals("linkedin")) {
      item.url = socialField.getText().toString();
    }
    else if (item.type.equals("website")) {
      item.url = socialField.getText().toString();
    }

    dismiss();
  }
}
