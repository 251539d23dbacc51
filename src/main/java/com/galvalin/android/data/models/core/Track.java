/*
 * Maps a learning track to the tracks table and builds level-indexed views of its children.
 * toValues, loadFromCursor and ModelAdapter handle the scalar columns only, and trackSyllabi and
 * trackActivities are not stored by this class. syllabiGroupings() and activityGroupings() turn
 * those lists into maps keyed by track level. Each computes its map on the first call and returns
 * the cached one afterwards, so the lists must be complete before either method is first called.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.v4.util.SimpleArrayMap;

import com.galvalin.android.data.models.THModel;
import com.galvalin.android.data.models.misc.ImageUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class Track extends THModel {
    public interface Columns extends THModel.Columns {
        String TITLE = "title";
        String DESCRIPTION = "description";
        String ONE_LINE_DESCRIPTION = "one_line_description";
        String EXPLANATION_POINTS = "explanation_points";
        String PUBLISHED_AT = "published_at";
        String CURRENT_VERSION_ID = "current_version_id";
        String VIDEO_ID = "video_id";
    }

    public String title;
    public String description;
    public String oneLineDescription;
    public String explanationPoints;
    public String publishedAt;
    public long currentVersionId;
    public long videoId;
    public ImageUrls imageUrls = new ImageUrls();

    public List<TrackSyllabus> trackSyllabi = new ArrayList<>();
    /**
     * Cache for syllabiGroupings(), where null means not yet built. Nothing resets it, so later
     * edits to trackSyllabi do not show up in the returned map.
     */
    private SimpleArrayMap<Integer, List<Syllabus>> syllabiGroupings;

    /**
     * Sorts trackSyllabi in place by ascending trackLevel, then appends each entry's syllabus to
     * the list for its level. Example: entries a at level 2, b at 1 and c at 2 sort to b, a, c and
     * give {1: [b], 2: [a, c]}, keeping input order within a level because Collections.sort is
     * stable.
     */
    public SimpleArrayMap<Integer, List<Syllabus>> syllabiGroupings() {
        if (syllabiGroupings == null) {
            Collections.sort(trackSyllabi, new Comparator<TrackSyllabus>() {
                @Override
                public int compare(final TrackSyllabus lhs, final TrackSyllabus rhs) {
                    return lhs.trackLevel - rhs.trackLevel;
                }
            });

            syllabiGroupings = new SimpleArrayMap<>();
            List<Syllabus> group;
            int trackLevel;
            for (TrackSyllabus syllabus : trackSyllabi) {
                trackLevel = syllabus.trackLevel;
                group = syllabiGroupings.get(trackLevel);
                // A level key is created even when the entry has no syllabus, so a level can map
                // to an empty list.
                if (group == null) {
                    group = new ArrayList<>();
                    syllabiGroupings.put(trackLevel, group);
                }
                if (syllabus.syllabus != null) {
                    group.add(syllabus.syllabus);
                }
            }
        }

        return syllabiGroupings;
    }

    public List<TrackActivityModel> trackActivities = new ArrayList<>();
    /**
     * Cache for activityGroupings(), built once and never cleared, like the syllabus cache.
     */
    private SimpleArrayMap<Integer, List<TrackActivityModel>> activityGroupings;

    /**
     * Groups the activities by trackLevel, as syllabiGroupings() does for syllabi.
     */
    public SimpleArrayMap<Integer, List<TrackActivityModel>> activityGroupings() {
        if (activityGroupings == null) {
            activityGroupings = new SimpleArrayMap<>();
            // Unlike syllabiGroupings(), the list is not sorted first, so each group holds its
            // activities in list order, and every activity is added without a null check.
            for (TrackActivityModel activity : trackActivities) {
                List<TrackActivityModel> group = activityGroupings.get(activity.trackLevel);
                if (group == null) {
                    group = new ArrayList<>();
                    activityGroupings.put(activity.trackLevel, group);
                }
                group.add(activity);
            }
        }
        return activityGroupings;
    }

    @Override
    public ContentValues toValues() {
        ContentValues values = super.toValues();
        values.put(Columns.TITLE, title);
        values.put(Columns.DESCRIPTION, description);
        values.put(Columns.ONE_LINE_DESCRIPTION, oneLineDescription);
        values.put(Columns.EXPLANATION_POINTS, explanationPoints);
        values.put(Columns.PUBLISHED_AT, publishedAt);
        values.put(Columns.CURRENT_VERSION_ID, currentVersionId);
        values.put(Columns.VIDEO_ID, videoId);
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        // Base columns first, then the track's own. The cached groupings are untouched, so a
        // reused instance keeps maps built from its earlier lists.
        super.loadFromCursor(cursor);
        title = CursorHelper.getString(cursor, Columns.TITLE);
        description = CursorHelper.getString(cursor, Columns.DESCRIPTION);
        oneLineDescription = CursorHelper.getString(cursor, Columns.ONE_LINE_DESCRIPTION);
        explanationPoints = CursorHelper.getString(cursor, Columns.EXPLANATION_POINTS);
        publishedAt = CursorHelper.getString(cursor, Columns.PUBLISHED_AT);
        currentVersionId = CursorHelper.getLong(cursor, Columns.CURRENT_VERSION_ID);
        videoId = CursorHelper.getLong(cursor, Columns.VIDEO_ID);
    }

    public static class ModelAdapter extends THModelAdapter<Track> {
        @Override
        public Class<? extends Model> type() {
            return Track.class;
        }

        @Override
        public String table() {
            return "tracks";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            return defaultSchemaBuilder()
                .textColumn(Columns.TITLE)
                .textColumn(Columns.DESCRIPTION)
                .textColumn(Columns.ONE_LINE_DESCRIPTION)
                .textColumn(Columns.EXPLANATION_POINTS)
                .textColumn(Columns.PUBLISHED_AT)
                .intColumn(Columns.CURRENT_VERSION_ID)
                .intColumn(Columns.VIDEO_ID)
                .uniqueOn("remote_id");
        }
    }
}
