/*
 * Describes one social profile entry by type, username and URL, with string constants for the
 * known type values. supportedTypes is built once at class load from five of the six constants;
 * google_plus is defined but not added. from copies the three fields into a new instance.
 */
package com.galvalin.android.data.models.misc;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SocialItem {
    public static final String TWITTER_TYPE = "twitter";
    public static final String GITHUB_TYPE = "github";
    public static final String LINKEDIN_TYPE = "linkedin";
    public static final String DRIBBBLE_TYPE = "dribbble";
    public static final String GPLUS_TYPE = "google_plus";
    public static final String WEBSITE_TYPE = "website";

    /**
     * Public, static and mutable, so a change made anywhere is seen by every reader.
     */
    public static Set<String> supportedTypes = new HashSet<>();
    static {
        supportedTypes.addAll(Arrays.asList(TWITTER_TYPE, GITHUB_TYPE, LINKEDIN_TYPE, DRIBBBLE_TYPE, WEBSITE_TYPE));
    }
    public String type;
    public String username;
    public String url;

    public SocialItem(String type) {
        this.type = type;
    }
    public SocialItem() {}

    /**
     * item must be non-null. The strings are shared with the source rather than duplicated.
     */
    public static SocialItem from(SocialItem item) {
        SocialItem copy = new SocialItem(item.type);
        copy.url = item.url;
        copy.username = item.username;
        return copy;
    }
}
