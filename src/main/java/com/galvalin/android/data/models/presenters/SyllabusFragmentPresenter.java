/*
 * Turns a syllabus into the flat list of cards that a scrolling view shows, and indexes each stage
 * to its slice of that list. Each stage becomes a StageGrouping with its step cards, an optional
 * extra-credit card and a summary card, and the presenter joins these with dividers. Lookups by
 * stage remoteId, by neighbor or by card position all read the groupings built once here.
 */
package com.galvalin.android.data.models.presenters;

import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.core.Step;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.ui.views.steps.ExtraCreditCard;
import com.galvalin.android.ui.views.steps.StageDividerCard;
import com.galvalin.android.ui.views.steps.StageSummaryCard;
import com.galvalin.android.ui.views.steps.StepCard;
import com.galvalin.android.ui.views.steps.StepCardInterface;

import java.util.ArrayList;
import java.util.List;

public class SyllabusFragmentPresenter {
    public Syllabus syllabus;
    public List<StepCardInterface> cards;
    public StageGrouping[] groupings;
    public LongSparseArray<StageGrouping> groupingMap;

    public SyllabusFragmentPresenter(Store store, Syllabus syllabus) {
        this.cards = new ArrayList<>();
        this.syllabus = syllabus;

        final int numStages = syllabus.stages.size();

        groupings = new StageGrouping[numStages];
        groupingMap = new LongSparseArray<>(numStages);

        for(int i = 0; i < numStages; i++) {
            // The offset is the size of the list before this stage's cards are added, so it is the
            // index of the stage's first card.
            StageGrouping stageGrouping = new StageGrouping(store, syllabus.stages.get(i), i, cards.size());

            cards.addAll(stageGrouping.cards);

            // Dividers go only between stages. For example, two stages of two steps each, with no
            // extra credit, give cards 0 to 2, a divider at 3 and the second stage at offset 4.
            if(i < (numStages - 1)) {
                cards.add(new StageDividerCard());
            }

            groupings[i] = stageGrouping;
            groupingMap.put(stageGrouping.stage.remoteId, stageGrouping);
        }
    }

    /**
     * Marks a step complete when the list for its remoteId contains its type. It only sets flags
     * and never clears one that is already true.
     */
    public void updateCompletionFromStepTypesMap(LongSparseArray<List<String>> stepTypesMap) {
        for(Stage stage : syllabus.stages) {
            for(Step step : stage.steps) {
                final List<String> types = stepTypesMap.get(step.remoteId);

                if(types != null && types.contains(step.type)) {
                    step.isCompleted = true;
                }
            }
        }
    }

    public StageGrouping grouping(long id) {
        return groupingMap.get(id);
    }

    /**
     * The id must be the remoteId of a stage in this syllabus, because grouping returns null for
     * any other id and this line dereferences the result.
     */
    public Stage stage(long id) {
        return grouping(id).stage;
    }

    /**
     * Clamped at both ends: the next grouping after the last stage is the last stage itself, and
     * the previous grouping before the first stage is the first stage itself.
     */
    public StageGrouping nextGrouping(long id) {
        final int nextGroupingIndex = Math.min(groupings.length - 1, grouping(id).position + 1);

        return groupings[nextGroupingIndex];
    }

    public StageGrouping prevGrouping(long id) {
        final int prevGroupingIndex = Math.max(0, grouping(id).position - 1);

        return groupings[prevGroupingIndex];
    }

    /**
     * Returns the stage of the last grouping whose offset is at or before the position, so a
     * divider maps to the stage above it. A negative position, or an empty syllabus, returns null.
     */
    public Stage stageForPosition(int position) {
        Stage stage = null;

        for (StageGrouping grouping : groupings) {
            if (grouping.offset > position) {
                break;
            }

            stage = grouping.stage;
        }

        return stage;
    }

    public static class StageGrouping {
        public Stage stage;
        public int position = 0;
        public int offset;
        public List<StepCardInterface> cards = new ArrayList<>();

        public StageGrouping(Store store, Stage stage, int position, int offset) {
            this.stage    = stage;
            this.position = position;
            this.offset   = offset;

            for(int i = 0; i < stage.steps.size(); i++) {
                Step step = stage.steps.get(i);

                cards.add(new StepCard(step));
            }

            if(!TextUtils.isEmpty(stage.extraCredit)) {
                cards.add(new ExtraCreditCard(stage.remoteId, stage.extraCredit));
            }

            cards.add(new StageSummaryCard(store, stage));
        }
    }
}
