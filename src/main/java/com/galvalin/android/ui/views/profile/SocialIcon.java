/*
 * Shows one social link as an image button that opens the link's URL in another app when tapped.
 * It works both inflated from XML, where the button is injected, and built in code, where
 * layoutIconIfNeeded creates the button on the first bind. bindItem stores the item that the click
 * listener reads later and picks the drawable from the item's type string.
 */
package com.galvalin.android.ui.views.profile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.data.models.misc.SocialItem;
import com.galvalin.android.ui.widgets.THImageButton;

public class SocialIcon extends FrameLayout{
    @InjectView(R.id.social_icon)
    THImageButton icon;
    /**
     * Read when the button is tapped; it stays null until bindItem runs, and until then taps do
     * nothing.
     */
    private SocialItem item;



    public SocialIcon(Context context) {
        // When the view is built in code there is no inflation, so onFinishInflate and injection
        // never run and icon stays null until bindItem creates it.
        super(context, null, R.style.SocialIconWrapper);
    }

    public SocialIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    public void bindItem(SocialItem item){
        this.item = item;
        // This must run before the type checks below, because for a view built in code icon is
        // null until this call creates it.
        layoutIconIfNeeded();
        // An unknown type leaves the drawable unset, and a null type throws here. google_plus
        // shares the website drawable.
        if(item.type.equals("twitter")) {
            icon.setImageResource(R.drawable.social_twitter);
        } else if(item.type.equals("dribbble")) {
            icon.setImageResource(R.drawable.social_dribbble);
        } else if(item.type.equals("github")) {
            icon.setImageResource(R.drawable.social_github);
        } else if(item.type.equals("linkedin")) {
            icon.setImageResource(R.drawable.social_linkedin);
        } else if(item.type.equals("google_plus")) {
            icon.setImageResource(R.drawable.social_website);
        } else if(item.type.equals("website")) {
            icon.setImageResource(R.drawable.social_website);
        }
    }

    // Creates the icon button in code when the view wasn't inflated from a layout
    private void layoutIconIfNeeded(){
        // No children means nothing was inflated; a second bindItem finds the child added the
        // first time and skips creation.
        if(getChildCount() == 0){
            icon = new THImageButton(getContext());
            icon.setId(R.id.social_icon);
            int iconSize = getResources().getDimensionPixelSize(R.dimen.social_icon_size);
            int paddingSize = getResources().getDimensionPixelSize(R.dimen.default_padding);
            FrameLayout.LayoutParams params = new LayoutParams(iconSize, iconSize);
            icon.setLayoutParams(params);
            icon.setDefaultAlpha(0.2f);
            icon.setBackgroundColor(Color.TRANSPARENT);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            icon.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            addView(icon);
        }
        // The click listener is attached both to a button built here and to an injected one.
        icon.setOnClickListener(clickListener);
    }


    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored unless an item with a non-empty URL has been bound.
            if (item != null && item.url != null && !TextUtils.isEmpty(item.url)) {
                // ACTION_VIEW with the URL as its data lets the system choose an app that can open
                // the link, such as a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(item.url));
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app can open this URL, so the tap does nothing.
                }
            }
        }
    };
}
