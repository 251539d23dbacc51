/*
 * Contract for each step view in the paid conversion flow: bind to the shared presenter and
 * validator, report whether the step is valid, and show its errors.
 */
package com.galvalin.android.ui.views.paid_conversion;

import com.galvalin.android.data.models.misc.PaidConversionValidator;
import com.galvalin.android.data.models.presenters.PaidConversionPresenter;

public interface PaidConversionView {
  public boolean isValid();
  public void showValidationErrors();
  public void bindTo(PaidConversionPresenter presenter, PaidConversionValidator validator);
}
