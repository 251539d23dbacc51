/*
 * Feeds an always-expanded list of syllabus stages: each group is a stage card, and each child is
 * a step card of one of four kinds. replaceWith copies the presenter's groupings and their card
 * lists into the base adapter. New child views are chosen by the card's type code, and later binds
 * reuse them through the card view interface. refresh redraws the list after completion data
 * changes inside the existing cards.
 */
package com.galvalin.android.ui.syllabus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.adapters.BindableAlwaysExpandedListAdapter;
import com.galvalin.android.ui.views.steps.ExtraCreditCardView;
import com.galvalin.android.ui.views.steps.StageCardView;
import com.galvalin.android.ui.views.steps.StageDividerCardView;
import com.galvalin.android.ui.views.steps.StageSummaryCardView;
import com.galvalin.android.ui.views.steps.StepCardInterface;
import com.galvalin.android.ui.views.steps.StepCardView;
import com.galvalin.android.ui.views.steps.StepCardViewInterface;
import com.galvalin.android.data.models.presenters.SyllabusFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class SyllabusAdapter extends BindableAlwaysExpandedListAdapter<SyllabusFragmentPresenter.StageGrouping, StepCardInterface> {

  private Context context;

  public SyllabusAdapter(Context context) {
    super(context);
    this.context = context;
  }

  @Override public View newGroupView(LayoutInflater inflater, int groupPosition, ViewGroup parent) {
    return (StageCardView) LayoutInflater.from(context).inflate(R.layout.view_stage_card, parent, false);
  }

  /**
   * Four child view kinds: step, extra credit, stage summary and stage divider.
   */
  @Override public int getChildTypeCount() {
    return 4;
  }

  @Override public int getChildType(int groupPosition, int childPosition) {
    // The list's view recycler expects a value from 0 to getChildTypeCount minus 1, so type()
    // codes are expected to run from 1 to 4. Example: a type code of 1 maps to slot 0.
    return getChild(groupPosition, childPosition).type() - 1;
  }

  @Override public View newChildView(LayoutInflater inflater, int groupPosition, int childPosition, ViewGroup parent) {
    StepCardInterface cardInterface = getChild(groupPosition, childPosition);
    StepCardViewInterface view;
    // Inflates the layout that matches the card's type code. An unmatched code throws, so a new
    // card type needs a case here and a higher count in getChildTypeCount.
    switch (cardInterface.type()) {
      case StepCardInterface.STEP_TYPE:
        view = (StepCardView) LayoutInflater.from(context).inflate(R.layout.view_step_card, parent, false);
        break;
      case StepCardInterface.EXTRA_CREDIT_TYPE:
        view = (ExtraCreditCardView) LayoutInflater.from(context).inflate(R.layout.view_extra_credit_step_card, parent, false);
        break;
      case StepCardInterface.STAGE_SUMMARY_TYPE:
        view = (StageSummaryCardView) LayoutInflater.from(context).inflate(R.layout.view_stage_summary_step_card, parent, false);
        break;
      case StepCardInterface.STAGE_DIVIDER_TYPE:
        view = (StageDividerCardView) LayoutInflater.from(context).inflate(R.layout.view_stage_divider_step_card, parent, false);
        break;
      default:
        throw new IllegalArgumentException("Unknown step card type: " + cardInterface.type());
    }
    // Injects the card's own views before the first bind, since bindTo may use them.
    ButterKnife.inject(view);
    view.bindTo(cardInterface);
    return view;
  }

  /**
   * Rebuilds the parent and child lists from the presenter's groupings in order, then hands both
   * to the base adapter.
   */
  public void replaceWith(SyllabusFragmentPresenter presenter) {
    List<SyllabusFragmentPresenter.StageGrouping> parents = new ArrayList<>();
    List<List<StepCardInterface>> children = new ArrayList<>();

    for (SyllabusFragmentPresenter.StageGrouping grouping : presenter.groupings) {
      parents.add(grouping);
      children.add(new ArrayList<StepCardInterface>());
    }

    // Update all children
    for (int i=0; i < presenter.groupings.length; i++) {
      children.add(i, presenter.groupings[i].cards);
    }
    replaceWith(parents, children);
  }

  @Override public void bindGroupView(SyllabusFragmentPresenter.StageGrouping parent, int groupPosition, View view) {
    ((StageCardView)view).bindTo(parent.stage);
  }

  /**
   * Casts to the card interface without checking the concrete class; the views made in
   * newChildView implement it.
   */
  @Override public void bindChildView(StepCardInterface child, int itemViewType, View view) {
    Class<? extends View> clazz = view.getClass();
    StepCardViewInterface childView = (StepCardViewInterface) clazz.cast(view);
    childView.bindTo(child);
  }

  /**
   * Used after completion flags change inside the existing cards, so no lists are rebuilt.
   */
  public void refresh() {
    notifyDataSetChanged();
  }
}
