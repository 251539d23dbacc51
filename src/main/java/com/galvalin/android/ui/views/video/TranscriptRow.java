/*
 * One transcript line in a list: a start time beside the subtitle text rendered from HTML. The row
 * is built from XML, so its fields are injected once inflation finishes, and bindTo can then be
 * called repeatedly to show a different subtitle in the same row.
 */
package com.galvalin.android.ui.views.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.data.models.video.Subtitle;
import com.galvalin.android.util.HtmlHelper;

public class TranscriptRow extends LinearLayout {

    @InjectView(R.id.transcript_row_timestamp)
    TextView timestamp;

    @InjectView(R.id.transcript_row_subtitle)
    TextView text;

    public Subtitle subtitle;

    public TranscriptRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    /** @noinspection UnusedDeclaration*/
    public void bindTo(Subtitle subtitle) {
        // Kept so callers can tell which subtitle the row shows, for example to seek to it when
        // the row is tapped.
        this.subtitle = subtitle;
        timestamp.setText(subtitle.getFormattedStartTime());
        // All lines of the subtitle are joined with single spaces before HTML parsing, e.g. lines
        // "Hello" and "world" become "Hello world".
        CharSequence html = HtmlHelper.fromHtml(getContext(),
            TextUtils.join(" ", subtitle.lines));
        text.setText(html);
    }
}
