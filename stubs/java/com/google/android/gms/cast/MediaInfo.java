// Stand-in for the Cast SDK's MediaInfo (play-services-cast is not served): what a cast device is
// asked to play: the content URL, its type and its title.
package com.google.android.gms.cast;

public class MediaInfo {
    private final String contentId;
    private final String contentType;
    private final String title;

    private MediaInfo(Builder builder) {
        contentId = builder.contentId;
        contentType = builder.contentType;
        title = builder.title;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private final String contentId;
        private String contentType;
        private String title;

        public Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * The Cast SDK's builder has no setTitle; a title goes in MediaMetadata, set through
         * setMetadata.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
