/*
 * Gathers the challenge's sha, uuid, challenge id, queue name and files, together with the
 * submission count and task number, into one body. The constructor reads challenge.data, so data
 * must not be null.
 */
package com.galvalin.android.data.api.requests;

import com.galvalin.android.data.models.core.CodeChallenge;
import com.galvalin.android.data.models.misc.CodeFile;

import java.util.List;

/**
 * A submission of the edited files, checked by the backend, which publishes the result on the
 * challenge's realtime channel (its uuid).
 */
public class CodeChallengeRequest {
    public int submissionCount;
    public int taskNumber;
    public boolean forPreview;
    public String sha;
    public String uuid;
    public String challengeId;
    public String queueName;
    public List<CodeFile> files;

    public CodeChallengeRequest(int submissionCount, int taskNumber, CodeChallenge challenge,
                                boolean forPreview) {
        this.submissionCount = submissionCount;
        this.taskNumber = taskNumber;
        this.forPreview = forPreview;
        this.sha = challenge.sha;
        this.uuid = challenge.data.uuid;
        this.challengeId = challenge.data.challengeId;
        this.queueName = challenge.queueName;
        // The list is shared, not copied, so later edits to challenge.files change what this
        // request sends.
        this.files = challenge.files;
    }
}
