/*
 * Sixteen named colors as interface constants, each built by Color.rgb and so fully opaque;
 * SyntaxTheme reads them for its solarized-dark scheme, using BASE0 for text, BASE03 for
 * background and the accent colors for token types.
 */
package com.galvalin.android.ui.widgets.code;

import android.graphics.Color;

public interface SolarizedDarkTheme {

  int BASE03  = Color.rgb(0, 43, 54);
  int BASE02  = Color.rgb(7, 54, 66);
  int BASE01  = Color.rgb(88, 110, 117);
  int BASE00  = Color.rgb(101, 123, 131);
  int BASE0   = Color.rgb(131, 148, 150);
  int BASE1   = Color.rgb(147, 161, 161);
  int BASE2   = Color.rgb(238, 232, 213);
  int BASE3   = Color.rgb(253, 246, 227);
  int YELLOW	= Color.rgb(181, 137, 0);
  int ORANGE	= Color.rgb(203, 75, 22);
  int RED     = Color.rgb(220, 50, 47);
  int MAGENTA = Color.rgb(211, 54, 130);
  int VIOLET  = Color.rgb(108, 113, 196);
  int BLUE    = Color.rgb(38, 139, 210);
  int CYAN    = Color.rgb(42, 161, 152);
  int GREEN   = Color.rgb(133, 153, 0);
}
