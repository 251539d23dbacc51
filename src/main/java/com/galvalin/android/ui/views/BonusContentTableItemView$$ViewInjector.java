/*
 * Binds the row's index, title and extra text views from its layout by id and sets all three back
 * to null on reset. Every lookup is required, so inflating the row from a layout that lacks any of
 * the three ids fails. The quoted field name appears in that error.
 */
package com.galvalin.android.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class BonusContentTableItemView$$ViewInjector<T extends com.galvalin.android.ui.views.BonusContentTableItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.bonus_content_item_index, "field 'itemIndex'");
    target.itemIndex = finder.<TextView>castView(view, R.id.bonus_content_item_index, "field 'itemIndex'");
    view = finder.findRequiredView(source, R.id.bonus_content_item_title, "field 'itemTitle'");
    target.itemTitle = finder.<TextView>castView(view, R.id.bonus_content_item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.bonus_content_item_extra, "field 'itemExtra'");
    target.itemExtra = finder.<TextView>castView(view, R.id.bonus_content_item_extra, "field 'itemExtra'");
  }

  @Override public void reset(T target) {
    target.itemIndex = null;
    target.itemTitle = null;
    target.itemExtra = null;
  }
}
