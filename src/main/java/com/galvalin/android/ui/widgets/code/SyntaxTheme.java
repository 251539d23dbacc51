/*
 * Builds color schemes for the syntax highlighter as maps from token type to packed ARGB int,
 * keyed by the same type names SyntaxDefinition uses. getTheme compares the requested name against
 * the constants in turn and fills a fresh map from the first branch that matches. Any name it does
 * not recognize falls to the last branch, and getDefaultTheme simply asks for the default name.
 * SyntaxHighlightedEditText uses the text and background entries for the view itself and every
 * other entry as a span color.
 */
package com.galvalin.android.ui.widgets.code;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class SyntaxTheme {

  /**
   * Names accepted by getTheme. Matching uses String.equals, so it is exact and case-sensitive:
   * "Dusk" or "solarized_dark" gets the fallback scheme rather than an error.
   */
  public static final String THEME_DEFAULT = "default";
  public static final String THEME_BASIC = "basic";
  public static final String THEME_DUSK = "dusk";
  public static final String THEME_LOWKEY = "lowkey";
  public static final String THEME_MIDNIGHT = "midnight";
  public static final String THEME_SUNSET = "sunset";
  public static final String THEME_PRESENTATION = "presentation";
  public static final String THEME_PRINTING = "printing";
  public static final String THEME_SOLARIZED_DARK = "solarized-dark";

  /**
   * THEME_DEFAULT has no branch of its own in getTheme; it reaches the final else, the same scheme
   * any unknown name gets.
   */
  public static Map<String, Integer> getDefaultTheme () {
    return getTheme(SyntaxTheme.THEME_DEFAULT);
  }

  /**
   * The name must not be null, since the first comparison calls equals on it. Every branch, the
   * fallback included, puts the same 14 keys: text and background plus the 12 token types of the
   * built-in definition. Highlighting with that definition therefore finds a color for each of its
   * patterns, while a plist definition using any other key would find none.
   */
  public static Map<String, Integer> getTheme (String theme) {

    // A new map is built on every call, so a caller that changes its copy does not alter what
    // later calls return.
    Map<String, Integer> themeDefinition = new HashMap<String, Integer>();

    // Every argb call in this method passes 255 as alpha, so all colors are fully opaque. In this
    // scheme the three comment types share one color; character, number and attribute match the
    // text color; keyword, preprocessor and URL share one color; and project matches other.
    if (theme.equals(THEME_BASIC)) {
      // No pattern uses text or background; setTheme applies them to the view as its base text
      // color and its background.
      themeDefinition.put(SyntaxDefinition.TYPE_TEXT,            Color.argb(255,0,0,0));
      themeDefinition.put(SyntaxDefinition.TYPE_BACKGROUND,      Color.argb(255,255,255,255));
      themeDefinition.put(SyntaxDefinition.TYPE_COMMENT,         Color.argb(255,0,142,43));
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT,    Color.argb(255,0,142,43));
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT_KEYWORD,   Color.argb(255,0,142,43));
      themeDefinition.put(SyntaxDefinition.TYPE_STRING,          Color.argb(255,181,37,34));
      themeDefinition.put(SyntaxDefinition.TYPE_CHARACTER,       Color.argb(255,0,0,0));
      themeDefinition.put(SyntaxDefinition.TYPE_NUMBER,          Color.argb(255,0,0,0));
      themeDefinition.put(SyntaxDefinition.TYPE_KEYWORD,         Color.argb(255,6,63,244));
      themeDefinition.put(SyntaxDefinition.TYPE_PREPROCESSOR,    Color.argb(255,6,63,244));
      themeDefinition.put(SyntaxDefinition.TYPE_URL,	           Color.argb(255,6,63,244));
      themeDefinition.put(SyntaxDefinition.TYPE_ATTRIBUTE,       Color.argb(255,0,0,0));
      themeDefinition.put(SyntaxDefinition.TYPE_PROJECT,         Color.argb(255,49,149,172));
      themeDefinition.put(SyntaxDefinition.TYPE_OTHER,           Color.argb(255,49,149,172));
    } else if (theme.equals(THEME_DUSK)) {
      // Dusk puts light text on a dark background; the three comment types share one color, and
      // character matches number.
      themeDefinition.put(SyntaxDefinition.TYPE_TEXT,            Color.argb(255,255,255,255));
      // parseColor reads a six-digit #rrggbb string, which Color treats as fully opaque. It is the
      // only value in any branch not built with argb or a SolarizedDarkTheme constant.
      themeDefinition.put(SyntaxDefinition.TYPE_BACKGROUND,      Color.parseColor("#2d3538"));
      themeDefinition.put(SyntaxDefinition.TYPE_COMMENT,         Color.argb(255,72,190,102));
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT,    Color.argb(255,72,190,102));
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT_KEYWORD,   Color.argb(255,72,190,102));
      themeDefinition.put(SyntaxDefinition.TYPE_STRING,          Color.argb(255,230,66,75));
      themeDefinition.put(SyntaxDefinition.TYPE_CHARACTER,       Color.argb(255,139,134,201));
      themeDefinition.put(SyntaxDefinition.TYPE_NUMBER,          Color.argb(255,139,134,201));
      themeDefinition.put(SyntaxDefinition.TYPE_KEYWORD,         Color.argb(255,195,55,149));
      themeDefinition.put(SyntaxDefinition.TYPE_PREPROCESSOR,    Color.argb(255,211,142,99));
      themeDefinition.put(SyntaxDefinition.TYPE_URL,	           Color.argb(255,35,63,208));
      themeDefinition.put(SyntaxDefinition.TYPE_ATTRIBUTE,       Color.argb(255,103,135,142));
      themeDefinition.put(SyntaxDefinition.TYPE_PROJECT,         Color.argb(255,146,199,119));
      themeDefinition.put(SyntaxDefinition.TYPE_OTHER,           Color.argb(255,0,175,199));
    } else if (theme.equals(THEME_LOWKEY)) {
      // Character, number and keyword share one color here, preprocessor takes the text color, and
      // project matches other.
      themeDefinition.put(SyntaxDefinition.TYPE_TEXT,            Color.argb(255,0,0,0));
      themeDefinition.put(SyntaxDefinition.TYPE_BACKGROUND,      Color.argb(255,255,255,255));
      themeDefinition.put(SyntaxDefinition.TYPE_COMMENT,         Color.argb(255,84,99,75));
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT,    Color.argb(255,84,99,75));
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT_KEYWORD,   Color.argb(255,84,99,75));
      themeDefinition.put(SyntaxDefinition.TYPE_STRING,          Color.argb(255,133,63,98));
      themeDefinition.put(SyntaxDefinition.TYPE_CHARACTER,       Color.argb(255,50,64,121));
      themeDefinition.put(SyntaxDefinition.TYPE_NUMBER,          Color.argb(255,50,64,121));
      themeDefinition.put(SyntaxDefinition.TYPE_KEYWORD,         Color.argb(255,50,64,121));
      themeDefinition.put(SyntaxDefinition.TYPE_PREPROCESSOR,    Color.argb(255,0,0,0));
      themeDefinition.put(SyntaxDefinition.TYPE_URL,	           Color.argb(255,24,49,168));
      themeDefinition.put(SyntaxDefinition.TYPE_ATTRIBUTE,       Color.argb(255,35,93,43));
      themeDefinition.put(SyntaxDefinition.TYPE_PROJECT,         Color.argb(255,87,127,164));
      themeDefinition.put(SyntaxDefinition.TYPE_OTHER,           Color.argb(255,87,127,164));
    } else if (theme.equals(THEME_MIDNIGHT)) {
      // Light text on a black background. Apart from the three comment types sharing one color and
      // character matching number, every token type has its own color.
      themeDefinition.put(SyntaxDefinition.TYPE_TEXT,            Color.argb(255,255,255,255));
      themeDefinition.put(SyntaxDefinition.TYPE_BACKGROUND,      Color.argb(255,0,0,0));
      themeDefinition.put(SyntaxDefinition.TYPE_COMMENT,         Color.argb(255,69,208,106));
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT,    Color.argb(255,69,208,106));
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT_KEYWORD,   Color.argb(255,69,208,106));
      themeDefinition.put(SyntaxDefinition.TYPE_STRING,          Color.argb(255,255,68,77));
      themeDefinition.put(SyntaxDefinition.TYPE_CHARACTER,       Color.argb(255,139,138,247));
      themeDefinition.put(SyntaxDefinition.TYPE_NUMBER,          Color.argb(255,139,138,247));
      themeDefinition.put(SyntaxDefinition.TYPE_KEYWORD,         Color.argb(255,224,59,160));
      themeDefinition.put(SyntaxDefinition.TYPE_PREPROCESSOR,    Color.argb(255,237,143,100));
      themeDefinition.put(SyntaxDefinition.TYPE_URL,	           Color.argb(255,36,72,244));
      themeDefinition.put(SyntaxDefinition.TYPE_ATTRIBUTE,       Color.argb(255,79,108,132));
      themeDefinition.put(SyntaxDefinition.TYPE_PROJECT,         Color.argb(255,0,249,161));
      themeDefinition.put(SyntaxDefinition.TYPE_OTHER,           Color.argb(255,0,179,248));
    } else if (theme.equals(THEME_PRESENTATION)) {
      // Every value in this branch equals the one for the same key in the fallback branch, so
      // choosing presentation or default gives the same colors. The two lists are separate, so
      // editing one does not change the other.
      themeDefinition.put(SyntaxDefinition.TYPE_TEXT,            Color.argb(255,0,0,0));
      themeDefinition.put(SyntaxDefinition.TYPE_BACKGROUND,      Color.argb(255,255,255,255));
      themeDefinition.put(SyntaxDefinition.TYPE_COMMENT,         Color.argb(255,0,131,39));
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT,    Color.argb(255,0,131,39));
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT_KEYWORD,   Color.argb(255,0,76,29));
      themeDefinition.put(SyntaxDefinition.TYPE_STRING,          Color.argb(255,211,45,38));
      themeDefinition.put(SyntaxDefinition.TYPE_CHARACTER,       Color.argb(255,40,52,206));
      themeDefinition.put(SyntaxDefinition.TYPE_NUMBER,          Color.argb(255,40,52,206));
      themeDefinition.put(SyntaxDefinition.TYPE_KEYWORD,         Color.argb(255,188,49,156));
      themeDefinition.put(SyntaxDefinition.TYPE_PREPROCESSOR,    Color.argb(255,120,72,48));
      themeDefinition.put(SyntaxDefinition.TYPE_URL,	           Color.argb(255,21,67,244));
      themeDefinition.put(SyntaxDefinition.TYPE_ATTRIBUTE,       Color.argb(255,150,125,65));
      themeDefinition.put(SyntaxDefinition.TYPE_PROJECT,         Color.argb(255,77,129,134));
      themeDefinition.put(SyntaxDefinition.TYPE_OTHER,           Color.argb(255,113,65,163));
    } else if (theme.equals(THEME_PRINTING)) {
      // Each color passes equal red, green and blue values, so this scheme uses only grays between
      // black text and a white background. For example, comments use 113 in every channel and the
      // documentation keyword the darker 64.
      themeDefinition.put(SyntaxDefinition.TYPE_TEXT,            Color.argb(255,0,0,0));
      themeDefinition.put(SyntaxDefinition.TYPE_BACKGROUND,      Color.argb(255,255,255,255));
      themeDefinition.put(SyntaxDefinition.TYPE_COMMENT,         Color.argb(255,113,113,113));
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT,    Color.argb(255,113,113,113));
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT_KEYWORD,   Color.argb(255,64,64,64));
      themeDefinition.put(SyntaxDefinition.TYPE_STRING,          Color.argb(255,112,112,112));
      themeDefinition.put(SyntaxDefinition.TYPE_CHARACTER,       Color.argb(255,71,71,71));
      themeDefinition.put(SyntaxDefinition.TYPE_NUMBER,          Color.argb(255,71,71,71));
      themeDefinition.put(SyntaxDefinition.TYPE_KEYWORD,         Color.argb(255,108,108,108));
      themeDefinition.put(SyntaxDefinition.TYPE_PREPROCESSOR,    Color.argb(255,85,85,85));
      themeDefinition.put(SyntaxDefinition.TYPE_URL,	           Color.argb(255,84,84,84));
      themeDefinition.put(SyntaxDefinition.TYPE_ATTRIBUTE,       Color.argb(255,129,129,129));
      themeDefinition.put(SyntaxDefinition.TYPE_PROJECT,         Color.argb(255,120,120,120));
      themeDefinition.put(SyntaxDefinition.TYPE_OTHER,           Color.argb(255,86,86,86));
    } else if (theme.equals(THEME_SUNSET)) {
      // Character, number and keyword share one color, and project matches other. Unlike basic and
      // dusk, the documentation keyword has a color apart from the two comment types.
      themeDefinition.put(SyntaxDefinition.TYPE_TEXT,            Color.argb(255,0,0,0));
      themeDefinition.put(SyntaxDefinition.TYPE_BACKGROUND,      Color.argb(255,255,252,236));
      themeDefinition.put(SyntaxDefinition.TYPE_COMMENT,         Color.argb(255,208,134,59));
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT,    Color.argb(255,208,134,59));
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT_KEYWORD,   Color.argb(255,190,116,55));
      themeDefinition.put(SyntaxDefinition.TYPE_STRING,          Color.argb(255,234,32,24));
      themeDefinition.put(SyntaxDefinition.TYPE_CHARACTER,       Color.argb(255,53,87,134));
      themeDefinition.put(SyntaxDefinition.TYPE_NUMBER,          Color.argb(255,53,87,134));
      themeDefinition.put(SyntaxDefinition.TYPE_KEYWORD,         Color.argb(255,53,87,134));
      themeDefinition.put(SyntaxDefinition.TYPE_PREPROCESSOR,    Color.argb(255,119,121,148));
      themeDefinition.put(SyntaxDefinition.TYPE_URL,	           Color.argb(255,85,99,179));
      themeDefinition.put(SyntaxDefinition.TYPE_ATTRIBUTE,       Color.argb(255,58,76,166));
      themeDefinition.put(SyntaxDefinition.TYPE_PROJECT,         Color.argb(255,196,88,31));
      themeDefinition.put(SyntaxDefinition.TYPE_OTHER,           Color.argb(255,196,88,31));
    } else if (theme.equals(THEME_SOLARIZED_DARK)) {
      // Values come from the SolarizedDarkTheme constants rather than inline argb calls. String
      // and preprocessor share GREEN, URL and other share VIOLET, and all three comment types use
      // BASE01.
      themeDefinition.put(SyntaxDefinition.TYPE_TEXT,            SolarizedDarkTheme.BASE0);
      themeDefinition.put(SyntaxDefinition.TYPE_BACKGROUND,      SolarizedDarkTheme.BASE03);
      themeDefinition.put(SyntaxDefinition.TYPE_COMMENT,         SolarizedDarkTheme.BASE01);
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT,    SolarizedDarkTheme.BASE01);
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT_KEYWORD,   SolarizedDarkTheme.BASE01);
      themeDefinition.put(SyntaxDefinition.TYPE_STRING,          SolarizedDarkTheme.GREEN);
      themeDefinition.put(SyntaxDefinition.TYPE_CHARACTER,       SolarizedDarkTheme.YELLOW);
      themeDefinition.put(SyntaxDefinition.TYPE_NUMBER,          SolarizedDarkTheme.MAGENTA);
      themeDefinition.put(SyntaxDefinition.TYPE_KEYWORD,         SolarizedDarkTheme.ORANGE);
      themeDefinition.put(SyntaxDefinition.TYPE_PREPROCESSOR,    SolarizedDarkTheme.GREEN);
      themeDefinition.put(SyntaxDefinition.TYPE_URL,	           SolarizedDarkTheme.VIOLET);
      themeDefinition.put(SyntaxDefinition.TYPE_ATTRIBUTE,       SolarizedDarkTheme.BLUE);
      themeDefinition.put(SyntaxDefinition.TYPE_PROJECT,         SolarizedDarkTheme.CYAN);
      themeDefinition.put(SyntaxDefinition.TYPE_OTHER,           SolarizedDarkTheme.VIOLET);
    } else { // default
      // Fallback for THEME_DEFAULT and for every name not matched above; for example,
      // getTheme("Midnight") lands here, while getTheme("midnight") does not.
      themeDefinition.put(SyntaxDefinition.TYPE_TEXT,            Color.argb(255,0,0,0));
      themeDefinition.put(SyntaxDefinition.TYPE_BACKGROUND,      Color.argb(255,255,255,255));
      themeDefinition.put(SyntaxDefinition.TYPE_COMMENT,         Color.argb(255,0,131,39));
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT,    Color.argb(255,0,131,39));
      themeDefinition.put(SyntaxDefinition.TYPE_DOCUMENTATION_COMMENT_KEYWORD,   Color.argb(255,0,76,29));
      themeDefinition.put(SyntaxDefinition.TYPE_STRING,          Color.argb(255,211,45,38));
      themeDefinition.put(SyntaxDefinition.TYPE_CHARACTER,       Color.argb(255,40,52,206));
      themeDefinition.put(SyntaxDefinition.TYPE_NUMBER,          Color.argb(255,40,52,206));
      themeDefinition.put(SyntaxDefinition.TYPE_KEYWORD,         Color.argb(255,188,49,156));
      themeDefinition.put(SyntaxDefinition.TYPE_PREPROCESSOR,    Color.argb(255,120,72,48));
      themeDefinition.put(SyntaxDefinition.TYPE_URL,	           Color.argb(255,21,67,244));
      themeDefinition.put(SyntaxDefinition.TYPE_ATTRIBUTE,       Color.argb(255,150,125,65));
      themeDefinition.put(SyntaxDefinition.TYPE_PROJECT,         Color.argb(255,77,129,134));
      themeDefinition.put(SyntaxDefinition.TYPE_OTHER,           Color.argb(255,113,65,163));
    }
    // The map is handed over as built, and no reference to it is kept here, so each caller owns
    // its copy.
    return themeDefinition;
  }
}
