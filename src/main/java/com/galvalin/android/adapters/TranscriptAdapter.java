/*
 * Lists subtitles as transcript rows. Each Subtitle is bound to a row inflated from the transcript
 * layout.
 */
package com.galvalin.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalin.android.R;
import com.galvalin.android.data.models.video.Subtitle;
import com.galvalin.android.ui.views.video.TranscriptRow;

import java.util.List;

public class TranscriptAdapter extends BindableListAdapter<Subtitle> {

  public TranscriptAdapter(Context context) {
    super(context);
  }

  @Override
  public void replaceWith(List<Subtitle> subtitleStack) {
    super.replaceWith(subtitleStack);
  }

  @Override
  public View newView(LayoutInflater inflater, int position, ViewGroup container) {
    return inflater.inflate(R.layout.view_transcript_row, container, false);
  }

  @Override
  public void bindView(Subtitle item, int position, View view) {
    ((TranscriptRow) view).bindTo(item);
  }
  
}
