/*
 * Binds the badge card's image and name views by id onto the target's fields through ButterKnife's
 * Finder, and sets both fields back to null in reset.
 */
package com.galvalin.android.ui.views.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class ProfileBadgeCardView$$ViewInjector<T extends com.galvalin.android.ui.views.profile.ProfileBadgeCardView > implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id, so a layout without R.id.badge cannot be bound.
    view = finder.findRequiredView(source, R.id.badge, "field 'badgeImage'");
    target.badgeImage = finder.castView(view, R.id.badge, "field 'badgeImage'");
    view = finder.findRequiredView(source, R.id.badge_name, "field 'badgeName'");
    target.badgeName = finder.castView(view, R.id.badge_name, "field 'badgeName'");
  }

  @Override public void reset(T target) {
    target.badgeImage = null;
    target.badgeName = null;
  }
}
