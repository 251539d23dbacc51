/*
 * Card model wrapping a single Step. It exposes the step's title, an icon and a detail line chosen
 * by the step's type string, and its completion flag. Its tag joins the type and remote id, so
 * "Quiz" with id 17 gives "Quiz:17".
 */
package com.galvalin.android.ui.views.steps;

import com.galvalin.android.R;
import com.galvalin.android.data.models.core.CodeChallenge;
import com.galvalin.android.data.models.core.Quiz;
import com.galvalin.android.data.models.core.Step;
import com.galvalin.android.data.models.core.Video;

public class StepCard implements StepCardInterface {
  public Step step;

  public StepCard(Step step) {
    this.step = step;
  }

  public String title() {
    return step.title;
  }

  /**
   * Only "CodeChallenge" and "Quiz" are matched; any other type string gets the video icon.
   */
  public int drawableResource() {
    return step.type.equals("CodeChallenge") ? R.drawable.step_codechallenge
        : step.type.equals("Quiz") ? R.drawable.step_quiz
        : R.drawable.step_video;
  }

  /**
   * The Step is cast to a subclass according to its type string, and any type other than the two
   * known ones is cast to Video. The runtime class must therefore match the type string, or a
   * ClassCastException follows.
   */
  public String extra() {
    String detail;
    if (step.type.equals("CodeChallenge")) {
      CodeChallenge challenge = (CodeChallenge) step;
      // For example, 4 tasks gives "4 objectives", while zero tasks gives null, which leaves the
      // extra text empty.
      detail = challenge.totalTasks > 0 ? challenge.totalTasks + " objectives" : null;
    } else if (step.type.equals("Quiz")) {
      Quiz quiz = (Quiz) step;
      // Quizzes always get a count, even "0 questions".
      detail = quiz.totalQuestions + " questions";
    } else {
      Video video = (Video) step;
      detail = video.formattedDuration();
    }
    return detail;
  }

  public boolean isCompleted() {
    return step.isCompleted;
  }

  @Override public int type() {
    return STEP_TYPE;
  }

  @Override public String tag() {
    return step.type + ":" + step.remoteId;
  }
}
