/*
 * Fills the image, title, subtitle and proportional progress bar of one content item from a
 * ContentPresenter; the fields are injected at inflation, before any bindTo call.
 */
package com.galvalin.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.galvalin.android.R;
import com.galvalin.android.data.models.presenters.ContentPresenter;
import com.galvalin.android.ui.widgets.THTextView;

public class ContentView extends LinearLayout {

  @InjectView(R.id.content_image)
  ImageView image;

  @InjectView(R.id.content_title)
  THTextView title;

  @InjectView(R.id.content_subtitle)
  TextView subtitle;

  @InjectView(R.id.progress)
  View progress;

  public ContentView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
  }

  public void bindTo(ContentPresenter content) {
    // Without an image URL the image view is hidden and the top padding is replaced by the
    // content_padding dimension while the other sides keep theirs; otherwise Picasso loads the URL
    // into the image.
    if (content.imageUrl() == null) {
      int contentPadding = getResources().getDimensionPixelSize(R.dimen.content_padding);
      setPadding(getPaddingLeft(),contentPadding,getPaddingRight(),getPaddingBottom());
      image.setVisibility(GONE);
    } else {
      Picasso.with(getContext()).load(content.imageUrl()).into(image);
    }
    title.setText(content.title());
    // A null subtitle leaves the subtitle view's visibility as it already was.
    if (content.subtitle() != null) {
      subtitle.setText(content.subtitle());
      subtitle.setVisibility(VISIBLE);
    }

    // Only exactly 100 gets the full drawable; 99.9 still uses the partial one.
    if (content.progress() == 100f) {
      progress.setBackgroundResource(R.drawable.content_progress_full);
    } else {
      progress.setBackgroundResource(R.drawable.content_progress);
    }

    // Width 0 with weight progress/100 sizes the bar by its weight share in a LinearLayout parent:
    // progress 40 gives weight 0.4, and progress 0 gives weight 0, so the bar takes no leftover
    // space.
    LayoutParams params =
        new LayoutParams(0, LayoutParams.MATCH_PARENT, (content.progress()/100f));
    progress.setLayoutParams(params);
  }
}
