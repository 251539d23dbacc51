/*
 * Header card for a user's badges that shows or hides a show-all button and picks its background
 * shape from the badge count. The expansion state and the click handling live in a
 * ShowAllBadgesListener: bindTo asks it whether the list is expanded, and the button forwards its
 * clicks to it.
 */
package com.galvalin.android.ui.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.data.models.User;

public class StudentBadgesCard extends ProfileCard{
    /**
     * Number of badges shown before expanding; the button appears only when the count is above
     * this.
     */
    public static final int COLLAPSED_BADGE_LIMIT = 2;
    private ShowAllBadgesListener showAllBadgesListener;
    
    @InjectView(R.id.btn_show_all)
    Button showAllBtn;

    public StudentBadgesCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    @Override
    public void bindTo(User user) {
        // Example: 3 badges with either no listener or a listener reporting collapsed shows the
        // button, while 2 badges or an expanded list hides it. INVISIBLE keeps the button's space
        // in the layout.
        if(user.badgeModels.size() > COLLAPSED_BADGE_LIMIT && (showAllBadgesListener == null || !showAllBadgesListener.badgesAreExpanded())){
            showAllBtn.setVisibility(View.VISIBLE);
        }else{
            showAllBtn.setVisibility(View.INVISIBLE);
        }

        // With no badges, all four corners of the card are rounded; otherwise only the top corners
        // are.
        if(user.badgeModels.size() == 0){
            setBackgroundResource(R.drawable.card_rounded_corners);
        }else{
            setBackgroundResource(R.drawable.card_rounded_corners_top);
        }
    }

    @OnClick(R.id.btn_show_all)
    public void onShowAllBtnClicked(Button showAllBtn){
        // Without a listener the click is dropped.
        if(showAllBadgesListener != null){
            showAllBadgesListener.onShowAllBadgesClicked(showAllBtn);
        }
    }

    public void setShowAllBadgesListener(ShowAllBadgesListener showAllBadgesListener) {
        this.showAllBadgesListener = showAllBadgesListener;
    }

    /**
     * badgesAreExpanded is read only inside bindTo, so the button's visibility changes on the next
     * bind, not at the moment the state changes.
     */
    public interface ShowAllBadgesListener{
        public void onShowAllBadgesClicked(Button showAllBtn);
        public boolean badgesAreExpanded();
    }
}
