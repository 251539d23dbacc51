/*
 * Draws a strip of file tabs plus a preview button, keeping at most one of them looking active.
 * setTabs builds one EditorTab per CodeFile, stores the Editor and opens the first tab. A tab
 * click goes through tabClickListener to openTab, which dims everything, highlights that tab and
 * asks the Editor to open its file. A preview click dims all tabs, highlights the preview button
 * and notifies the listener. setTabs needs the views bound in onFinishInflate.
 */
package com.galvalin.android.ui.views.code;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.data.models.misc.CodeFile;
import com.galvalin.android.ui.widgets.THImageButton;

import java.util.ArrayList;
import java.util.List;

public class EditorTabs extends LinearLayout {
  @InjectView(R.id.editor_tabs_container) LinearLayout tabContainer;
  @InjectView(R.id.preview_tab) THImageButton previewTab;

  /**
   * The preview button's backgrounds are plain colours, wrapped in a ripple on Lollipop and later.
   */
  private Drawable activeDrawable;
  private Drawable inactiveDrawable;
  /**
   * Tabs are held in display order, matching the children added to tabContainer.
   */
  private List<EditorTab> tabs = new ArrayList<>();
  private Editor editor;
  private OnPreviewOpenedListener previewOpenedListener;

  public EditorTabs(Context context, AttributeSet attrs) {
    super(context, attrs);

    ColorDrawable activeColorDrawable = new ColorDrawable(getResources().getColor(R.color.code_active_tab_bg));
    ColorDrawable inactiveColorDrawable = new ColorDrawable(getResources().getColor(R.color.code_inactive_tab_bg));

    // Hide ripple color effects from pre-Lollipop devices
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      int rippleColor = getResources().getColor(R.color.ripple_color);
      // With a null mask the ripple is limited by the colour layer beneath it.
      activeDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor), activeColorDrawable, null);
      inactiveDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor), inactiveColorDrawable, null);
    } else {
      activeDrawable = activeColorDrawable;
      inactiveDrawable = inactiveColorDrawable;
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
  }

  public void setTabs(List<CodeFile> files, Editor editor) {
    this.editor = editor;
    tabContainer.removeAllViews();
    tabs.clear();
    for (CodeFile file : files) {
      // With a null root, inflate returns the layout's root view and applies no XML layout params.
      // The root must therefore be an EditorTab, and its params are set below.
      EditorTab tab = (EditorTab) inflate(getContext(), R.layout.view_editor_tab, null);
      tab.bindTo(file);
      tab.setOnClickListener(tabClickListener);

      // Each tab is as wide as its content and as tall as the strip.
      LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
      tab.setLayoutParams(params);

      tabs.add(tab);
      tabContainer.addView(tab);
    }

    // Open first tab
    if (tabs.size() > 0) {
      // An empty file list opens nothing and leaves the Editor untouched.
      openTab(tabs.get(0));
    }
  }

  public void setAllTabsInactive() {
    for (EditorTab tab : tabs) {
      tab.setInactive();
    }

    // Make the preview button look inactive
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      // setBackground exists from Jelly Bean on; older versions use setBackgroundDrawable.
      previewTab.setBackground(inactiveDrawable);
    } else {
      previewTab.setBackgroundDrawable(inactiveDrawable);
    }
    // Half alpha dims the preview button, and onPreviewClicked restores full alpha.
    previewTab.setAlpha(0.5f);
  }

  private View.OnClickListener tabClickListener = new View.OnClickListener() {
    public void onClick(View v) {
      openTab((EditorTab) v);
    }
  };

  /**
   * Relies on editor having been set by setTabs. Deactivating everything first stops the previous
   * tab or the preview button from staying highlighted.
   */
  private void openTab(EditorTab openedTab) {
    setAllTabsInactive();
    openedTab.setActive();
    editor.openFile(openedTab.file);
  }

  @OnClick(R.id.preview_tab)
  public void onPreviewClicked() {
    setAllTabsInactive();

    // Make the preview button look active
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      previewTab.setBackground(activeDrawable);
    } else {
      previewTab.setBackgroundDrawable(activeDrawable);
    }
    previewTab.setAlpha(1.0f);
    // Alert the listener that the preview has been opened
    if (previewOpenedListener != null) {
      previewOpenedListener.onPreviewOpened();
    }
  }

  public void setPreviewOpenedListener(OnPreviewOpenedListener previewOpenedListener) {
    this.previewOpenedListener = previewOpenedListener;
  }

  public interface OnPreviewOpenedListener {
    void onPreviewOpened();
  }
}
