/*
 * A horizontal page of an intro tour that inflates its own layout on construction and shows a
 * title, message and image chosen by page index. Every constructor runs the same init, so the
 * child fields are ready as soon as the object exists. bindTo picks one of four fixed text and
 * image sets from the index, which lets a pager call it with any position and cycle through the
 * pages.
 */
package com.galvalin.android.ui.views.tour;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THTextView;

public class IntroTourView extends LinearLayout implements IntroTourInterface {

    /**
     * Filled by the generated injector from the inflated layout, not by the constructors directly.
     */
    @InjectView(R.id.title)
    THTextView title;

    @InjectView(R.id.message)
    THTextView msg;

    @InjectView(R.id.image)
    ImageView image;

    public IntroTourView(Context context) {
        super(context);
        init();
    }

    public IntroTourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IntroTourView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        // The layout must be inflated into this view before injection, because injection looks the
        // fields up among its children.
        inflate(getContext(), R.layout.view_intro_tour_item, this);
        ButterKnife.inject(this);
    }



    public void bindTo(int id) {

        // The index wraps every four pages, e.g. 5 % 4 = 1 selects the second set. A negative
        // index gives a negative remainder, e.g. -1 % 4 = -1, which falls to the default and shows
        // the first page.
        switch (id % 4) {
            case 0:
                title.setText(R.string.intro_tour_title1);
                msg.setText(R.string.intro_tour_msg1);
                image.setImageResource(R.drawable.introtour01);
                break;
            case 1:
                title.setText(R.string.intro_tour_title2);
                msg.setText(R.string.intro_tour_msg2);
                image.setImageResource(R.drawable.introtour02);
                break;
            case 2:
                title.setText(R.string.intro_tour_title3);
                msg.setText(R.string.intro_tour_msg3);
                image.setImageResource(R.drawable.introtour03);
                break;
            case 3:
                title.setText(R.string.intro_tour_title4);
                msg.setText(R.string.intro_tour_msg4);
                image.setImageResource(R.drawable.introtour04);
                break;
            default:
                title.setText(R.string.intro_tour_title1);
                msg.setText(R.string.intro_tour_msg1);
                image.setImageResource(R.drawable.introtour01);
                break;
        }

    }
}
