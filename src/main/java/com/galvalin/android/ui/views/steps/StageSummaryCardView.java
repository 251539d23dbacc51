/*
 * Shows a stage summary card with progress text and a badge image. For a completed stage it
 * subscribes to the card's badge on a new thread, then loads the badge image with Picasso on the
 * main thread. For any other stage it shows the placeholder drawable at once. The one stored
 * subscription is cancelled on each rebind and on detach.
 */
package com.galvalin.android.ui.views.steps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Badge;
import com.galvalin.android.rx.AuthorizedAction;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StageSummaryCardView extends StepCardViewInterface {
  @InjectView(R.id.step_title) TextView title;
  @InjectView(R.id.badge)      ImageView badgeImage;

  /**
   * This is the pending badge request for the card currently bound. Keeping it lets a rebind or
   * detach cancel it, so a late badge from an earlier card cannot land in this view.
   */
  private Subscription subscription;

  public StageSummaryCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void bindView() {
    StageSummaryCard stageCard = (StageSummaryCard) this.card;

    title.setText(stageCard.summary());

    // Cancel the previous badge request before binding the new card's data.
    if (subscription != null) {
      subscription.unsubscribe();
    }

    if (stageCard.isCompleted()) {
      subscription = stageCard.badge()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AuthorizedAction<Badge>(getContext()) {
          @Override public void call(Badge badge) {
            loadBadge(badge);
          }
        });
    }
    else {
      loadBadge(null);
    }
  }

  /**
   * A null badge loads the holder drawable itself, while a real badge loads its url2 image with
   * the holder shown until it arrives. Both are resized to the badge width and height dimensions,
   * and centerInside keeps the aspect ratio within that box.
   */
  private void loadBadge(Badge badge) {
    int width = getResources().getDimensionPixelSize(R.dimen.badge_width);
    int height = getResources().getDimensionPixelSize(R.dimen.badge_height);

    Picasso picasso = Picasso.with(getContext());
    RequestCreator imageRequest = badge == null
      ? picasso.load(R.drawable.badge_holder)
      : picasso.load(badge.imageUrls.url2);

    imageRequest
      .placeholder(R.drawable.badge_holder)
      .resize(width, height)
      .centerInside()
      .into(badgeImage);
  }

  /**
   * Detaching stops a still-pending badge request from delivering to a view that is off screen.
   */
  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }
}
