package com.galvalin.android.data.db.rx;

import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.SyllabusTopic;
import com.galvalin.android.data.models.core.Topic;

import net.evnelor.ply.Ply;

import rx.functions.Func1;

/**
 * Replaces the syllabus's topics with those reached through SyllabusTopic join rows whose
 * syllabus_id equals its remoteId.
 */
public class LoadSyllabusTopics implements Func1<Syllabus, Syllabus> {

    @Override
    public Syllabus call(Syllabus syllabus) {
        syllabus.topics = Ply.queryFor(Topic.class)
            .innerJoin(Topic.class, SyllabusTopic.class, "topic_id", "remote_id")
            .eql("syllabus_id", syllabus.remoteId)
            .find();
        return syllabus;
    }

}
