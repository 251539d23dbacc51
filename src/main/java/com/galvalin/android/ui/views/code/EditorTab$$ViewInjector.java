/*
 * ButterKnife injector for EditorTab: inject finds editor_tab_title in the source, casts it to the
 * title field's type and stores it, and reset nulls the field.
 */
package com.galvalin.android.ui.views.code;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class EditorTab$$ViewInjector<T extends EditorTab> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editor_tab_title, "field 'title'");
    target.title = finder.castView(view, R.id.editor_tab_title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.title = null;
  }
}
