/*
 * View for a single step card. bindView fills the title, icon and detail text from the bound
 * StepCard, and shows the completed icon only for finished steps. It then attaches a listener that
 * launches the step screen for a result. The listener reads the card field at click time, so it
 * always acts on the card most recently bound.
 */
package com.galvalin.android.ui.views.steps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.ui.step.StepActivity;
import com.galvalin.android.ui.syllabus.SyllabusFragment;

public class StepCardView extends StepCardViewInterface {
  @InjectView(R.id.card)           View      cardView;
  @InjectView(R.id.step_title)     TextView  title;
  @InjectView(R.id.step_type_icon) ImageView typeIcon;
  @InjectView(R.id.step_completed_icon) ImageView completedIcon;
  @InjectView(R.id.step_extra)     TextView  extra;

  /**
   * Opens StepActivity with the stage id, step id and step type as extras. The result returns to
   * the activity under SyllabusFragment.STEP_ACTIVITY_REQUEST, and the context must be an Activity.
   */
  private OnClickListener clickListener = new OnClickListener() {
    @Override
    public void onClick(View view) {
      // These casts assume the bound card is a StepCard and the view sits directly in an Activity
      // context.
      StepCard    stepCard = (StepCard) card;
      Activity    activity = (Activity) view.getContext();
      Intent      intent   = new Intent(activity, StepActivity.class);

      // The extra keys are literal strings rather than shared constants, so they must match
      // exactly wherever they are read.
      intent.putExtra("treehouse.stage_id", stepCard.step.stageId);
      intent.putExtra("treehouse.step_id", stepCard.step.remoteId);
      intent.putExtra("treehouse.step_type", stepCard.step.type);

      activity.startActivityForResult(intent, SyllabusFragment.STEP_ACTIVITY_REQUEST);
      // The slide-in animation is applied because overridePendingTransition is called right after
      // the activity starts.
      activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
    }
  };

  public StepCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void bindView() {
    StepCard stepCard = (StepCard) this.card;

    title.setText(stepCard.title());
    typeIcon.setImageResource(stepCard.drawableResource());
    extra.setText(stepCard.extra());
    // GONE removes the icon's space entirely, so incomplete steps lay out without a gap.
    completedIcon.setVisibility(stepCard.isCompleted() ? VISIBLE : GONE);
    cardView.setOnClickListener(clickListener);
  }
}
