package com.galvalin.android.data.db.rx;

import com.galvalin.android.data.models.core.CodeChallenge;
import com.galvalin.android.data.models.core.Quiz;
import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.core.Video;
import com.galvalin.android.util.OrderIndexComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.evnelor.ply.Ply;

import rx.functions.Func1;

/**
 * Builds a stage's ordered step list from the local database. It runs three queries for videos,
 * quizzes and code challenges that share stage_id, merges the results and sorts them by order
 * index. The stage's steps list is replaced on every call.
 */
public class LoadStageSteps implements Func1<Stage, Stage> {

    @Override
    public Stage call(Stage stage) {
        List<Video> videos = Ply.queryFor(Video.class)
            .eql("stage_id", stage.remoteId)
            .orderBy("order_index ASC")
            .find();
        List<Quiz> quizzes = Ply.queryFor(Quiz.class)
            .eql("stage_id", stage.remoteId)
            .orderBy("order_index ASC")
            .find();
        List<CodeChallenge> challenges = Ply.queryFor(CodeChallenge.class)
            .eql("stage_id", stage.remoteId)
            .orderBy("order_index ASC")
            .find();
        // A fresh list, so calling this again does not duplicate steps.
        stage.steps = new ArrayList<>();
        stage.steps.addAll(videos);
        stage.steps.addAll(quizzes);
        stage.steps.addAll(challenges);
        // Interleaves the three types by order index, for example video 0, quiz 1, video 2.
        // Collections.sort is stable, so any ties the comparator reports keep the video, quiz,
        // challenge order.
        Collections.sort(stage.steps, new OrderIndexComparator());
        return stage;
    }

}
