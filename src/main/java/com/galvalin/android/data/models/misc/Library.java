/*
 * Gson target for a catalog response. The learning_adventures key fills tracks, and courses holds
 * nested Course entries, each with its own syllabi. The lists and imageUrls start non-null, so
 * keys missing from the JSON leave them empty rather than null.
 */
package com.galvalin.android.data.models.misc;

import com.google.gson.annotations.SerializedName;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.Track;

import java.util.ArrayList;
import java.util.List;

public class Library {
    @SerializedName("learning_adventures")
    public List<Track> tracks = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();

    public static class Course {
        public String title;
        public String description;
        public String updatedAt;
        public int orderIndex;
        public String backgroundColor;
        public ImageUrls imageUrls = new ImageUrls();
        public List<Syllabus> syllabi = new ArrayList<>();
    }
}
