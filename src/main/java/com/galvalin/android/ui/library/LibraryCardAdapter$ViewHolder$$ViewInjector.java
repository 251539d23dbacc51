/*
 * Binds a library card's LinearLayout and topic-name TextView to the views with ids card and
 * topic_name inside the item view, failing if either is absent; reset clears both references.
 */
package com.galvalin.android.ui.library;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class LibraryCardAdapter$ViewHolder$$ViewInjector<T extends com.galvalin.android.ui.library.LibraryCardAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card, "field 'card'");
    target.card = finder.castView(view, R.id.card, "field 'card'");
    view = finder.findRequiredView(source, R.id.topic_name, "field 'topicName'");
    target.topicName = finder.castView(view, R.id.topic_name, "field 'topicName'");
  }

  @Override public void reset(T target) {
    target.card = null;
    target.topicName = null;
  }
}
