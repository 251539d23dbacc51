/*
 * Holds a point value together with the label and color of its content tag.
 */
package com.galvalin.android.data.models.misc;

public class PointTotal {
    public int value;
    public ContentTag contentTag = new ContentTag();

    public static class ContentTag {
        public String label;
        public String color;
    }
}
