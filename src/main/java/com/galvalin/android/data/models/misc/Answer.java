/*
 * Gson target where the JSON keys id and answer_hash fill remoteId and hash, and answer maps by
 * name.
 */
package com.galvalin.android.data.models.misc;

import com.google.gson.annotations.SerializedName;

public class Answer {
    @SerializedName("id")
    public long remoteId;
    public String answer;
    @SerializedName("answer_hash")
    public String hash;
}
