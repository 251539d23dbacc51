package com.galvalin.android.data.db.rx;

import android.support.v4.util.LongSparseArray;

import com.galvalin.android.data.db.MapModelsQuery;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.SyllabusTopic;
import com.galvalin.android.data.models.core.Topic;

import java.util.List;

import net.evnelor.ply.Ply;

import rx.functions.Func1;

/**
 * Bulk-loads topics for a list of syllabi. It fetches the SyllabusTopic join rows, then all linked
 * topics in one query filtered by the result's mapped ids. It indexes the topics by remoteId and
 * adds them to each syllabus in join-row order.
 */
public class LoadSyllabiTopics implements Func1<List<Syllabus>, List<Syllabus>> {

    @Override
    public List<Syllabus> call(List<Syllabus> syllabi) {
        MapModelsQuery<Syllabus, SyllabusTopic> map = new MapModelsQuery<>(Syllabus.class, SyllabusTopic.class, "syllabus_id");
        MapModelsQuery.MapModelsResult<Syllabus, SyllabusTopic> result = map.map(syllabi).execute();
        List<Topic> topics = Ply.queryFor(Topic.class)
            .innerJoin(Topic.class, SyllabusTopic.class, "topic_id", "remote_id")
            .in("syllabus_id", result.mapIds)
            .find();
        // A topic shared by several syllabi comes back once per link; the map keeps a single entry
        // per remoteId. If keys arrive out of order, append falls back to an ordinary insert.
        LongSparseArray<Topic> topicMap = new LongSparseArray<>();
        for (Topic topic : topics) {
            topicMap.append(topic.remoteId, topic);
        }
        for (Syllabus syllabus : syllabi) {
            // Cleared so repeated calls do not duplicate topics.
            syllabus.topics.clear();
        }
        for (SyllabusTopic join : result.list) {
            Syllabus syllabus = result.map.get(join.syllabusId);
            Topic topic = topicMap.get(join.topicId);
            // A join row is used only when both its syllabus and its topic were found.
            if (syllabus != null && topic != null) {
                syllabus.topics.add(topic);
            }
        }
        return syllabi;
    }

}
