/*
 * Card model summarizing one stage's progress. It counts completed steps in the stage's step list
 * and formats them as text. It also provides the stage's badge, loading it from the Store when the
 * stage has none yet and storing it on the stage.
 */
package com.galvalin.android.ui.views.steps;

import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.core.Badge;
import com.galvalin.android.data.models.core.Stage;

import rx.Observable;
import rx.functions.Action1;

public class StageSummaryCard implements StepCardInterface {
  private Store store;
  private Stage stage;

  public StageSummaryCard(Store store, Stage stage) {
    this.store = store;
    this.stage = stage;
  }

  public String summary() {
    return numCompletedSteps() + " of " + numSteps() + " completed";
  }

  /**
   * For example, a stage with 5 steps of which 3 are completed gives "3 of 5 completed" from
   * summary().
   */
  public int numCompletedSteps() {
    int completed = 0;
    for (int i = 0; i < numSteps(); i++) {
      if (stage.steps.get(i).isCompleted) {
        completed++;
      }
    }
    return completed;
  }

  public int numSteps() {
    return stage.steps.size();
  }

  /**
   * A stage with no steps counts as completed, since 0 equals 0.
   */
  public boolean isCompleted() {
    return numCompletedSteps() == numSteps();
  }

  /**
   * A badge already on the stage is emitted immediately. Otherwise the store is queried and
   * doOnNext saves the result on the stage, so calls after that emission skip the store.
   */
  public Observable<Badge> badge() {
    return stage.badge != null
      ? Observable.just(stage.badge)
      : store.badge(stage.badgeId).doOnNext(new Action1<Badge>() {
      @Override
      public void call(Badge badge) {
        stage.badge = badge;
      }
    });
  }

  @Override
  public int type() {
    return STAGE_SUMMARY_TYPE;
  }

  @Override
  public String tag() {
    // The tag is unique per stage remote id, for example "stage:7".
    return "stage:" + stage.remoteId;
  }
}
