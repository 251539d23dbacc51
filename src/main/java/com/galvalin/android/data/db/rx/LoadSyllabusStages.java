package com.galvalin.android.data.db.rx;

import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.core.Syllabus;

import net.evnelor.ply.Ply;

import rx.functions.Func1;

/**
 * Replaces the syllabus's stages with the rows whose syllabus_id matches its remoteId, in
 * ascending order_index.
 */
public class LoadSyllabusStages implements Func1<Syllabus, Syllabus> {

    @Override
    public Syllabus call(Syllabus syllabus) {
        syllabus.stages = Ply.queryFor(Stage.class)
            .eql("syllabus_id", syllabus.remoteId)
            .orderBy("order_index ASC")
            .find();
        return syllabus;
    }

}
