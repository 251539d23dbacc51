/*
 * Provides an alert-style dialog fragment configured through a nested Builder. The builder creates
 * the fragment up front and writes the title, message, button labels and listeners, dismiss and
 * cancel listeners, and an optional header view straight into its fields. When the view is
 * created, those fields decide what appears: a null title or message hides that text, and a button
 * is shown only when its label was set. Button clicks go to the stored listeners with the dialog
 * itself and a fixed position code. Showing needs the Activity captured by the builder.
 */
package com.galvalin.android.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;

public class THAlertDialog extends CustomDialogFragment implements DialogInterface {

  /**
   * Position codes passed as the which argument to the button listeners. These are this class's
   * own values, not the platform's BUTTON_POSITIVE and related constants.
   */
  public static final int NEGATIVE_BTN_POSITION = 0;
  public static final int POSITIVE_BTN_POSITION = 1;
  public static final int NEUTRAL_BTN_POSITION = 2;

  public static final String DIALOG_TAG = "th-alert-dialog";

  @InjectView(R.id.title)
  TextView title;

  @InjectView(R.id.message)
  TextView message;

  @InjectView(R.id.btn_positive)
  Button positiveBtn;

  @InjectView(R.id.btn_negative)
  Button negativeBtn;

  @InjectView(R.id.btn_neutral)
  Button neutralBtn;

  private String titleString;
  private String messageString;

  private DialogInterface.OnClickListener positiveBtnClickListener;
  private DialogInterface.OnClickListener negativeBtnClickListener;
  private DialogInterface.OnClickListener neutralBtnClickListener;

  private String postiveBtnString;
  private String negativeBtnString;
  private String neutralBtnString;

  /**
   * An Activity is needed because show() uses its fragment manager. It is assigned only by the
   * Builder, so an instance created any other way has it null.
   */
  private Activity context;
  private DialogInterface.OnDismissListener dismissListener;
  private DialogInterface.OnCancelListener cancelListener;
  private View headerView;

  @OnClick(R.id.btn_positive)
  public void onPositiveBtnClicked(Button btn) {
    // With no listener the click does nothing. The dialog is not dismissed automatically; the
    // listener must call dismiss if the dialog should close.
    if (positiveBtnClickListener != null) {
      positiveBtnClickListener.onClick(THAlertDialog.this, POSITIVE_BTN_POSITION);
    }
  }

  @OnClick(R.id.btn_negative)
  public void onNegativeBtnClicked(Button btn) {
    if (negativeBtnClickListener != null) {
      negativeBtnClickListener.onClick(THAlertDialog.this, NEGATIVE_BTN_POSITION);
    }
  }

  @OnClick(R.id.btn_neutral)
  public void onNeutralBtnClicked(Button btn) {
    if (neutralBtnClickListener != null) {
      neutralBtnClickListener.onClick(THAlertDialog.this, NEUTRAL_BTN_POSITION);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = super.onCreateView(inflater, container, savedInstanceState);
    // Requires getDialog() to be non-null, as it is when the fragment is shown as a dialog. The
    // transparent window lets only the layout's own background show.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    // The cast assumes the layout root is a LinearLayout. Index 0 puts the header before every
    // other child.
    if (headerView != null) {
      ((LinearLayout)view).addView(headerView, 0);
    }

    title.setText(titleString);
    if (titleString == null) {
      title.setVisibility(View.GONE);
    } else {
      title.setVisibility(View.VISIBLE);
    }

    message.setText(messageString);
    if (messageString == null) {
      message.setVisibility(View.GONE);
    } else {
      message.setVisibility(View.VISIBLE);
    }

    // Buttons are only ever made visible here, never hidden. A button whose label is null keeps
    // the visibility the layout gives it.
    if (postiveBtnString != null) {
      positiveBtn.setText(postiveBtnString);
      positiveBtn.setVisibility(View.VISIBLE);
    }

    if (negativeBtnString != null) {
      negativeBtn.setText(negativeBtnString);
      negativeBtn.setVisibility(View.VISIBLE);
    }

    if (neutralBtnString != null) {
      neutralBtn.setText(neutralBtnString);
      neutralBtn.setVisibility(View.VISIBLE);
    }

    return view;
  }

  /**
   * Every alert shown this way uses the same DIALOG_TAG in the Activity's fragment manager.
   */
  public void show() {
    show(context.getFragmentManager(), DIALOG_TAG);
  }

  /**
   * cancel goes through dismiss, so it ends in dismissAllowingStateLoss like every other close
   * path.
   */
  @Override
  public void cancel() {
    dismiss();
  }

  /**
   * Allowing state loss means a dismiss after the host has saved its state does not throw, though
   * the dismissal may not be kept in saved state.
   */
  @Override
  public void dismiss() {
    dismissAllowingStateLoss();
  }

  /**
   * The base class handles the fragment's own dismissal first. The stored listener then receives
   * this fragment rather than the underlying Dialog.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);

    if (dismissListener != null) {
      dismissListener.onDismiss(THAlertDialog.this);
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);

    if (cancelListener != null) {
      cancelListener.onCancel(THAlertDialog.this);
    }
  }

  @Override
  public int getLayoutResource() {
    return R.layout.dialog_th_alert;
  }

  @Override
  public int getMaxWidth() {
    return getResources().getDimensionPixelSize(R.dimen.dialog_alert_max_width);
  }

  public static class Builder {
    private THAlertDialog dialog;
    private Activity context;

    /**
     * The Context must be an Activity, or the cast throws ClassCastException here.
     */
    public Builder(Context context) {
      this.context = ((Activity)context);
      dialog = new THAlertDialog();
      dialog.context = this.context;
    }

    public Builder setTitle(String title) {
      dialog.titleString = title;
      return this;
    }

    public Builder setMessage(String message) {
      dialog.messageString = message;
      return this;
    }

    public Builder setPositiveButton(String text, OnClickListener clickListener) {
      dialog.postiveBtnString = text;
      dialog.positiveBtnClickListener = clickListener;
      return this;
    }

    public Builder setNegativeButton(String text, OnClickListener clickListener) {
      dialog.negativeBtnString = text;
      dialog.negativeBtnClickListener = clickListener;
      return this;
    }

    public Builder setNeutralButton(String text, OnClickListener clickListener) {
      dialog.neutralBtnString = text;
      dialog.neutralBtnClickListener = clickListener;
      return this;
    }

    public Builder setOnDismissListener(OnDismissListener onDismissListener) {
      dialog.dismissListener = onDismissListener;
      return this;
    }

    public Builder setOnCancelListener(OnCancelListener onCancelListener) {
      dialog.cancelListener = onCancelListener;
      return this;
    }

    public Builder setHeaderView(View headerView) {
      dialog.headerView = headerView;
      return this;
    }

    /**
     * Returns the same instance on every call, and setters called after build still change that
     * fragment.
     */
    public THAlertDialog build() {
      return dialog;
    }

    public void show() {
      build().show();
    }
  }
}
