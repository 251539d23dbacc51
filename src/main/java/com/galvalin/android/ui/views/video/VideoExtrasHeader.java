/*
 * A header above video extras that renders free-form notes as HTML text with tappable links. It is
 * inflated from XML and injects its container once inflation finishes. bindNotes rebuilds the
 * container's content on each call, creating a single styled text view for non-null notes and
 * leaving the container empty otherwise.
 */
package com.galvalin.android.ui.views.video;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.data.models.video.Subtitle;
import com.galvalin.android.ui.widgets.THTextView;
import com.galvalin.android.util.HtmlHelper;

import java.util.List;

/** @noinspection UnusedDeclaration*/
public class VideoExtrasHeader extends LinearLayout {

    @InjectView(R.id.video_notes_container)
    LinearLayout notesContainer;

    public VideoExtrasHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    public void bindCaptions(List<Subtitle> subtitles) {
    }

    public void bindNotes(String notes) {
        // Cleared first so each call replaces the previous notes instead of stacking a new text
        // view beneath them; null notes therefore leave the container empty.
        notesContainer.removeAllViews();
        if (notes != null) {
            THTextView titleText = new THTextView(getContext());
            titleText.setFont(2);
            titleText.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
            titleText.setLineSpacing(0, 1.6f);
            titleText.setText(HtmlHelper.fromHtml(getContext(), notes));
            titleText.setLinkTextColor(getResources().getColor(R.color.text_highlight));
            titleText.setLinksClickable(true);
            // Links in the parsed HTML only respond to taps when a LinkMovementMethod is installed
            // on the text view.
            titleText.setMovementMethod(LinkMovementMethod.getInstance());
            notesContainer.addView(titleText);
        }
    }
}
