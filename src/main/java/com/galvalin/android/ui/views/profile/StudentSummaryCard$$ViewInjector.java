/*
 * Binds the summary card's edit button, name and join-date labels, avatar and social grid by id,
 * failing on any missing view. It sends edit-button clicks to editBtnClicked through a debouncing
 * listener; reset sets the five fields back to null but leaves the listener on the button.
 */
package com.galvalin.android.ui.views.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class StudentSummaryCard$$ViewInjector<T extends com.galvalin.android.ui.views.profile.StudentSummaryCard > implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'editBtn' and method 'editBtnClicked'");
    target.editBtn = finder.castView(view, R.id.btn_edit, "field 'editBtn'");
    // Debouncing drops a second tap that lands before the first has been handled, so one tap
    // starts one edit screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.student_name, "field 'name'");
    target.name = finder.castView(view, R.id.student_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.joined_on, "field 'joinedOn'");
    target.joinedOn = finder.castView(view, R.id.joined_on, "field 'joinedOn'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.social_grid, "field 'socialGrid'");
    target.socialGrid = finder.castView(view, R.id.social_grid, "field 'socialGrid'");
  }

  @Override public void reset(T target) {
    target.editBtn = null;
    target.name = null;
    target.joinedOn = null;
    target.avatar = null;
    target.socialGrid = null;
  }
}
