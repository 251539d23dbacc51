/*
 * Binds the views of a ProfileFragment with ButterKnife. It first lets the LifecycleTHFragment
 * injector do its part. It then looks up the required list and navbar title, fills the fragment's
 * fields, and attaches a debounced close handler if the layout has a close button. reset undoes
 * the field binding.
 */
package com.galvalin.android.ui.profile;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.LifecycleTHFragment$$ViewInjector;

public class ProfileFragment$$ViewInjector<T extends ProfileFragment> extends LifecycleTHFragment$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The list and the title are required, so a layout missing either id fails here with the
    // quoted field name.
    view = (View) finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = finder.castView(view, android.R.id.list, "field 'list'");
    view = (View) finder.findRequiredView(source, R.id.navbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.navbar_title, "field 'title'");
    // The close button is optional, so layouts without it simply get no click handler.
    view = finder.findOptionalView(source, R.id.btn_close, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCloseBtnClicked();
        }
      });
    }
  }

  /**
   * The parent reset runs first, and then the two view references are cleared so they do not
   * outlive the fragment's views.
   */
  @Override
  public void reset(T target) {
    super.reset(target);

    target.list = null;
    target.title = null;
  }
}
