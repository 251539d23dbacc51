/*
 * Shows one badge as a Picasso-loaded image plus its name. The child views are bound once
 * inflation finishes, and bindTo then fills them from a Badge.
 */
package com.galvalin.android.ui.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Badge;

public class ProfileBadgeCardView extends LinearLayout{
    @InjectView(R.id.badge)
    ImageView badgeImage;
    @InjectView(R.id.badge_name)
    TextView badgeName;

    public ProfileBadgeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        // Injection needs the inflated children, so it runs here rather than in the constructor;
        // calling bindTo before this point would find null fields.
        ButterKnife.inject(this);
    }

    public void bindTo(Badge badge){
        // The image is scaled to fit inside the large badge size without cropping, and the
        // placeholder shows until the load completes.
        Picasso.with(getContext())
                .load(badge.imageUrls.url2)
                .resize(getResources().getDimensionPixelSize(R.dimen.large_badge_width), getResources().getDimensionPixelSize(R.dimen.large_badge_height))
               .centerInside()
                .placeholder(R.drawable.badge_holder)
                .into(badgeImage);

        // String.valueOf turns a null name into the text "null" instead of throwing.
        badgeName.setText(String.valueOf(badge.name));
    }
}
