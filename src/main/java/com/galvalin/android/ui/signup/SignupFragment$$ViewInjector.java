/*
 * Binds SignupFragment's views and click handlers after the parent injector has run. Each field is
 * found with findRequiredView, which fails when the layout lacks the id, and is then cast to the
 * field's type. The close and next buttons also get debouncing click listeners that call
 * onCloseClicked and onNextClicked on the target. The back button is bound as a field only, with
 * no listener. reset nulls all five fields after the parent reset.
 */
package com.galvalin.android.ui.signup;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.THFragment$$ViewInjector;
import com.galvalin.android.ui.views.signup.SignupInfoView;

public class SignupFragment$$ViewInjector<T extends SignupFragment>
        extends THFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseClicked'");
    target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.btn_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onNextClicked'");
    target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.nav_title, "field 'title'");
    target.title = finder.castView(view, R.id.nav_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.signup_info_view, "field 'infoView'");
    target.infoView = finder.castView(view, R.id.signup_info_view, "field 'infoView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.closeBtn = null;
    target.backBtn = null;
    target.nextBtn = null;
    target.title = null;
    target.infoView = null;
  }
}
