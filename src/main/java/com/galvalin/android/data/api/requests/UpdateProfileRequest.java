/*
 * Nests the editable fields under a single profile object, so the JSON body has one top-level
 * profile key.
 */
package com.galvalin.android.data.api.requests;

import com.galvalin.android.data.models.misc.SocialItem;

import java.util.ArrayList;
import java.util.List;

public class UpdateProfileRequest {
    public Profile profile;

    public UpdateProfileRequest(Profile profile) {
        this.profile = profile;
    }

    public static class Profile {
        public String firstName;
        public String lastName;
        public String profileName;
        public String email;
        public String location;
        public String country;
        public String description;
        public boolean isLookingForWork;
        /**
         * Starts empty rather than null, so callers can add social items without creating the list
         * first.
         */
        public List<SocialItem> socialItems = new ArrayList<>();
    }
}
