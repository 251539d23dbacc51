/*
 * Wires the timestamp and subtitle text views of a TranscriptRow into its fields by resource id,
 * and nulls them on reset. A missing id or a wrong view type makes the required lookup fail
 * instead of leaving the field null.
 */
package com.galvalin.android.ui.views.video;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class TranscriptRow$$ViewInjector<T extends com.galvalin.android.ui.views.video.TranscriptRow> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.transcript_row_timestamp, "field 'timestamp'");
    target.timestamp = (TextView) finder.castView(view, R.id.transcript_row_timestamp, "field 'timestamp'");
    view = finder.findRequiredView(source, R.id.transcript_row_subtitle, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.transcript_row_subtitle, "field 'text'");
  }

  @Override public void reset(T target) {
    target.timestamp = null;
    target.text = null;
  }
}
