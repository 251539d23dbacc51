/*
 * Binds EditProfileFragment's views and click handlers through ButterKnife's Finder. inject looks
 * up each view by id in source, casts it into the matching field on target, and attaches
 * debouncing click listeners that call the fragment's handler methods. reset undoes only the field
 * assignments. Both methods call the superclass first, so the base fragment's bindings are set
 * before these and cleared before these fields.
 */
package com.galvalin.android.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class EditProfileFragment$$ViewInjector<T extends com.galvalin.android.ui.fragments
        .EditProfileFragment>
        extends com.galvalin.android.ui.base.THFragment$$ViewInjector<T> {
    /**
     * findRequiredView throws when an id is absent from source, and the quoted text goes into that
     * failure message. A layout missing any of these ids therefore fails here rather than leaving
     * a null field. The single view local is reused, and each listener is set on the view found
     * just before it.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.first_name_field, "field 'firstNameField'");
        target.firstNameField = finder.castView(view, R.id.first_name_field, "field 'firstNameField'");
        view = finder.findRequiredView(source, R.id.last_name_field, "field 'lastNameField'");
        target.lastNameField = finder.castView(view, R.id.last_name_field, "field 'lastNameField'");
        view = finder.findRequiredView(source, R.id.email_field, "field 'emailField'");
        target.emailField = finder.castView(view, R.id.email_field, "field 'emailField'");
        view = finder.findRequiredView(source, R.id.username_field, "field 'usernameField'");
        target.usernameField = finder.castView(view, R.id.username_field, "field 'usernameField'");
        view = finder.findRequiredView(source, R.id.about_field, "field 'aboutField'");
        target.aboutField = finder.castView(view, R.id.about_field, "field 'aboutField'");
        view = finder.findRequiredView(source, R.id.location_field, "field 'locationField'");
        target.locationField = finder.castView(view, R.id.location_field, "field 'locationField'");
        // The country view is both stored in a field and made clickable, so its lookup text names
        // the field and the handler together.
        view = finder.findRequiredView(source, R.id.country_field, "field 'countryField' and method 'onCountryFieldClicked'");
        target.countryField = finder.castView(view, R.id.country_field, "field 'countryField'");
        // DebouncingOnClickListener drops a second tap that comes in right after the first, so a
        // quick double tap opens the country picker once, not twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view
                    ) {
                        target.onCountryFieldClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.profile_settings_looking_for_work, "field 'lookingForWork' and method 'lookingForWorkClicked'");
        target.lookingForWork = finder.castView(view, R.id.profile_settings_looking_for_work, "field 'lookingForWork'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view
                    ) {
                        // castParam casts the clicked View to Button for the handler's single
                        // parameter. If the cast fails, it reports the listener method, the
                        // handler method and the argument positions.
                        target.lookingForWorkClicked(
                                finder.<android.widget.Button>castParam(view, "doClick", 0, "lookingForWorkClicked", 0)
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.navbar_title, "field 'title'");
        target.title = finder.castView(view, R.id.navbar_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn'");
        target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
        // A tap on the close button runs onCloseBtnClicked, which finishes the hosting activity.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view
                    ) {
                        target.onCloseBtnClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_save, "field 'saveBtn' and method 'onSaveBtnClicked'");
        target.saveBtn = finder.castView(view, R.id.btn_save, "field 'saveBtn'");
        // A tap on the save button runs onSaveBtnClicked, which sends the profile update.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view
                    ) {
                        target.onSaveBtnClicked();
                    }
                });
        // The five social icons are looked up only to attach listeners. No field keeps them, so
        // reset has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.social_icon_twitter, "method 'onTwitterIconClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view
                    ) {
                        target.onTwitterIconClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.social_icon_dribbble, "method 'onDribbbleIconClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view
                    ) {
                        target.onDribbbleIconClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.social_icon_github, "method 'onGitHubIconClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view
                    ) {
                        target.onGitHubIconClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.social_icon_linkedin, "method 'onLinkedInIconClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view
                    ) {
                        target.onLinkedInIconClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.social_icon_website, "method 'onWebsiteIconClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view
                    ) {
                        target.onWebsiteIconClicked();
                    }
                });
    }

    /**
     * Nulls each field that inject set, so the fragment stops referring to these views. The click
     * listeners set in inject are not removed here.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.avatar = null;
        target.firstNameField = null;
        target.lastNameField = null;
        target.emailField = null;
        target.usernameField = null;
        target.aboutField = null;
        target.locationField = null;
        target.countryField = null;
        target.lookingForWork = null;
        target.title = null;
        target.closeBtn = null;
        target.saveBtn = null;
    }
}
