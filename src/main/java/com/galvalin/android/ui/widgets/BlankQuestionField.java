/*
 * A THEditText subclass that adds no behaviour and exposes only the context constructor.
 */
package com.galvalin.android.ui.widgets;

import android.content.Context;

public class BlankQuestionField extends THEditText {
  public BlankQuestionField(Context context) {
    super(context);
  }
}
