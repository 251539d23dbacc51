/*
 * Shows details for one ContentPresenter: the content view, a description, and up to two optional
 * action buttons tinted in the content's color. The content, button labels and listeners are
 * written straight into the instance, by newInstance or by the Builder, before the dialog is
 * shown. onCreateView then reads them to bind and style the layout. Button clicks go to the
 * caller's listeners with a position code, and every dismiss goes through
 * dismissAllowingStateLoss.
 */
package com.galvalin.android.ui.dialogs;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.data.models.presenters.ContentPresenter;
import com.galvalin.android.ui.views.ContentView;
import com.galvalin.android.ui.widgets.THImageButton;

import timber.log.Timber;

public class ContentInfoDialog extends CustomDialogFragment {
	public static final String DIALOG_TAG = "content-info-dialog";

	/**
	 * These are passed as the which argument to the listeners, so one listener can tell the two
	 * buttons apart.
	 */
	public static final int POSITIVE_BTN_POSITION = 1;
	public static final int NEUTRAL_BTN_POSITION = 2;

	public static Builder with(Context context) {
		return new Builder(context);
	}

	public static ContentInfoDialog newInstance(ContentPresenter content) {
		ContentInfoDialog dialog = new ContentInfoDialog();
		// Content is kept only in this instance field, not in the fragment arguments. An instance
		// created without this method or the Builder therefore has null content and closes itself
		// in onCreateView.
		dialog.content = content;
		return dialog;
	}

	private ContentPresenter content;

	@InjectView(R.id.content_view)
	ContentView contentView;

	@InjectView(R.id.content_description)
	TextView description;

	@InjectView(R.id.btn_close)
	THImageButton closeBtn;

	@InjectView(R.id.btn_content_info_positive)
	Button positiveBtn;

	@InjectView(R.id.btn_content_info_neutral)
	Button neutralBtn;

	@Override
	public int getLayoutResource() {
		return R.layout.dialog_content_info;
	}

	@Override
	public int getMaxWidth() {
		return getResources().getDimensionPixelSize(R.dimen.dialog_syllabus_info_max_width);
	}

	@Override
	@TargetApi(16)
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, view);

		// With no content there is nothing to bind, so the dialog closes and logs an error; the
		// view is still returned.
		if (content == null) {
			dismiss();
			Timber.e("Content Dialog had no content");
		} else {
			contentView.bindTo(content);
			getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

			// The background is built in code so it can take the content's color, with corners
			// rounded to the shared corner radius dimension.
			GradientDrawable bg = new GradientDrawable();
			bg.setColor(content.color());
			bg.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius));
			// setBackground exists from API 16 onward, and older versions use the deprecated
			// setBackgroundDrawable; @TargetApi(16) on the method keeps lint quiet about the newer
			// call.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				view.setBackground(bg);
			} else {
				view.setBackgroundDrawable(bg);
			}

			// The description gets a card background rounded at the bottom, while the root view
			// keeps the colored drawable.
			description.setBackgroundResource(R.drawable.card_rounded_corners_bottom);
			description.setText(content.description());
			// A button appears only if the Builder gave it a label; otherwise it keeps its layout
			// visibility. A shown button's text takes the content color.
			if (postiveBtnString != null) {
				positiveBtn.setText(postiveBtnString);
				positiveBtn.setVisibility(View.VISIBLE);
				positiveBtn.setTextColor(content.color());
			}
			if (neutralBtnString != null) {
				neutralBtn.setText(neutralBtnString);
				neutralBtn.setVisibility(View.VISIBLE);
				neutralBtn.setTextColor(content.color());
			}
		}

		return view;
	}

	/**
	 * Sends every dismiss, including the close button and the no-content branch, through
	 * dismissAllowingStateLoss, so closing after the activity has saved its state does not throw
	 * IllegalStateException.
	 */
	@Override
	public void dismiss() {
		dismissAllowingStateLoss();
	}

	@OnClick(R.id.btn_close)
	public void onCloseBtnClicked(View v) {
		dismiss();
	}

	private String postiveBtnString;
	private DialogInterface.OnClickListener positiveBtnClickListener;

	@OnClick(R.id.btn_content_info_positive)
	public void onPositiveBtnClicked(View v) {
		if (positiveBtnClickListener != null) {
			positiveBtnClickListener.onClick(this, ContentInfoDialog.POSITIVE_BTN_POSITION);
		}
	}

	private String neutralBtnString;
	private DialogInterface.OnClickListener neutralBtnClickListener;

	@OnClick(R.id.btn_content_info_neutral)
	public void onNeutralBtnClicked(View v) {
		if (neutralBtnClickListener != null) {
			neutralBtnClickListener.onClick(this, ContentInfoDialog.NEUTRAL_BTN_POSITION);
		}
	}

	/**
	 * Collects options on a dialog created up front. Each call changes that same instance and
	 * returns the builder for chaining, and show displays it.
	 */
	public static class Builder {
		private FragmentActivity context;
		private ContentInfoDialog dialog;

		public Builder(Context context) {
			// The context must be a FragmentActivity, or this cast throws ClassCastException.
			this.context = (FragmentActivity) context;
			this.dialog = new ContentInfoDialog();
		}

		public Builder forContent(ContentPresenter content) {
			dialog.content = content;
			return this;
		}

		public Builder andPositiveAction(String text, DialogInterface.OnClickListener clickListener) {
			dialog.postiveBtnString = text;
			dialog.positiveBtnClickListener = clickListener;
			return this;
		}

		public Builder andNeutralAction(String text, DialogInterface.OnClickListener clickListener) {
			dialog.neutralBtnString = text;
			dialog.neutralBtnClickListener = clickListener;
			return this;
		}

		public void show() {
			// Uses the activity's framework fragment manager under DIALOG_TAG.
			dialog.show(context.getFragmentManager(), ContentInfoDialog.DIALOG_TAG);
		}
	}
}
