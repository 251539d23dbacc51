/*
 * Displays an extra-credit string passed in through newInstance, with a close button. The string
 * is stored on the instance and read in onCreateView after ButterKnife binds the views.
 */
package com.galvalin.android.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THImageButton;
import com.galvalin.android.util.HtmlHelper;

public class ExtraCreditDialog extends CustomDialogFragment {

    public static ExtraCreditDialog newInstance(String extraCredit) {
        ExtraCreditDialog dialog = new ExtraCreditDialog();
        dialog.extraCredit = extraCredit;
        return dialog;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_extra_credit;
    }

    /**
     * Not stored in the fragment arguments, so only instances made by newInstance have it.
     */
    private String extraCredit;

    @InjectView(R.id.extra_credit_text)
    TextView extraCreditText;

    @InjectView(R.id.btn_close)
    THImageButton closeBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);

        // A null string closes the dialog at once, though the unfilled view is still returned.
        if (extraCredit == null) {
            dismiss();
        } else {
            // The string goes through HtmlHelper.fromHtml with the activity before it is set on
            // the text view.
            extraCreditText.setText(HtmlHelper.fromHtml(getActivity(), extraCredit));
        }

        return view;
    }

    @OnClick(R.id.btn_close)
    public void onCloseBtnClicked(View v) {
        dismiss();
    }
}
