/*
 * Connects an ExtraCreditCardView to its layout by storing the card container, title text and type
 * icon found by id. reset clears all three again. cardView needs no cast because its field is a
 * plain View, while title and typeIcon are cast to their declared widget types.
 */
package com.galvalin.android.ui.views.steps;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class ExtraCreditCardView$$ViewInjector<T extends com.galvalin.android.ui.views.steps.ExtraCreditCardView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View  view;
    view = finder.findRequiredView(source, R.id.card, "field 'cardView'");
    target.cardView = view;
    view = finder.findRequiredView(source, R.id.step_title, "field 'title'");
    target.title = finder.castView(view, R.id.step_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.step_type_icon, "field 'typeIcon'");
    target.typeIcon = finder.castView(view, R.id.step_type_icon, "field 'typeIcon'");
  }

  @Override public void reset(T target) {
    target.cardView = null;
    target.title = null;
    target.typeIcon = null;
  }
}
