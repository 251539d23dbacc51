/*
 * ButterKnife injector that binds the HomeHeader layout's child views to the header's fields and
 * wires its two call-to-action buttons to click methods. inject walks the views in a fixed order,
 * looking up each id under the source, casting it to the field's type and storing it on the
 * target. reset clears every field that inject set.
 */
package com.galvalin.android.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class HomeHeader$$ViewInjector<T extends HomeHeader> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing under source, and the quoted description names
    // the field in that failure.
    view = (View) finder.findRequiredView(source, R.id.home_current_track_card, "field 'trackCard'");
    // castView fails with the same description when the found view is not the declared field type,
    // so a layout change to a view's class shows up here.
    target.trackCard = (LinearLayout) finder.castView(view, R.id.home_current_track_card, "field 'trackCard'");
    view = (View) finder.findRequiredView(source, R.id.content_title, "field 'trackTitle'");
    target.trackTitle = (TextView) finder.castView(view, R.id.content_title, "field 'trackTitle'");
    view = (View) finder.findRequiredView(source, R.id.progress, "field 'trackProgress'");
    // No castView step here because the field is a plain View, so any view type is accepted.
    target.trackProgress = view;
    view = (View) finder.findRequiredView(source, R.id.empty_home_card, "field 'emptyCard'");
    target.emptyCard = (LinearLayout) finder.castView(view, R.id.empty_home_card, "field 'emptyCard'");
    view = (View) finder.findRequiredView(source, R.id.empty_home_image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.empty_home_image, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.empty_home_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.empty_home_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.empty_home_msg, "field 'message'");
    target.message = (TextView) finder.castView(view, R.id.empty_home_msg, "field 'message'");
    // One lookup serves both the field and the click binding, which is why the description names
    // the method too.
    view = (View) finder.findRequiredView(source, R.id.btn_tracks_cta, "field 'tracksBtn' and method 'tracksBtnClicked'");
    target.tracksBtn = (Button) finder.castView(view, R.id.btn_tracks_cta, "field 'tracksBtn'");
    // The listener goes on the same view just stored in tracksBtn; the debouncing base class drops
    // rapid repeat clicks before doClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is final so this anonymous listener can hold it; the click is forwarded with no
          // view argument.
          target.tracksBtnClicked();
        }
      });
    // Same field-plus-click pattern as the tracks button, routed to libraryBtnClicked.
    view = (View) finder.findRequiredView(source, R.id.btn_library_cta, "field 'libraryBtn' and method 'libraryBtnClicked'");
    target.libraryBtn = (Button) finder.castView(view, R.id.btn_library_cta, "field 'libraryBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.libraryBtnClicked();
        }
      });
    // Suggested-track card and its children, used only by the user-based bindTo.
    view = (View) finder.findRequiredView(source, R.id.track_suggestion_card, "field 'trackSuggestionCard'");
    target.trackSuggestionCard = (LinearLayout) finder.castView(view, R.id.track_suggestion_card, "field 'trackSuggestionCard'");
    view = (View) finder.findRequiredView(source, R.id.track_suggestion_remove_from_home, "field 'trackSuggestionRemoveBtn'");
    target.trackSuggestionRemoveBtn = (ImageButton) finder.castView(view, R.id.track_suggestion_remove_from_home, "field 'trackSuggestionRemoveBtn'");
    view = (View) finder.findRequiredView(source, R.id.track_suggestion_image, "field 'trackSuggestionImage'");
    target.trackSuggestionImage = (ImageView) finder.castView(view, R.id.track_suggestion_image, "field 'trackSuggestionImage'");
    view = (View) finder.findRequiredView(source, R.id.track_suggestion_title, "field 'trackSuggestionTitle'");
    target.trackSuggestionTitle = (TextView) finder.castView(view, R.id.track_suggestion_title, "field 'trackSuggestionTitle'");
    view = (View) finder.findRequiredView(source, R.id.track_suggestion_msg, "field 'trackSuggestionDesc'");
    target.trackSuggestionDesc = (TextView) finder.castView(view, R.id.track_suggestion_msg, "field 'trackSuggestionDesc'");
    view = (View) finder.findRequiredView(source, R.id.track_suggestion_join_track_cta, "field 'trackSuggestionJoinBtn'");
    target.trackSuggestionJoinBtn = (Button) finder.castView(view, R.id.track_suggestion_join_track_cta, "field 'trackSuggestionJoinBtn'");
    // The next-step text, progress circles and continue button are set only by the presenter-based
    // bindTo.
    view = (View) finder.findRequiredView(source, R.id.content_next_step, "field 'nextStep'");
    target.nextStep = (TextView) finder.castView(view, R.id.content_next_step, "field 'nextStep'");
    view = (View) finder.findRequiredView(source, R.id.content_progress_circles, "field 'progressCircles'");
    // Fully qualified cast because the progress circles are an app view class rather than a
    // framework widget.
    target.progressCircles = (com.galvalin.android.ui.views.TrackProgressCircles) finder.castView(view, R.id.content_progress_circles, "field 'progressCircles'");
    view = (View) finder.findRequiredView(source, R.id.btn_continue, "field 'continueBtn'");
    target.continueBtn = (Button) finder.castView(view, R.id.btn_continue, "field 'continueBtn'");
  }
  /**
   * Clears every field set in inject, all 18 of them; the click listeners set on the two buttons
   * stay attached to those views.
   */
  @Override public void reset(T target) {
    target.trackCard = null;
    target.trackTitle = null;
    target.trackProgress = null;
    target.emptyCard = null;
    target.image = null;
    target.title = null;
    target.message = null;
    target.tracksBtn = null;
    target.libraryBtn = null;
    target.trackSuggestionCard = null;
    target.trackSuggestionRemoveBtn = null;
    target.trackSuggestionImage = null;
    target.trackSuggestionTitle = null;
    target.trackSuggestionDesc = null;
    target.trackSuggestionJoinBtn = null;
    target.nextStep = null;
    target.progressCircles = null;
    target.continueBtn = null;
  }
}
