/*
 * Pages through a list of step cards in a ViewPager. For each page it inflates one of four card
 * layouts based on the card's numeric type, injects the card's views with ButterKnife and binds
 * the step. Each page view is tagged with a string built from the pager id, the position and the
 * step's own tag. refresh uses that tag to find live views in the pager and rebind them in place.
 * getItemPosition uses it to tell the pager which pages must be rebuilt after replaceWith swaps
 * the list.
 */
package com.galvalin.android.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.views.steps.ExtraCreditCardView;
import com.galvalin.android.ui.views.steps.StageDividerCardView;
import com.galvalin.android.ui.views.steps.StageSummaryCardView;
import com.galvalin.android.ui.views.steps.StepCardInterface;
import com.galvalin.android.ui.views.steps.StepCardView;
import com.galvalin.android.ui.views.steps.StepCardViewInterface;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StepCardAdapter extends PagerAdapter {
  /**
   * Matches tags made by getViewTag and captures the position between the pager id and the step
   * tag. The trailing step tag must have at least one character for the match to succeed.
   */
  private static final Pattern tagPositionPattern = Pattern.compile("treehouse:pager:\\d+:(\\d+):.+", Pattern.CASE_INSENSITIVE);

  private int pagerId;
  private ViewPager pager;
  private Context context;
  /**
   * Empty until replaceWith is called, so the pager shows no pages before then.
   */
  private List<StepCardInterface> steps = Collections.emptyList();

  public StepCardAdapter(Context context, ViewPager pager) {
    this.context = context;
    this.pager = pager;
    this.pagerId = pager.getId();
  }

  public void replaceWith(List<StepCardInterface> steps) {
    this.steps = steps;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return steps.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  /**
   * Rebinds only the pages that currently exist in the pager. Positions with no tagged view are
   * skipped; those steps get their data when they are instantiated.
   */
  public void refresh() {
    for (int i = 0; i < getCount(); i++) {
      StepCardViewInterface view = getViewFromPosition(i);
      if (view != null) {
        view.bindTo(steps.get(i));
      }
    }
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    StepCardInterface card = steps.get(position);
    StepCardViewInterface cardView;
    switch (card.type()) {
      case 1:
        cardView = (StepCardView) LayoutInflater.from(context).inflate(R.layout.view_step_card, container, false);
        break;
      case 2:
        cardView = (ExtraCreditCardView) LayoutInflater.from(context).inflate(R.layout.view_extra_credit_step_card, container, false);
        break;
      case 3:
        cardView = (StageSummaryCardView) LayoutInflater.from(context).inflate(R.layout.view_stage_summary_step_card, container, false);
        break;
      case 4:
        cardView = (StageDividerCardView) LayoutInflater.from(context).inflate(R.layout.view_stage_divider_step_card, container, false);
        break;
      default:
        throw new IllegalArgumentException("Unknown step card type: " + card.type());
    }
    ButterKnife.inject(cardView);
    cardView.bindTo(card);
    // The tag records the position and step this view was built for. Both refresh and
    // getItemPosition depend on it.
    cardView.setTag(getViewTag(position));
    container.addView(cardView);
    return cardView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  private StepCardViewInterface getViewFromPosition(int position) {
    return (StepCardViewInterface) pager.findViewWithTag(getViewTag(position));
  }

  @Override public int getItemPosition(Object object) {
    View cardView = (StepCardViewInterface) object;
    String tag = (String) cardView.getTag();
    // Example: a view tagged at position 3 after the list shrinks to 2 steps fails the range check
    // and is dropped. If position 3 still exists but now holds a step with a different tag, the
    // rebuilt tag will not equal the stored one, so that view is rebuilt too.
    int currentPosition = positionFromTag(tag);
    if (currentPosition < 0 || currentPosition >= getCount()) {
      // The position in the tag no longer exists in the steps.
      return POSITION_NONE;
    }
    if (!tag.equals(getViewTag(currentPosition))) {
      // We are being notified of a position change and need to update this tag.
      return POSITION_NONE;
    } else {
      // This view did not move, so return POSITION_UNCHANGED.
      return super.getItemPosition(cardView);
    }
  }

  private int positionFromTag(String tag) {
    Matcher m = tagPositionPattern.matcher(tag);
    int position = -1;
    if (m.find()) {
      // When a tag does not match the pattern, position stays -1, which getItemPosition treats as
      // out of range.
      position = Integer.valueOf(m.group(1));
    }
    return position;
  }

  private String getViewTag(int position) {
    return "treehouse:pager:" + pagerId + ":" + position + ":" + steps.get(position).tag();
  }

}
