/*
 * Butter Knife binder for VideoSettings: for each of seven views it finds the required view by id
 * in source, casts it into the target's field and attaches a debouncing click listener that calls
 * the matching handler on the target. reset nulls the seven view fields again.
 */
package com.galvalin.android.ui.views.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THImageButton;

public class VideoSettings$$ViewInjector<T extends VideoSettings> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field
    // and handler in that error.
    view = finder.findRequiredView(source, R.id.video_settings_dialog, "field 'dialog' and method 'dialogClicked'");
    // castView converts to the field's declared type, here LinearLayout, and uses the text in its
    // error when the view has another type.
    target.dialog = finder.castView(view, R.id.video_settings_dialog, "field 'dialog'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is final so each anonymous listener can hold it and call the handler later.
          target.dialogClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'closeBtnClicked'");
    target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.closeBtnClicked();
        }
      });
    // The captions, quality and download option rows are all found and wired the same way as the
    // two views above.
    view = finder.findRequiredView(source, R.id.video_settings_captions_enabled_option, "field 'captionsOnLabel' and method 'captionsEnabledClicked'");
    target.captionsOnLabel = finder.castView(view, R.id.video_settings_captions_enabled_option, "field 'captionsOnLabel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.captionsEnabledClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.video_settings_captions_disabled_option, "field 'captionsOffLabel' and method 'captionsDisabledClicked'");
    target.captionsOffLabel = finder.castView(view, R.id.video_settings_captions_disabled_option, "field 'captionsOffLabel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.captionsDisabledClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.video_settings_sd_option, "field 'sdLabel' and method 'sdOptionClicked'");
    target.sdLabel = finder.castView(view, R.id.video_settings_sd_option, "field 'sdLabel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sdOptionClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.video_settings_hd_option, "field 'hdLabel' and method 'hdOptionClicked'");
    target.hdLabel = finder.castView(view, R.id.video_settings_hd_option, "field 'hdLabel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.hdOptionClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.video_settings_download_option, "field 'downloadLabel' and method 'downloadOptionClicked'");
    target.downloadLabel = finder.castView(view, R.id.video_settings_download_option, "field 'downloadLabel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.downloadOptionClicked();
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners already set on the views are left in
   * place.
   */
  @Override public void reset(T target) {
    target.dialog = null;
    target.closeBtn = null;
    target.captionsOnLabel = null;
    target.captionsOffLabel = null;
    target.sdLabel = null;
    target.hdLabel = null;
    target.downloadLabel = null;
  }
}
