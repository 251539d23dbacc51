/*
 * Binds the card's image and title views by id into the target's fields and sets both back to null
 * on reset. Both lookups are required and both casts check the view type. The quoted field name
 * identifies the field in the resulting error.
 */
package com.galvalin.android.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class BonusContentCardView$$ViewInjector<T extends com.galvalin.android.ui.views.BonusContentCardView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.bonus_content_image, "field 'image'");
    target.image = finder.<ImageView>castView(view, R.id.bonus_content_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.bonus_content_title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.bonus_content_title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.image = null;
    target.title = null;
  }
}
