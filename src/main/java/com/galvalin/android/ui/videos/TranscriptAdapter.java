/*
 * Lists subtitles as transcript rows in a ListView: each row is inflated from the transcript-row
 * layout and given its Subtitle through TranscriptRow.bindTo, while a footer view is attached to
 * the list once, when the adapter is built.
 */
package com.galvalin.android.ui.videos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvalin.android.R;
import com.galvalin.android.data.models.video.Subtitle;
import com.galvalin.android.ui.base.adapters.BindableListAdapter;
import com.galvalin.android.ui.views.video.TranscriptRow;

import java.util.List;

public class TranscriptAdapter extends BindableListAdapter<Subtitle> {

    public TranscriptAdapter(Context context, ListView listView) {
        super(context);
        // Inflated with no parent because addFooterView does the attaching; building a second
        // adapter on the same ListView adds a second footer.
        View extrasFooter = View.inflate(listView.getContext(), R.layout.view_video_extras_footer, null);
        listView.addFooterView(extrasFooter);
    }

    @Override
    public void replaceWith(List<Subtitle> items) {
        super.replaceWith(items);
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        return inflater.inflate(R.layout.view_transcript_row, container, false);
    }

    @Override
    public void bindView(Subtitle item, int position, View view) {
        TranscriptRow row = (TranscriptRow) view;
        row.bindTo(item);
    }
}
