/*
 * Edits the user's profile. On first resume it fetches the User from the store, copies its values
 * into the form, and on save reads the form back into an UpdateProfileRequest sent through api.
 * Country and looking-for-work are held in fields rather than read from views, so the country
 * picker and the toggle button write userCountryCode and isLookingForWork, and save reads those
 * fields. The five SocialItem fields are passed to SocialItemDialog and checked again at save
 * time. getLocales builds the country list once, and both the country text and the picker use it.
 */
package com.galvalin.android.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.squareup.picasso.Picasso;
import com.galvalin.android.R;
import com.galvalin.android.data.api.requests.UpdateProfileRequest;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.misc.SocialItem;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.dialogs.SocialItemDialog;
import com.galvalin.android.util.RoundedAvatarTransformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditProfileFragment extends THFragment {

    /**
     * Annotations
     **/

    @InjectView(R.id.avatar) public ImageView avatar;
    @InjectView(R.id.btn_close) ImageButton closeBtn;
    @InjectView(R.id.btn_save) Button saveBtn;
    @InjectView(R.id.navbar_title) TextView title;

    @InjectView(R.id.first_name_field) public EditText firstNameField;
    @InjectView(R.id.last_name_field) public EditText lastNameField;
    @InjectView(R.id.email_field) public EditText emailField;
    @InjectView(R.id.username_field) public EditText usernameField;
    @InjectView(R.id.about_field) public EditText aboutField;
    @InjectView(R.id.location_field) public EditText locationField;
    @InjectView(R.id.country_field) public TextView countryField;
    @InjectView(R.id.profile_settings_looking_for_work) public Button lookingForWork;

    /** Member Variables **/
    public SocialItem twitterSocialItem = new SocialItem("twitter");
    public SocialItem dribbbleSocialItem = new SocialItem("dribbble");
    public SocialItem githubSocialItem = new SocialItem("github");
    public SocialItem linkedinSocialItem = new SocialItem("linkedin");
    public SocialItem websiteSocialItem = new SocialItem("website");

    /**
     * Built lazily by getLocales and then kept; null means it has not been built yet.
     */
    private List<Locale> locales;
    /**
     * Country code that is shown and saved. bindView replaces it from user.country, and the picker
     * replaces it with the chosen code.
     */
    private String userCountryCode = "";
    /**
     * Local toggle state; taps change it, and it reaches the server only when the profile is
     * saved.
     */
    private boolean isLookingForWork = false;
    /**
     * Null until loadUser's callback runs. onResume uses this to fetch only once and to rebind
     * from the kept copy on later resumes.
     */
    private User user;

    @Override public int getLayoutResource() {
        return R.layout.fragment_edit_profile;
    }

    @Override public void onViewInjected(View root) {
        title.setText(getString(R.string.edit_profile));
    }

    @Override public void onResume() {
        super.onResume();
        // Rebinding on each later resume rewrites every form field, the country and the toggle
        // from user. Any edits that were not saved are replaced by the loaded values.
        if (user == null) {
            loadUser();
        } else {
            bindView();
        }
    }

    private void loadUser() {
        // The store read runs on a new thread and the result is delivered on the main thread,
        // because bindView touches views.
        subscription.add(store.user()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<User>(getActivity()) {
                    @Override public void call(User user) {
                        EditProfileFragment.this.user = user;
                        bindView();
                    }
                }));
    }

    private void bindView() {
        firstNameField.setText(user.firstName);
        lastNameField.setText(user.lastName);
        emailField.setText(user.email);
        usernameField.setText(user.profileName);
        aboutField.setText(user.description);
        locationField.setText(user.location);
        // The code is copied into a field so the picker can change it without altering user.
        userCountryCode = user.country;
        updateCountry();

        // The avatar is loaded as a square of small_avatar_size pixels, center-cropped and
        // rounded. avatar_66 shows until the image arrives.
        int avatarSize = getResources().getDimensionPixelSize(R.dimen.small_avatar_size);
        Picasso.with(getActivity())
                .load(user.avatarUrls.url_sm2)
                .resize(avatarSize, avatarSize).centerCrop()
                .transform(new RoundedAvatarTransformation())
                .placeholder(R.drawable.avatar_66)
                .into(avatar);

        isLookingForWork = user.isLookingForWork;
        updateLookingForWorkBtn();
    }

    private void updateCountry() {
        // Shows the raw code first, then replaces it with the display name of the first locale
        // whose country matches. For example, code "DE" matches Locale.GERMANY in the common list
        // and shows its country name in the device language. A code with no match stays shown as
        // it is.
        countryField.setText(userCountryCode);
        for (Locale locale : getLocales()) {
            if (locale.getCountry().equals(userCountryCode)) {
                countryField.setText(locale.getDisplayCountry());
                return;
            }
        }
    }

    @OnClick(R.id.profile_settings_looking_for_work) public void lookingForWorkClicked(Button
                                                                                               btn) {
        // Flips only the local flag and the button's look; nothing is sent until save.
        isLookingForWork = !isLookingForWork;
        updateLookingForWorkBtn();
    }

    private void updateLookingForWorkBtn() {
        // Checked shows the round_checkbox_bg background, and unchecked shows a transparent
        // background.
        if (isLookingForWork) {
            lookingForWork.setBackgroundResource(R.drawable.round_checkbox_bg);
        } else {
            lookingForWork.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @OnClick(R.id.country_field) public void onCountryFieldClicked() {
        List<Locale> countries = getLocales();
        // countryNames and countryCodes are parallel arrays, so the dialog's index i maps back to
        // countryCodes[i].
        String[] countryNames = new String[countries.size()];
        final String[] countryCodes = new String[countries.size()];
        int selected = 0;
        for (int i = 0; i < countries.size(); i++) {
            Locale locale = countries.get(i);
            countryNames[i] = locale.getDisplayCountry();
            countryCodes[i] = locale.getCountry();
            // Preselection follows user.country from the loaded profile, not userCountryCode. With
            // no user or no match, selected stays 0, so the first entry, Locale.US, is
            // preselected.
            if (user != null && locale.getCountry().equals(user.country)) {
                selected = i;
            }
        }

        new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.country_label))
                .setSingleChoiceItems(
                countryNames, selected, new DialogInterface.OnClickListener() {
                    // Picking an entry applies its code at once and closes the dialog. The Done
                    // button closes it without a change.
                    @Override public void onClick(DialogInterface dialog, int which) {
                        userCountryCode = countryCodes[which];
                        updateCountry();
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.done_label, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @OnClick(R.id.social_icon_twitter) public void onTwitterIconClicked() {
        // The same SocialItem instance given to the dialog is the one onSaveBtnClicked checks
        // later. Every icon shows its dialog under the tag social-item-dialog.
        SocialItemDialog.newInstance(user, twitterSocialItem)
                .show(getActivity().getFragmentManager(), "social-item-dialog");
    }

    @OnClick(R.id.social_icon_dribbble) public void onDribbbleIconClicked() {
        SocialItemDialog.newInstance(user, dribbbleSocialItem)
                .show(getActivity().getFragmentManager(), "social-item-dialog");
    }

    @OnClick(R.id.social_icon_github) public void onGitHubIconClicked() {
        SocialItemDialog.newInstance(user, githubSocialItem)
                .show(getActivity().getFragmentManager(), "social-item-dialog");
    }

    @OnClick(R.id.social_icon_linkedin) public void onLinkedInIconClicked() {
        SocialItemDialog.newInstance(user, linkedinSocialItem)
                .show(getActivity().getFragmentManager(), "social-item-dialog");
    }

    @OnClick(R.id.social_icon_website) public void onWebsiteIconClicked() {
        SocialItemDialog.newInstance(user, websiteSocialItem)
                .show(getActivity().getFragmentManager(), "social-item-dialog");
    }

    /**
     * Finishes the activity without saving, so any form edits are dropped.
     */
    @OnClick(R.id.btn_close) @Optional public void onCloseBtnClicked() {
        getActivity().finish();
    }

    @OnClick(R.id.btn_save) public void onSaveBtnClicked() {
        // The loading dialog is shown before the request is built and is dismissed in both
        // callbacks.
        final LoadingDialog dialog = LoadingDialog.show(getActivity(), getString(R.string.saving));

        UpdateProfileRequest.Profile profile = new UpdateProfileRequest.Profile();
        // Text fields are read at tap time, while country and looking-for-work come from the
        // fragment's fields rather than from views.
        profile.firstName = firstNameField.getText().toString();
        profile.lastName = lastNameField.getText().toString();
        profile.profileName = usernameField.getText().toString();
        profile.email = emailField.getText().toString();
        profile.location = locationField.getText().toString();
        profile.country = userCountryCode;
        profile.description = aboutField.getText().toString();
        profile.isLookingForWork = isLookingForWork;

        List<SocialItem> profileSocialItems = Arrays.asList(
                twitterSocialItem,
                dribbbleSocialItem,
                githubSocialItem,
                linkedinSocialItem,
                websiteSocialItem
        );

        for (SocialItem item : profileSocialItems) {
            // An item counts as filled when either url or username is non-null, and a copy made by
            // SocialItem.from is what gets sent. For example, with only github and website set,
            // two entries are added, github then website, following the fixed list order.
            if (item.url != null || item.username != null) {
                profile.socialItems.add(SocialItem.from(item));
            }
        }

        // With no filled items, the list is replaced by null instead of being sent empty.
        if (profile.socialItems.size() == 0) {
            profile.socialItems = null;
        }

        UpdateProfileRequest request = new UpdateProfileRequest(profile);
        // The callback can arrive after the fragment has detached, so getActivity is checked
        // before the toast and finish. Only success closes the activity. dismissAllowingStateLoss
        // avoids an exception if state was already saved.
        api.updateProfile(request, new Callback<Response>() {
            @Override public void success(Response response, Response response2) {
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Saved!", Toast.LENGTH_SHORT)
                            .show();
                    getActivity().finish();
                }
            }

            @Override public void failure(RetrofitError error) {
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
                if (getActivity() != null) {
                    Toast.makeText(
                            getActivity(),
                            "There was a problem updating your profile. Try again.",
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
        });
    }

    /**
     * Built once. The four common locales come first, in the order US, UK, Canada, Germany. Then
     * come the other available locales, sorted by display country and skipping any with an empty
     * country code or display name. Only exact Locale matches against the common list are skipped,
     * so a country can appear again through a locale in another language. updateCountry then uses
     * the first match.
     */
    private List<Locale> getLocales() {
        if (locales == null) {
            locales = new ArrayList<Locale>();
            List<Locale> common = Arrays.asList(
                    Locale.US,
                    Locale.UK,
                    Locale.CANADA,
                    Locale.GERMANY
            );
            locales.addAll(common);

            List<Locale> available = Arrays.asList(Locale.getAvailableLocales());
            // The sort compares names in the device language, so the order after the common four
            // depends on that language.
            Collections.sort(available, new Comparator<Locale>() {
                @Override public int compare(Locale lhs, Locale rhs) {
                    return lhs.getDisplayCountry().compareTo(rhs.getDisplayCountry());
                }
            });
            for (Locale locale : available) {
                if (!common.contains(locale) && !TextUtils.isEmpty(locale.getCountry()) && !TextUtils
                        .isEmpty(
                        locale.getDisplayCountry())) {
                    locales.add(locale);
                }
            }
        }
        return locales;
    }
}
