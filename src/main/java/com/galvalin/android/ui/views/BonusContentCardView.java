/*
 * Shows one bonus content item as a card with its title and image, and opens that item's detail
 * screen when tapped. Child views are bound only once inflation finishes, so bindTo must be called
 * after the view has been inflated from its layout. Each bindTo call replaces the click listener,
 * so a recycled card opens the item bound most recently.
 */
package com.galvalin.android.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.galvalin.android.R;
import com.galvalin.android.data.models.core.BonusContent;
import com.galvalin.android.ui.activities.BonusContentActivity;

public class BonusContentCardView extends LinearLayout {

    @InjectView(R.id.bonus_content_image)
    ImageView image;

    @InjectView(R.id.bonus_content_title)
    TextView title;

    public BonusContentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so injecting any earlier would find no views.
        ButterKnife.inject(this);
    }

    public void bindTo(final BonusContent bonusContent) {
        title.setText(bonusContent.title);
        setBackgroundResource(R.drawable.bonus_content_card);
        // Picasso loads url2 asynchronously into the image view.
        Picasso.with(getContext())
                .load(bonusContent.imageUrls.url2)
                .into(image);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BonusContentActivity.class);
                // The id, the title and the same image url are passed on, so the next screen can
                // show them.
                intent.putExtra("treehouse.bonus_content_id", bonusContent.remoteId);
                intent.putExtra("treehouse.bonus_content_title", bonusContent.title);
                intent.putExtra("treehouse.bonus_content_image_url", bonusContent.imageUrls.url2);
                // Assumes the view's context is an Activity; any other context fails this cast.
                Activity activity = (Activity) getContext();
                activity.startActivity(intent);
                // Called right after startActivity, so these animations replace the default
                // transition.
                activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
            }
        });
    }
}
