package com.galvalin.android.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;

/**
 * A regular Dialog that can optionally ignore 'back' button presses and touches.
 */
public class NonUserDismissableDialog extends Dialog {

  private boolean userDismissable = true;
  private DialogInterface.OnDismissListener backListener;

  public NonUserDismissableDialog(Context context, int theme) {
    super(context, theme);
  }

  @Override
  public void onBackPressed() {
    // Only invoke default back button onPressed behavior if allowed
    if (!userDismissable) {
      // Use the backListener if present, otherwise call Activity's onBackPressed.
      if (backListener != null) {
        // The listener receives this dialog, but the dialog itself is not dismissed here.
        backListener.onDismiss(this);
      } else {
        // This needs an owner activity to have been set on the dialog.
        getOwnerActivity().onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!userDismissable) {
      // Returning false reports the touch as unhandled, so outside touches do not cancel the
      // dialog.
      return false;
    }
    return super.onTouchEvent(event);
  }

  public void setUserDismissable(boolean dismissable) {
    // This form clears any back listener set earlier.
    setUserDismissable(dismissable, null);
  }

  public void setUserDismissable(boolean dismissable, DialogInterface.OnDismissListener backListener) {
    // A null listener sends back presses to the owner activity while the dialog is not
    // dismissable.
    this.userDismissable = dismissable;
    this.backListener = backListener;
  }

  public void setBackListener(DialogInterface.OnDismissListener backListener) {
    this.backListener = backListener;
  }
}
