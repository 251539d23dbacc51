/*
 * Hosts a WebView that shows either an HTML string or a URL. A new WebView, with JavaScript, form
 * saving and caching turned off, is created each time the view is attached and is dropped on
 * detach. As a result, setLoading, setHtml and load only work while the view is attached.
 */
package com.galvalin.android.ui.views.code;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import timber.log.Timber;

public class Preview extends FrameLayout {

  private static final String LOADING_HTML = "<html><head></head>" +
      "<body><p style='margin: 20px;'>Working...</p></body></html>";
  private static final String MIME_TYPE = "text/html";
  private static final String ENCODING = "UTF-8";
  private WebView webView;

  public Preview(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setLoading() {
    setHtml(LOADING_HTML);
  }

  public void setHtml(String html) {
    webView.loadData(html, MIME_TYPE, ENCODING);
  }

  public void load(String url) {
    webView.loadUrl(url);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    removeAllViews();
    webView = new WebView(getContext());
    // A colour of 0 is fully transparent, so the container's background shows through.
    webView.setBackgroundColor(0);
    webView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    webView.getSettings().setJavaScriptEnabled(false);
    webView.getSettings().setSaveFormData(false);
    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    addView(webView);
  }

  @Override protected void onDetachedFromWindow() {
    // An IllegalArgumentException raised while removing the WebView is logged instead of thrown,
    // and the superclass call still runs.
    try {
      removeAllViews();
      webView = null;
    } catch (IllegalArgumentException e) {
      Timber.e(e, "Error removing webView from Preview");
    }
    super.onDetachedFromWindow();
  }
}
