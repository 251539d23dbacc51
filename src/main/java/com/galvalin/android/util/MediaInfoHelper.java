/*
 * Builds the media description a cast device plays for a video. Each public method picks a title,
 * either the video's own or one prefixed with its syllabus or bonus content through the same
 * string resource. build then adds the stream URL and an MP4 content type.
 */
package com.galvalin.android.util;

import android.content.Context;

import com.google.android.gms.cast.MediaInfo;
import com.galvalin.android.R;
import com.galvalin.android.data.models.core.BonusContent;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.Video;

/**
 * Builds the {@link MediaInfo} a cast device is asked to play for a video.
 */
public class MediaInfoHelper {

    public static MediaInfo mediaInfoFromVideo(Video video) {
        // Uses only the video's own title, with no syllabus or bonus content name.
        return build(video, video.title);
    }

    /**
     * Titles the media with the syllabus and the video, for example "Java Basics: Variables".
     */
    public static MediaInfo fromSyllabusVideo(Context context, Syllabus syllabus, Video video) {
        return build(video, context.getString(R.string.video_media_title, syllabus.title, video.title));
    }

    /**
     * Titles the media with the bonus content and the video, as fromSyllabusVideo does.
     */
    public static MediaInfo fromBonusContentVideo(Context context, BonusContent bonusContent, Video video) {
        return build(video, context.getString(R.string.video_media_title, bonusContent.title, video.title));
    }

    /**
     * A cast device streams the HD URL when the video has one, else the SD URL.
     */
    private static MediaInfo build(Video video, String title) {
        // mediumRes is taken whenever highRes is null, without checking it in turn.
        String url = video.videoUrls.highRes != null ? video.videoUrls.highRes : video.videoUrls.mediumRes;
        // The content type is video/mp4 for either URL, and the title is the only metadata set.
        return new MediaInfo.Builder(url)
            .setContentType("video/mp4")
            .setTitle(title)
            .build();
    }
}
