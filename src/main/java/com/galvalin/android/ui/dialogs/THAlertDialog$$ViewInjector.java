/*
 * Binds THAlertDialog's title, message and three buttons by id and connects each button to its
 * matching click handler. Each handler is reached through a debouncing listener that casts the
 * clicked view to Button first, matching the handlers' Button parameter. reset nulls all five
 * fields but leaves the listeners attached to the views.
 */
package com.galvalin.android.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class THAlertDialog$$ViewInjector<T extends THAlertDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    // One lookup serves both the field and the listener. The description names both uses so the
    // error raised for a missing id says what needed it.
    view = finder.findRequiredView(source, R.id.btn_positive, "field 'positiveBtn' and method 'onPositiveBtnClicked'");
    target.positiveBtn = finder.castView(view, R.id.btn_positive, "field 'positiveBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // castParam turns the generic View argument into the Button the handler declares. Its
          // extra arguments name the listener method and the target method for the error reported
          // if the cast fails.
          target.onPositiveBtnClicked(
            finder.<Button>castParam(p0, "doClick", 0, "onPositiveBtnClicked", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_negative, "field 'negativeBtn' and method 'onNegativeBtnClicked'");
    target.negativeBtn = finder.castView(view, R.id.btn_negative, "field 'negativeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNegativeBtnClicked(
            finder.<Button>castParam(p0, "doClick", 0, "onNegativeBtnClicked", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_neutral, "field 'neutralBtn' and method 'onNeutralBtnClicked'");
    target.neutralBtn = finder.castView(view, R.id.btn_neutral, "field 'neutralBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNeutralBtnClicked(
            finder.<Button>castParam(p0, "doClick", 0, "onNeutralBtnClicked", 0)
          );
        }
      });
  }

  @Override public void reset(T target) {
    target.title = null;
    target.message = null;
    target.positiveBtn = null;
    target.negativeBtn = null;
    target.neutralBtn = null;
  }
}
