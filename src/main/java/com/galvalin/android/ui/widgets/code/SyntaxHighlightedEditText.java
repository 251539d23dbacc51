/*
 * A text field that recolors its whole content after every edit. Each pattern of the current
 * definition is run over the text, and each match gets a foreground span in the theme color stored
 * under the same key. Definition and theme fall back to the defaults on first access, and a theme
 * also sets the view's own text and background colors.
 */
package com.galvalin.android.ui.widgets.code;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.galvalin.android.ui.widgets.THEditText;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SyntaxHighlightedEditText extends THEditText {

  private Map<String, String> definition;
  private Map<String, Integer> theme;

  public SyntaxHighlightedEditText (Context context) {
    super(context);
    init();
  }

  public SyntaxHighlightedEditText (Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init () {
    setFont(4);
    addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged (CharSequence s, int start, int count, int after) { }
      @Override public void onTextChanged     (CharSequence s, int start, int before, int count) { }
      // Rescans the entire text, not just the changed range, so the work on each keystroke grows
      // with the length of the text.
      @Override public void afterTextChanged  (Editable s) {
        highlightText(getText());
      }
    });
  }

  public void highlightText (Spannable spannable) {

    Map<String, String> currentDefinition = getDefinition();
    Map<String, Integer> currentTheme = getTheme();

    // Old color spans are removed first so that edited tokens do not keep stale colors; spans of
    // other kinds are left alone.
    for (ForegroundColorSpan span : spannable.getSpans(0, spannable.length(), ForegroundColorSpan.class))
      spannable.removeSpan(span);

    for (String key : currentDefinition.keySet()) {
      if (!currentDefinition.containsKey(key)) {
        continue;
      }
      Pattern pattern = Pattern.compile(currentDefinition.get(key));
      Matcher matcher = pattern.matcher(spannable);
      while (matcher.find()) {
        // Every definition key needs a theme entry: a missing one returns null, which cannot be
        // unboxed to the int color.
        spannable.setSpan(new ForegroundColorSpan(currentTheme.get(key)), matcher.start(), matcher.end(), 0);
      }
    }

  }

  public Map<String, String> getDefinition() {
    if (definition == null) {
      setDefinition(SyntaxDefinition.getDefaultDefinition());
    }
    return this.definition;
  }

  public void setDefinition(Map<String, String> definition) {
    this.definition = definition;
    invalidate();
  }

  public Map<String, Integer> getTheme() {
    if (theme == null) {
      setTheme(SyntaxTheme.getDefaultTheme());
    }
    return this.theme;
  }

  /**
   * The theme must hold text and background entries. Existing spans keep their old colors until
   * the next edit runs highlightText again.
   */
  public void setTheme(Map<String, Integer> theme) {
    this.theme = theme;
    this.setTextColor(theme.get("text"));
    this.setBackgroundColor(theme.get("background"));
    invalidate();
  }

}
