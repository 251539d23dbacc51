/*
 * Stores a code-challenge step in "code_challenges", adding the challenge hash, queue, command
 * flag, task count and some fields of the nested ChallengeData to the Step columns. toValues
 * flattens all of these into one row. loadFromCursor restores them, marks the step type as a code
 * challenge and refills the existing data object. The task, file and preview lists are not stored,
 * so they exist only on objects built from parsed data.
 */
package com.galvalin.android.data.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.galvalin.android.data.models.THModel;
import com.galvalin.android.data.models.misc.CodeFile;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class CodeChallenge extends Step {
    public interface Columns extends Step.Columns {
        String SHA = "sha";
        String QUEUE_NAME = "queue_name";
        String IS_COMMAND_BASED = "is_command_based";
        String TOTAL_TASKS = "total_tasks";

        String CHALLENGE_ID = "challenge_id";
        String UUID = "uuid";
        String TIMEOUT = "timeout";
        String NO_PREVIEW = "no_preview";
    }

    @SerializedName("challenge_sha")
    public String sha;
    public String queueName;
    public boolean isCommandBased;
    /**
     * Gson reads this from the "challenge_data" key; loadFromCursor writes into this instance
     * without a check, so it must be non-null when loading.
     */
    @SerializedName("challenge_data")
    public ChallengeData data = new ChallengeData();
    public int totalTasks;
    public List<CodeFile> files = new ArrayList<>();

    /**
     * Only challengeId, uuid, timeout and noPreview of this class reach the database; its
     * queueName is separate from the outer queueName, and only the outer one is stored.
     */
    public class ChallengeData {
        public String challengeId;
        public String uuid;
        public int timeout;
        public boolean noPreview;
        public String queueName;
        public List<Task> tasks = new ArrayList<>();
        public List<CodeFile> files = new ArrayList<>();
        public List<CodeFile> previews = new ArrayList<>();
    }

    public static class Task {
        public String body;
    }

    @Override
    public ContentValues toValues() {
        ContentValues values = super.toValues();
        values.put(Columns.SHA, sha);
        values.put(Columns.QUEUE_NAME, queueName);
        values.put(Columns.IS_COMMAND_BASED, isCommandBased);
        values.put(Columns.TOTAL_TASKS, totalTasks);
        if (data != null) {
            values.put(Columns.CHALLENGE_ID, data.challengeId);
            values.put(Columns.UUID, data.uuid);
            values.put(Columns.TIMEOUT, data.timeout);
            values.put(Columns.NO_PREVIEW, data.noPreview);
            // This second put on TOTAL_TASKS replaces the first, so a non-empty task list wins.
            // With totalTasks 0 and three tasks, the row gets 3; with an empty or null list, the
            // field value is kept.
            if (data.tasks != null && data.tasks.size() > 0) {
                values.put(Columns.TOTAL_TASKS, data.tasks.size());
            }
        }
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        super.loadFromCursor(cursor);
        // type is not a stored column, so it is set here from the class rather than read from the
        // row.
        type = CC_TYPE;
        sha = CursorHelper.getString(cursor, Columns.SHA);
        queueName = CursorHelper.getString(cursor, Columns.QUEUE_NAME);
        isCommandBased = CursorHelper.getBoolean(cursor, Columns.IS_COMMAND_BASED);
        totalTasks = CursorHelper.getInt(cursor, Columns.TOTAL_TASKS);

        data.challengeId = CursorHelper.getString(cursor, Columns.CHALLENGE_ID);
        data.uuid = CursorHelper.getString(cursor, Columns.UUID);
        data.timeout = CursorHelper.getInt(cursor, Columns.TIMEOUT);
        data.noPreview = CursorHelper.getBoolean(cursor, Columns.NO_PREVIEW);
    }

    public static class ModelAdapter extends THModelAdapter<CodeChallenge> {
        @Override
        public Class<? extends Model> type() {
            return CodeChallenge.class;
        }

        @Override
        public String table() {
            return "code_challenges";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            // Step has no adapter of its own, so its stage, title, description and completed
            // columns are listed here again alongside the challenge columns.
            return defaultSchemaBuilder()
                    .intColumn(Columns.STAGE_ID)
                    .textColumn(Columns.TITLE)
                    .textColumn(Columns.DESCRIPTION)
                    .textColumn(Columns.SHA)
                    .textColumn(Columns.QUEUE_NAME)
                    .boolColumn(Columns.IS_COMMAND_BASED)
                    .textColumn(Columns.CHALLENGE_ID)
                    .textColumn(Columns.UUID)
                    .intColumn(Columns.TIMEOUT, true)
                    .boolColumn(Columns.NO_PREVIEW)
                    .intColumn(Columns.TOTAL_TASKS, true)
                    .boolColumn(Columns.COMPLETED)
                    .uniqueOn("remote_id");
        }
    }
}
