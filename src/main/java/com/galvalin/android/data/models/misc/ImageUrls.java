/*
 * Gson target that maps the JSON keys default and default_2x onto url and url2.
 */
package com.galvalin.android.data.models.misc;

import com.google.gson.annotations.SerializedName;

public class ImageUrls {
    @SerializedName("default")
    public String url;
    @SerializedName("default_2x")
    public String url2;
}
