/*
 * Shows one syllabus as stage groups of step cards and marks which steps are done. onCreate reads
 * the ids and a color from saved state or arguments. onResume builds a fresh adapter and a cached
 * completed-steps request, then loadSyllabus turns the syllabus into a presenter and calls
 * bindView. bindView picks the stage, fills the adapter and applies the completion map, which then
 * restores the scroll position saved in onPause. Because the instance is retained, fields such as
 * the scroll position survive configuration changes.
 */
package com.galvalin.android.ui.syllabus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.core.Step;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.Topic;
import com.galvalin.android.data.models.presenters.ContentPresenter;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.ui.base.MetricsFragment;
import com.galvalin.android.ui.dialogs.ContentInfoDialog;
import com.galvalin.android.ui.step.StepActivity;
import com.galvalin.android.ui.views.steps.StepCard;
import com.galvalin.android.ui.views.steps.StepCardInterface;
import com.galvalin.android.ui.widgets.THImageButton;
import com.galvalin.android.data.models.presenters.SyllabusFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyllabusFragment extends MetricsFragment {

  /**
   * Set to -1 when absent from the arguments. A stageId of -1 means no stage is chosen yet, and
   * loadSyllabus replaces it with the first grouping's key.
   */
  private long syllabusId;
  private long stageId;

  @InjectView(R.id.step_list) ExpandableListView stepPager;
  @InjectView(R.id.navbar) LinearLayout navbar;
  @InjectView(R.id.navbar_title) TextView title;
  @InjectView(R.id.btn_close) THImageButton closeBtn;
  @InjectView(R.id.btn_info) THImageButton descriptionBtn;

  /**
   * A hex color string or null. When null, onViewInjected uses the default color and bindView uses
   * the syllabus's primary topic color.
   */
  private String topicColor;
  private SyllabusAdapter adapter;

  private SyllabusFragmentPresenter presenter;

  /**
   * Only written to and read from saved state.
   */
  private int currentPosition = 0;

  /**
   * Maps a step remote id to the types of completed steps with that id; it is cached so every
   * bindView reuses a single request.
   */
  private Observable<LongSparseArray<List<String>>> completedStepTypesMap;

  public static final int STEP_ACTIVITY_REQUEST = 1;
  /**
   * The first visible row and its top offset, captured in onPause and used to restore the scroll.
   */
  private int listPosition = 0;
  private int itemPosition = 0;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);
    if (savedInstanceState != null) {
      syllabusId = savedInstanceState.getLong("treehouse.syllabus_id", syllabusId);
      stageId = savedInstanceState.getLong("treehouse.stage_id", stageId);
      topicColor = savedInstanceState.getString("treehouse.topic_color");
      currentPosition = savedInstanceState.getInt("treehouse.step_position", currentPosition);
    } else {
      // Without saved state, the values come from the arguments, which must be set; -1 marks a
      // missing id.
      syllabusId = getArguments().getLong("treehouse.syllabus_id", -1);
      stageId = getArguments().getLong("treehouse.stage_id", -1);
      topicColor = getArguments().getString("treehouse.topic_color");
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Setup fresh adapter with context
    adapter = new SyllabusAdapter(getContext());
    stepPager.setAdapter(adapter);
    // Example: completed steps (5, video) and (5, quiz) produce a map with key 5 and list [video,
    // quiz]. Taking the existing list or a fresh default, then putting it back, stores each id
    // once.
    completedStepTypesMap = api.completedSteps(syllabusId).map(new Func1<List<Step>, LongSparseArray<List<String>>>() {
      @Override
      public LongSparseArray<List<String>> call(List<Step> steps) {
        LongSparseArray<List<String>> stepTypesMap = new LongSparseArray<>();
        for (Step step : steps) {
          List<String> stepTypes = stepTypesMap.get(step.remoteId, new ArrayList<String>());
          stepTypes.add(step.type);
          stepTypesMap.put(step.remoteId, stepTypes);
        }
        return stepTypesMap;
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .cache();
    // Runs after the adapter and the completion request exist, because bindView uses both.
    loadSyllabus();
  }

  @Override public void onViewInjected(View view) {
    super.onViewInjected(view);

    // Color.parseColor throws IllegalArgumentException on an unrecognized string, so a bad color
    // is logged and replaced by the default.
    if (topicColor == null) {
      navbar.setBackgroundColor(Color.parseColor(Topic.DEFAULT_COLOR));
    } else {
      try {
        navbar.setBackgroundColor(Color.parseColor(topicColor));
      } catch (IllegalArgumentException e) {
        Timber.e(e, "Bad topic color set: %s", topicColor);
        navbar.setBackgroundColor(Color.parseColor(Topic.DEFAULT_COLOR));
      }
    }


  }

  @Override public void onPause() {
    super.onPause();
    listPosition = stepPager.getFirstVisiblePosition();
    View v = stepPager.getChildAt(0);
    // The offset of the first visible child's top edge; it is 0 when the list has no children.
    itemPosition = (v == null) ? 0 : (v.getTop());
  }

  private void loadSyllabus() {
    Timber.d("Syllabus Id %d", syllabusId);
    subscription.add(store.syllabus(syllabusId)
        .map(new Func1<Syllabus, SyllabusFragmentPresenter>() {
          @Override
          public SyllabusFragmentPresenter call(Syllabus syllabus) {
            return new SyllabusFragmentPresenter(store, syllabus);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AuthorizedAction<SyllabusFragmentPresenter>(getActivity()) {

          public void call(SyllabusFragmentPresenter theSyllabus) {
            presenter = theSyllabus;
            // Example: with no stage in the arguments, stageId is -1 and becomes the first key in
            // groupingMap. An empty map leaves it at -1, and bindView skips the list.
            if (stageId == -1 && presenter.groupingMap.size() > 0) {
              stageId = presenter.groupingMap.keyAt(0);
            }
            bindView();

          }
        })
    );
  }

  public void bindView() {

      title.setText(presenter.syllabus.title);

    // Here a null topic color uses the syllabus's own primary topic color rather than the default.
    if (topicColor == null) {
      navbar.setBackgroundColor(Color.parseColor(presenter.syllabus.primaryTopic().colorHex));
    } else {
      try {
        navbar.setBackgroundColor(Color.parseColor(topicColor));
      } catch (IllegalArgumentException e) {
        Timber.e(e, "Bad topic color set: %s", topicColor);
        navbar.setBackgroundColor(Color.parseColor(Topic.DEFAULT_COLOR));
      }
    }

    // Stage selection, list contents and completion are bound only once a stage id is known.
    if (stageId != -1) {
      setStage(presenter.stage(stageId));
      adapter.replaceWith(presenter);
      bindCompletedSteps();
    }
  }

  /**
   * The cached map replays to each new subscriber, so calling this on every bindView does not
   * repeat the request.
   */
  private void bindCompletedSteps() {
    subscription.add(completedStepTypesMap.subscribe(new AuthorizedAction<LongSparseArray<List<String>>>(getActivity()) {

      public void call(LongSparseArray<List<String>> completedStepTypesMap) {
        // Updates completion on the existing cards, redraws, then restores the scroll.
        presenter.updateCompletionFromStepTypesMap(completedStepTypesMap);
        adapter.refresh();
        scrollToLatestCompletedStep();
      }

    }));
  }

  /**
   * Restores the saved list scroll position, if there is one.
   */
  private void scrollToLatestCompletedStep() {
    // If list position and item position saved
    if (listPosition > 0 || itemPosition != 0) {
      // Restores unless the saved position is the top row with no offset.
      stepPager.setSelectionFromTop(listPosition, itemPosition);
    } else {
      // Returns early until the presenter and its groupings are loaded.
      if (presenter == null || presenter.groupings == null) return;
      for (StepCardInterface card : presenter.cards) {
        if (card instanceof StepCard) {
          StepCard stepCard = (StepCard) card;
          if (!stepCard.isCompleted()) {
            return;
          }
        }
      }
    }
  }

  public void setStage(Stage stage) {
    // Records the stage id so onSaveInstanceState saves it, then checks completion.
    stageId = stage.remoteId;
    checkTrackCompletion(stage);
  }


  private void checkTrackCompletion(Stage stage) {
    // Tracks the completion event only when every step of the stage is completed; the first
    // incomplete step returns early. An empty step list counts as completed.
    for (Step step : stage.steps) {
      if (!step.isCompleted()) {
        return;
      }
    }
    metrics.track("Event", "Track Has Been Completed", presenter.syllabus.title, presenter.syllabus.remoteId);
  }

  @OnClick(R.id.btn_close)
  public void onCloseClicked(View view) {
      getActivity().finish();
  }

  @OnClick(R.id.btn_info)
  public void onDescriptionClicked(View view) {
    // Does nothing until the syllabus has loaded.
    if (presenter != null && presenter.syllabus != null) {
      ContentPresenter content;
      try {
        // If this throws IllegalArgumentException for the color, the dialog is built with the
        // default color instead.
        content = new ContentPresenter(presenter.syllabus, topicColor);
      } catch (IllegalArgumentException e) {
        Timber.e(e, "Bad topic color set: %s", topicColor);
        content = new ContentPresenter(presenter.syllabus, Topic.DEFAULT_COLOR);
      }
      ContentInfoDialog.with(getActivity()).forContent(content).show();
    }
  }

  @Override public int getLayoutResource() {
    return R.layout.fragment_syllabus;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Keys match those read in onCreate.
    outState.putLong("treehouse.syllabus_id", syllabusId);
    outState.putString("treehouse.topic_color", topicColor);
    outState.putInt("treehouse.step_position", currentPosition);
    outState.putLong("treehouse.stage_id", stageId);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only handles results from the step activity with its result code. The method returns early
    // if any extra is missing.
    if (presenter != null && requestCode == STEP_ACTIVITY_REQUEST && resultCode == StepActivity.STEP_ACTIVITY_RESULT) {
      long stepId = data.getLongExtra("treehouse.step_id", -1);
      String stepType = data.getStringExtra("treehouse.step_type");
      long stageId = data.getLongExtra("treehouse.stage_id", -1);
      if (stepId == -1 || stageId == -1 || stepType == null) return;
      SyllabusFragmentPresenter.StageGrouping grouping = presenter.grouping(stageId);
      for (int i = 0; i < grouping.stage.steps.size(); i++) {
        Step candidate = grouping.stage.steps.get(i);
        if (candidate.remoteId == stepId && candidate.type.equals(stepType)) {
          return;
        }
      }
    }
  }

  @Override public String metricsScreenName() {
    return null;
  }
}
