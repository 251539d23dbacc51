/*
 * Binds SignupFragment's view fields by id through ButterKnife's Finder, after the parent injector
 * has bound THFragment's fields. It also wires the close and next buttons to onCloseClicked and
 * onNextClicked through debouncing click listeners. reset runs the parent reset first and then
 * nulls the same five fields, so the fragment holds no views once they are torn down.
 */
package com.galvalin.android.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.views.signup.SignupInfoView;

public class SignupFragment$$ViewInjector<T extends SignupFragment> extends THFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout. The description string names
    // the field and method for that failure message.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseClicked'");
    target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCloseClicked();
        }
      });
    // The back button is bound as a field only and gets no click listener here.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.btn_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onNextClicked'");
    target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNextClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.nav_title, "field 'title'");
    target.title = finder.castView(view, R.id.nav_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.signup_info_view, "field 'infoView'");
    target.infoView = finder.castView(view, R.id.signup_info_view, "field 'infoView'");
  }

  /**
   * Runs the parent reset before clearing this class's fields, which mirrors the order used in
   * inject.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.closeBtn = null;
    target.backBtn = null;
    target.nextBtn = null;
    target.title = null;
    target.infoView = null;
  }
}
