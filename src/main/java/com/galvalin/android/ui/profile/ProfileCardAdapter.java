/*
 * Supplies an ExpandableListView with three fixed cards: summary, points and badges. Only the
 * badges group has children, one row per badge of the current user. Groups and rows stay empty
 * until setUser supplies a User. The badges card is wired back to this adapter as its show-all
 * listener. Once that listener fires, the badge group stops being capped at two rows and the list
 * refreshes with every badge.
 */
package com.galvalin.android.ui.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;

import com.galvalin.android.R;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Badge;
import com.galvalin.android.ui.views.profile.ProfileBadgeCardView;
import com.galvalin.android.ui.views.profile.ProfileCard;
import com.galvalin.android.ui.views.profile.StudentBadgesCard;
import com.galvalin.android.ui.views.profile.StudentPointsCard;
import com.galvalin.android.ui.views.profile.StudentSummaryCard;

public class ProfileCardAdapter extends BaseExpandableListAdapter implements StudentBadgesCard.ShowAllBadgesListener {

    /**
     * These indices are the group positions, and they match the three cases handled in
     * getGroupView.
     */
    public static final int SUMMARY_CARD_INDEX = 0;
    public static final int POINTS_CARD_INDEX = 1;
    public static final int BADGE_CARD_INDEX = 2;

    private Context context;
    private LayoutInflater inflater;
    /**
     * This flag starts false, limiting the badge rows to two. Nothing in this adapter sets it back
     * to false once show-all has been clicked.
     */
    private boolean badgesAreExpanded = false;
    private User user;

    /**
     * Refreshes the list so that every card is bound again and the badge rows are counted again
     * for the new user.
     */
    public void setUser(User user) {
        this.user = user;
        notifyDataSetChanged();
    }

    public ProfileCardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override public int getGroupCount() {
        return 3;
    }

    /**
     * Example with a user who has 5 badges: while collapsed the badges group returns min(5, 2) =
     * 2, and after show-all it returns 5. Other groups, and any group while the user is null,
     * return 0.
     */
    @Override public int getChildrenCount(int groupPosition) {
        if (groupPosition == BADGE_CARD_INDEX && user != null) {
            if (badgesAreExpanded) {
                return user.badgeModels.size();
            } else {
                return Math.min(user.badgeModels.size(), 2);
            }
        }
        return 0;
    }

    @Override public Object getGroup(int groupPosition) {
        return null;
    }

    /**
     * getChildView casts this badge model to Badge. The positions it receives stay within the
     * count from getChildrenCount, so get() is called only with valid indices.
     */
    @Override public Object getChild(int groupPosition, int childPosition) {
        if (groupPosition == BADGE_CARD_INDEX && user != null) {
            return user.badgeModels.get(childPosition);
        }
        return null;
    }

    /**
     * Every group and child id is 0 and ids are marked unstable, so the list cannot use ids to
     * track rows across data changes.
     */
    @Override public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override public boolean hasStableIds() {
        return false;
    }

    /**
     * A new card is inflated on every call, whatever convertView holds. It is inflated without a
     * parent, which is why the InflateParams lint warning is suppressed.
     */
    @SuppressLint("InflateParams")
    @Override public View getGroupView(final int groupPosition, boolean isExpanded,
                                       final View convertView, ViewGroup parent) {
        ProfileCard view = null;
        switch (groupPosition) {
            case SUMMARY_CARD_INDEX:
                view = (StudentSummaryCard) inflater.inflate(R.layout.view_student_summary_card,
                                                             null);
                break;
            case POINTS_CARD_INDEX:
                view = (StudentPointsCard) inflater.inflate(R.layout.view_student_points_card,
                                                            null);
                break;
            case BADGE_CARD_INDEX:
                view = (StudentBadgesCard) inflater.inflate(R.layout.view_student_badges_card,
                                                            null);
                ((StudentBadgesCard) view).setShowAllBadgesListener(this);
                break;
        }
        // Before a user is set, the cards are returned unbound and show only their layout
        // defaults.
        if (view != null && user != null) {
            view.bindTo(user);
        }
        return view;
    }

    /**
     * Only the badges group reaches this method, because every other group reports zero children.
     * So the null returned for other groups is never handed to the list.
     */
    @SuppressLint("InflateParams")
    @Override public View getChildView(int groupPosition,
                                       int childPosition,
                                       boolean isLastChild,
                                       View convertView,
                                       ViewGroup parent) {
        ProfileBadgeCardView view = null;
        if (groupPosition == BADGE_CARD_INDEX) {
            if (convertView == null) {
                view = (ProfileBadgeCardView) inflater.inflate(R.layout.view_profile_badge_card,
                                                               null);
            }
            else {
                view = (ProfileBadgeCardView) convertView;
            }

            // The last visible row gets the rounded bottom corners so that it closes off the card.
            // Rows above it use the plain card color. With two of five badges showing, row 1 is
            // the rounded one.
            if (isLastChild) {
                view.setBackgroundResource(R.drawable.card_rounded_corners_bottom);
            }
            else {
                view.setBackgroundResource(R.color.card_bg);
            }

            view.bindTo((Badge) getChild(groupPosition, childPosition));
        }
        return view;
    }

    /**
     * No row can be selected, which matches the fragment making the list itself non-clickable.
     */
    @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * The flag is set before notifyDataSetChanged, so the refresh already counts every badge.
     */
    @Override public void onShowAllBadgesClicked(Button showAllBtn) {
        badgesAreExpanded = true;
        notifyDataSetChanged();
    }

    /**
     * This lets the badges card read the current expansion state through the listener interface.
     */
    @Override public boolean badgesAreExpanded() {
        return badgesAreExpanded;
    }
}
