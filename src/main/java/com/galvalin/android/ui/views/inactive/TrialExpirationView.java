/*
 * Shows one slide of the trial expiration pages, made of an image and a message. Every constructor
 * inflates the slide layout into this view and binds its views. bindTo then picks the slide
 * content from the page number and stores that number for getPageNo.
 */
package com.galvalin.android.ui.views.inactive;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THTextView;

public class TrialExpirationView extends LinearLayout implements TrialExpirationInterface{
    @InjectView(R.id.image) ImageView image;
    @InjectView(R.id.message)THTextView message;

    private int pageNo;

    public TrialExpirationView(Context context) {
        super(context);
        init();
    }

    public TrialExpirationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrialExpirationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_expired_trial_item, this);
        ButterKnife.inject(this);
    }

    public int getPageNo() {
        return pageNo;
    }

    @Override
    public void bindTo(int pageNo) {
        this.pageNo = pageNo;

        // The remainder cycles pages through three slides, so page 4 shows the second one. A
        // negative page gives a negative remainder, matches no case and leaves the views as they
        // were.
        switch (pageNo % 3 /* 3 slides total */) {
            case 0:
                message.setText(R.string.trial_expiration_cta1);
                image.setImageResource(R.drawable.tour01);
                break;
            case 1:
                message.setText(R.string.trial_expiration_cta2);
                image.setImageResource(R.drawable.tour02);
                break;
            case 2:
                message.setText(R.string.trial_expiration_cta3);
                image.setImageResource(R.drawable.tour03);
                break;
        }
    }
}
