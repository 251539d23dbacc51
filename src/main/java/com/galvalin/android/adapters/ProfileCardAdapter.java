/*
 * Drives an expandable list of three fixed profile cards (summary, points and badges) for one
 * user. Only the badges card has children, with one row per badge. Both setUser and the badges
 * card's show-all action refresh the list through notifyDataSetChanged. The adapter registers
 * itself as that card's listener, and its expanded flag decides whether badge rows stop at two or
 * list every badge. Until a user is set, no group has children and the cards stay unbound.
 */
package com.galvalin.android.adapters;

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

  public static final int SUMMARY_CARD_INDEX = 0;
  public static final int POINTS_CARD_INDEX = 1;
  public static final int BADGE_CARD_INDEX = 2;

  private Context context;
  private LayoutInflater inflater;
  private User user;
  /**
   * Only ever set to true, by onShowAllBadgesClicked. Setting a new user does not reset it.
   */
  private boolean badgesAreExpanded = false;

  public ProfileCardAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public void setUser(User user) {
    this.user = user;
    notifyDataSetChanged();
  }

  @Override
  public int getGroupCount() {
    return 3;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // With five badges this returns 2 while collapsed and 5 once expanded. Other groups, or a
    // missing user, give 0.
    if (groupPosition == BADGE_CARD_INDEX && user != null) {
      if (badgesAreExpanded) {
        return user.badgeModels.size();
      }

      // Until expanded, show at most two badges
      return Math.min(user.badgeModels.size(), 2);
    }

    return 0;
  }

  @Override
  public Object getGroup(int groupPosition) {
    return null;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    if (groupPosition == BADGE_CARD_INDEX && user != null) {
      return user.badgeModels.get(childPosition);
    }
    return null;
  }

  @Override
  public long getGroupId(int groupPosition) {
    return 0;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return 0;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    // convertView is not used here, so each call inflates a new card. A position outside 0 to 2
    // leaves the view null, and null is returned.
    ProfileCard view = null;
    switch (groupPosition) {
      case SUMMARY_CARD_INDEX:
        view = (StudentSummaryCard) inflater.inflate(R.layout.view_student_summary_card, null);
        break;
      case POINTS_CARD_INDEX:
        view = (StudentPointsCard) inflater.inflate(R.layout.view_student_points_card, null);
        break;
      case BADGE_CARD_INDEX:
        view = (StudentBadgesCard) inflater.inflate(R.layout.view_student_badges_card, null);
        ((StudentBadgesCard) view).setShowAllBadgesListener(this);
        break;
    }
    if (view != null && user != null) {
      view.bindTo(user);
    }
    return view;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                           ViewGroup parent) {
    ProfileBadgeCardView view = null;
    if (groupPosition == BADGE_CARD_INDEX) {
      if (convertView == null) {
        view = (ProfileBadgeCardView) inflater.inflate(R.layout.view_profile_badge_card, null);
      } else {
        view = (ProfileBadgeCardView) convertView;
      }
      // The last badge row takes the rounded-bottom background so the card closes off. Other rows
      // get the plain card colour, which is set explicitly because a reused row may have been the
      // last one before.
      if (isLastChild) {
        view.setBackgroundResource(R.drawable.card_rounded_corners_bottom);
      } else {
        view.setBackgroundResource(R.color.card_bg);
      }
      view.bindTo((Badge) getChild(groupPosition, childPosition));
    }
    return view;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return false;
  }

  @Override
  public void onShowAllBadgesClicked(Button showAllBtn) {
    badgesAreExpanded = true;
    notifyDataSetChanged();
  }

  /**
   * Lets the badges card ask its listener whether the full badge list is showing.
   */
  @Override
  public boolean badgesAreExpanded() {
    return badgesAreExpanded;
  }
}
