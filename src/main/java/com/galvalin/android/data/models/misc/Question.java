/*
 * Gson target for one quiz question. The keys question_type and id fill type and remoteId, and
 * answers holds its Answer entries. imageUrls and answers start non-null.
 */
package com.galvalin.android.data.models.misc;

import com.google.gson.annotations.SerializedName;
import com.galvalin.android.data.models.core.Quiz;

import java.util.ArrayList;
import java.util.List;

public class Question {
    public String question;
    @SerializedName("question_type")
    public String type;
    @SerializedName("id")
    public long remoteId;
    public ImageUrls imageUrls = new ImageUrls();
    public long quizId;
    public long videoId;
    public Quiz quiz;
    public long questionVideoId;
    public List<Answer> answers = new ArrayList<>();
}
