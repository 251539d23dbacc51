/*
 * Binds the social_icon view onto the SocialIcon's icon field, failing if the layout lacks that
 * id, and sets the field back to null in reset.
 */
package com.galvalin.android.ui.views.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class SocialIcon$$ViewInjector<T extends com.galvalin.android.ui.views.profile.SocialIcon> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.social_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.social_icon, "field 'icon'");
  }

  @Override public void reset(T target) {
    target.icon = null;
  }
}
