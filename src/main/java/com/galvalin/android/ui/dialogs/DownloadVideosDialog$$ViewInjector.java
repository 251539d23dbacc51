/*
 * Wires a DownloadVideosDialog's layout to its two click handlers: the manage-billing button and
 * the close button each get a debounced listener that calls the matching method on the dialog.
 */
package com.galvalin.android.ui.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class DownloadVideosDialog$$ViewInjector<T extends DownloadVideosDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_manage_billing, "method 'onManageBillingClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is cast to Button for the handler's parameter.
        target.onManageBillingClicked(
          finder.<Button>castParam(p0, "doClick", 0, "onManageBillingClicked", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onCloseBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCloseBtnClicked(
        );
      }
    });
  }

  /**
   * There is nothing to clear, since this injector stores no views in the dialog.
   */
  @Override public void reset(T target) {
  }
}
