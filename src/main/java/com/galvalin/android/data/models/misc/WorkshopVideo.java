/*
 * Model that wraps a single Video as a THModel for workshop content.
 */
package com.galvalin.android.data.models.misc;

import com.galvalin.android.data.models.THModel;
import com.galvalin.android.data.models.core.Video;

public class WorkshopVideo extends THModel {
    public Video video;
}
