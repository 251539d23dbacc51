/*
 * Binds MembershipDialog's view fields and click handlers to the views of an inflated layout. Six
 * views are required: each is looked up, cast to its field's type and stored, and three of them
 * also get click listeners. Five more buttons are optional: inject looks them up by id on every
 * call and adds a listener only when one is present. That lets the dialog call inject again after
 * it adds action bars carrying those ids. reset clears only the six fields, since the optional
 * buttons are never stored.
 */
package com.galvalin.android.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THImageButton;

public class MembershipDialog$$ViewInjector<T extends MembershipDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing required view makes the finder fail, and the description names the field and
    // method that needed it so the error points at the binding.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseBtnClicked'");
    target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCloseBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.plan_title, "field 'planTitle'");
    target.planTitle = finder.castView(view, R.id.plan_title, "field 'planTitle'");
    view = finder.findRequiredView(source, R.id.plan_price, "field 'planPrice'");
    target.planPrice = finder.castView(view, R.id.plan_price, "field 'planPrice'");
    view = finder.findRequiredView(source, R.id.btn_manage_billing, "field 'manageBillingBtn' and method 'onManageBillingClicked'");
    target.manageBillingBtn = finder.castView(view, R.id.btn_manage_billing, "field 'manageBillingBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // castParam turns the clicked View into the Button the handler takes; the strings name
          // the listener and handler methods for the error if the cast fails.
          target.onManageBillingClicked(
            finder.<Button>castParam(p0, "doClick", 0, "onManageBillingClicked", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_enroll, "field 'enrollBtn' and method 'onEnrollClicked'");
    target.enrollBtn = finder.castView(view, R.id.btn_enroll, "field 'enrollBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEnrollClicked(
            finder.<Button>castParam(p0, "doClick", 0, "onEnrollClicked", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.account_actions, "field 'accountActions'");
    target.accountActions = finder.castView(view, R.id.account_actions, "field 'accountActions'");
    // The description is null because no field binds this view; when no view has this id yet, no
    // listener is set and nothing fails.
    view = finder.findOptionalView(source, R.id.btn_pause_account, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onPauseClicked(
              finder.<Button>castParam(p0, "doClick", 0, "onPauseClicked", 0)
            );
          }
        });
    }
    // MembershipDialog gives this id to a bar button only in the pending-pause, paused and
    // trial-pending-pause states, so this listener exists only after a render in one of those.
    view = finder.findOptionalView(source, R.id.btn_unpause_account, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onUnpauseClicked(
              finder.<Button>castParam(p0, "doClick", 0, "onUnpauseClicked", 0)
            );
          }
        });
    }
    view = finder.findOptionalView(source, R.id.btn_cancel_pause_account, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onCancelPauseClicked(
              finder.<Button>castParam(p0, "doClick", 0, "onCancelPauseClicked", 0)
            );
          }
        });
    }
    view = finder.findOptionalView(source, R.id.btn_cancel_account, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onCancelClicked(
              finder.<Button>castParam(p0, "doClick", 0, "onCancelClicked", 0)
            );
          }
        });
    }
    view = finder.findOptionalView(source, R.id.btn_uncancel_account, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onUncancelClicked(
              finder.<Button>castParam(p0, "doClick", 0, "onUncancelClicked", 0)
            );
          }
        });
    }
  }

  /**
   * Drops the stored view references; listeners already set on the views stay in place.
   */
  @Override public void reset(T target) {
    target.closeBtn = null;
    target.planTitle = null;
    target.planPrice = null;
    target.manageBillingBtn = null;
    target.enrollBtn = null;
    target.accountActions = null;
  }
}
