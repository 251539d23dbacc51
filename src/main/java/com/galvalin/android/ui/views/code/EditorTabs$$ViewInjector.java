/*
 * Binds EditorTabs to its layout. It looks up the tab container and the preview button by id,
 * stores them in the target's fields, and sends preview clicks to onPreviewClicked; reset clears
 * both fields.
 */
package com.galvalin.android.ui.views.code;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THImageButton;

public class EditorTabs$$ViewInjector<T extends EditorTabs> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description, when the id is not in the layout, so a
    // layout without either view fails at binding time.
    view = finder.findRequiredView(source, R.id.editor_tabs_container, "field 'tabContainer'");
    target.tabContainer = finder.castView(view, R.id.editor_tabs_container, "field 'tabContainer'");
    view = finder.findRequiredView(source, R.id.preview_tab, "field 'previewTab' and method 'onPreviewClicked'");
    target.previewTab = finder.castView(view, R.id.preview_tab, "field 'previewTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onPreviewClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.tabContainer = null;
    target.previewTab = null;
  }
}
