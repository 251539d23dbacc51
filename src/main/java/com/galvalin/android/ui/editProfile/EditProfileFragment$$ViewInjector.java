/*
 * Puts the edit-profile layout's views into an EditProfileFragment's fields through ButterKnife,
 * wires its click handlers, and clears those fields on reset. inject runs the parent injector
 * first. For each id it then finds the view with findRequiredView, casts it to the field's widget
 * type with castView and stores it on the target. Clickable views also get a
 * DebouncingOnClickListener that forwards to the matching fragment method. The five social icons
 * get listeners but no fields. reset runs the parent reset and nulls each of the twelve fields
 * that inject set.
 */
package com.galvalin.android.ui.editProfile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.LifecycleTHFragment$$ViewInjector;

/**
 * The bound on T lets this injector serve EditProfileFragment or any subclass. It extends the base
 * fragment's injector so the views declared there are bound as well.
 */
public class EditProfileFragment$$ViewInjector<T extends com.galvalin.android.ui.editProfile.EditProfileFragment> extends LifecycleTHFragment$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Parent bindings come first, so fields declared on LifecycleTHFragment are set before
        // this class's fields.
        super.inject(finder, target, source);

        View view;
        // findRequiredView throws when the id is absent from source, and castView throws when the
        // view is not the field's type. The quoted text names the field in that error, so a layout
        // that lacks any of these ids fails here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.first_name_field, "field 'firstNameField'");
        target.firstNameField = (EditText) finder.castView(view, R.id.first_name_field, "field 'firstNameField'");
        view = finder.findRequiredView(source, R.id.last_name_field, "field 'lastNameField'");
        target.lastNameField = (EditText) finder.castView(view, R.id.last_name_field, "field 'lastNameField'");
        view = finder.findRequiredView(source, R.id.email_field, "field 'emailField'");
        target.emailField = (EditText) finder.castView(view, R.id.email_field, "field 'emailField'");
        view = finder.findRequiredView(source, R.id.username_field, "field 'usernameField'");
        target.usernameField = (EditText) finder.castView(view, R.id.username_field, "field 'usernameField'");
        view = finder.findRequiredView(source, R.id.about_field, "field 'aboutField'");
        target.aboutField = (EditText) finder.castView(view, R.id.about_field, "field 'aboutField'");
        view = finder.findRequiredView(source, R.id.location_field, "field 'locationField'");
        target.locationField = (EditText) finder.castView(view, R.id.location_field, "field 'locationField'");
        // country_field is both stored and clickable, so one lookup serves the field and the
        // listener.
        view = finder.findRequiredView(source, R.id.country_field, "field 'countryField' and method 'onCountryFieldClicked'");
        target.countryField = (TextView) finder.castView(view, R.id.country_field, "field 'countryField'");
        // DebouncingOnClickListener lets a click through, then drops further clicks on debounced
        // views until the main thread re-enables them. A fast double tap therefore calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onCountryFieldClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.profile_settings_looking_for_work, "field 'lookingForWork' and method 'lookingForWorkClicked'");
        target.lookingForWork = (Button) finder.castView(view, R.id.profile_settings_looking_for_work, "field 'lookingForWork'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                // lookingForWorkClicked takes the clicked view as a Button. castParam checks and
                // casts doClick's view argument for parameter 0 and names both methods in its
                // error if the cast fails.
                target.lookingForWorkClicked((Button) finder.castParam(view, "doClick", 0, "lookingForWorkClicked", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.navbar_title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.navbar_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn'");
        target.closeBtn = (ImageButton) finder.castView(view, R.id.btn_close, "field 'closeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onCloseBtnClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_save, "field 'saveBtn' and method 'onSaveBtnClicked'");
        target.saveBtn = (Button) finder.castView(view, R.id.btn_save, "field 'saveBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onSaveBtnClicked();
            }
        });
        // The social icons are bound only for clicks, which is why reset has nothing to clear for
        // them.
        view = finder.findRequiredView(source, R.id.social_icon_twitter, "method 'onTwitterIconClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onTwitterIconClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.social_icon_dribbble, "method 'onDribbbleIconClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onDribbbleIconClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.social_icon_github, "method 'onGitHubIconClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onGitHubIconClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.social_icon_linkedin, "method 'onLinkedInIconClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onLinkedInIconClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.social_icon_website, "method 'onWebsiteIconClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onWebsiteIconClicked();
            }
        });
    }

    /**
     * Listeners set in inject stay on the views; only the fragment's references to them are
     * dropped here.
     */
    @Override
    public void reset(T target) {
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
