/*
 * Gson target for a set of avatar image URLs. The annotations map keys such as ipad_small_2x onto
 * shorter field names, while thumb and avatar match by name.
 */
package com.galvalin.android.data.models.misc;

import com.google.gson.annotations.SerializedName;

public class AvatarUrls {
    public String thumb;
    @SerializedName("ipad_small")
    public String url_sm;
    @SerializedName("ipad_small_2x")
    public String url_sm2;
    @SerializedName("ipad_default")
    public String url;
    @SerializedName("ipad_default_2x")
    public String url2;
    public String avatar;
}
