/*
 * Lets the user edit a profile loaded from the store and then sends the edits to the server.
 * onCreate asks the fragment-scoped EditProfileViewModel to load the user. onActivityCreated
 * either reuses the user the ViewModel already cached or waits for its LiveData, and bindView then
 * copies that user into the views. The country code and the looking-for-work flag live in fields
 * rather than being read back from views, and the country picker and label both use the lazily
 * built locale list. onSaveBtnClicked gathers the views and those fields into an
 * UpdateProfileRequest, calls the API, resyncs the store on success and closes the activity.
 */
package com.galvalin.android.ui.editProfile;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.galvalin.android.ui.base.LifecycleTHFragment;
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
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EditProfileFragment extends LifecycleTHFragment {
    @InjectView(R.id.avatar) public ImageView avatar;
    @InjectView(R.id.first_name_field) public EditText firstNameField;
    @InjectView(R.id.last_name_field) public EditText lastNameField;
    @InjectView(R.id.email_field) public EditText emailField;
    @InjectView(R.id.username_field) public EditText usernameField;
    @InjectView(R.id.about_field) public EditText aboutField;
    @InjectView(R.id.location_field) public EditText locationField;

    @InjectView(R.id.country_field) public TextView countryField;

    @InjectView(R.id.profile_settings_looking_for_work) public Button lookingForWork;

    @InjectView(R.id.navbar_title) TextView title;
    @InjectView(R.id.btn_close) ImageButton closeBtn;
    @InjectView(R.id.btn_save) Button saveBtn;

    /**
     * There is one SocialItem per social icon, created with only a type name. Its icon's handler
     * passes it to SocialItemDialog, and save sends it only if it has a url or a username.
     */
    public SocialItem twitterSocialItem = new SocialItem("twitter");
    public SocialItem dribbbleSocialItem = new SocialItem("dribbble");
    public SocialItem githubSocialItem = new SocialItem("github");
    public SocialItem linkedinSocialItem = new SocialItem("linkedin");
    public SocialItem websiteSocialItem = new SocialItem("website");
    private List<Locale> locales;

    private EditProfileViewModel editProfileViewModel;

    /**
     * The country is kept as a code because countryField shows a display name instead. It is empty
     * until bindView copies the user's country.
     */
    private String userCountryCode = "";
    /**
     * This flag is the source of truth for the toggle; the button shows it only through its
     * background.
     */
    private boolean isLookingForWork = false;

    /**
     * Set only from the ViewModel, either from its cached tempUser or from a LiveData value, and
     * null until then.
     */
    private User user;

    @Override public void onViewInjected(View view) {
        title.setText(getString(R.string.edit_profile));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so the same instance
        // and its tempUser come back after a configuration change. loadUser runs again on every
        // onCreate.
        editProfileViewModel = ViewModelProviders.of(this).get(EditProfileViewModel.class);
        editProfileViewModel.loadUser(store);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reusing tempUser skips waiting on the store after a recreation. On a first start it is
        // null, and the observer below fills it in.
        if(editProfileViewModel.getTempUser() != null) {
            user = editProfileViewModel.getTempUser();
            bindView();
        }
        else {
            // Delivery is tied to this fragment's lifecycle. Each non-null value is cached and
            // rebinds every field, so a later emission replaces what is on screen; null values are
            // ignored.
            editProfileViewModel.getUser().observe(this, new Observer<User>() {
                @Override public void onChanged(@Nullable User user) {
                    if(user != null) {
                        editProfileViewModel.setTempUser(user);
                        EditProfileFragment.this.user = user;
                        bindView();
                    }
                }
            });
        }
    }


    /**
     * Requires user to be set. It overwrites every edit field, the country code and the toggle
     * from user.
     */
    private void bindView() {
        firstNameField.setText(user.firstName);
        lastNameField.setText(user.lastName);
        emailField.setText(user.email);
        usernameField.setText(user.profileName);

        aboutField.setText(user.description);
        locationField.setText(user.location);
        userCountryCode = user.country;
        updateCountry();

        // The avatar is requested as a small_avatar_size-pixel square, center-cropped and then
        // rounded, with avatar_66 shown while it loads.
        int avatarSize = getResources().getDimensionPixelSize(R.dimen.small_avatar_size);
        Picasso.with(getActivity())
                .load(user.avatarUrls.url_sm2)
                .resize(avatarSize, avatarSize)
                .centerCrop()
                .transform(new RoundedAvatarTransformation())
                .placeholder(R.drawable.avatar_66)
                .into(avatar);

        isLookingForWork = user.isLookingForWork;
        updateLookingForWorkBtn();
    }

    private void updateCountry() {
        // The raw code is shown first so that an unmatched code still appears. It is then replaced
        // by the first matching locale's display name: for "DE", Locale.GERMANY matches at index 3
        // and the field reads its name in the default language.
        countryField.setText(userCountryCode);
        for(Locale locale : getLocales()) {
            if(locale.getCountry().equals(userCountryCode)) {
                countryField.setText(locale.getDisplayCountry());
                break;
            }
        }
    }

    /**
     * The Button argument is unused; the flipped value is held in isLookingForWork and sent on
     * save.
     */
    @OnClick(R.id.profile_settings_looking_for_work) public void lookingForWorkClicked(Button btn) {
        isLookingForWork = !isLookingForWork;
        updateLookingForWorkBtn();
    }

    private void updateLookingForWorkBtn() {
        if(isLookingForWork) {
            lookingForWork.setBackgroundResource(R.drawable.round_checkbox_bg);
        }
        else {
            // Color 0 is fully transparent, which removes the checkbox background.
            lookingForWork.setBackgroundColor(0);
        }
    }

    @OnClick(R.id.country_field) public void onCountryFieldClicked() {
        List<Locale> countries = getLocales();
        String[] countryNames = new String[countries.size()];
        final String[] countryCodes = new String[countries.size()];
        // Index 0, Locale.US, stays preselected when there is no user or no match.
        int selected = 0;

        for(int i = 0; i < countries.size(); i++) {
            Locale locale = countries.get(i);

            countryNames[i] = locale.getDisplayCountry();
            countryCodes[i] = locale.getCountry();

            // There is no break here, so if several listed locales share a country code, the last
            // of them is preselected.
            if(user != null && locale.getCountry().equals(user.country)) {
                selected = i;
            }
        }

        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.country_label))
                .setSingleChoiceItems(countryNames, selected, new DialogInterface.OnClickListener() {
                    // countryCodes runs parallel to countryNames, so which maps straight to a
                    // code. Tapping a row applies the choice at once and closes the dialog.
                    @Override public void onClick(DialogInterface dialog, int which) {
                        userCountryCode = countryCodes[which];
                        updateCountry();
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.done_label, new DialogInterface.OnClickListener() {
                    // Done only closes the dialog; the country stays at the last row tapped.
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * All five social handlers use the tag social-item-dialog and the activity's framework
     * FragmentManager. Each passes the current user and its own SocialItem.
     */
    @OnClick(R.id.social_icon_twitter) public void onTwitterIconClicked() {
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

    @OnClick(R.id.btn_close) @Optional public void onCloseBtnClicked() {
        getActivity().finish();
    }

    @OnClick(R.id.btn_save) public void onSaveBtnClicked() {
        final LoadingDialog dialog = LoadingDialog.show(getActivity(), getString(R.string.saving));

        // Values are read from the views and the two state fields, not from user, so whatever is
        // on screen is what gets sent.
        UpdateProfileRequest.Profile profile = new UpdateProfileRequest.Profile();
        profile.firstName = firstNameField.getText().toString();
        profile.lastName = lastNameField.getText().toString();
        profile.profileName = usernameField.getText().toString();
        profile.email = emailField.getText().toString();
        profile.location = locationField.getText().toString();
        profile.country = userCountryCode;
        profile.description = aboutField.getText().toString();
        profile.isLookingForWork = isLookingForWork;

        List<SocialItem> profileSocialItems = Arrays.asList(
                twitterSocialItem, dribbbleSocialItem, githubSocialItem, linkedinSocialItem, websiteSocialItem
        );
        // SocialItem.from builds the request entry for each item that has a url or a username.
        for(SocialItem item : profileSocialItems) {
            if(item.url != null || item.username != null) {
                profile.socialItems.add(SocialItem.from(item));
            }
        }

        // Send no social items at all rather than an empty list
        if(profile.socialItems.size() == 0) {
            profile.socialItems = null;
        }

        UpdateProfileRequest request = new UpdateProfileRequest(profile);
        api.updateProfile(request, new Callback<Response>() {
            @Override public void success(Response serverResponse, Response response) {
                // The resync runs on an io thread, and its result is handled on the main thread,
                // where the dialog and toast calls run.
                store.syncUser()
                        // The profile is saved, so a failed local resync still closes the screen.
                        .onErrorReturn(new Func1<Throwable, User>() {
                            @Override public User call(Throwable throwable) {
                                return null;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<User>() {
                            // The synced user is not used here. A null from onErrorReturn also
                            // arrives here, so the screen closes either way.
                            @Override public void call(User user) {
                                if(dialog != null) dialog.dismissAllowingStateLoss();

                                // The fragment may be detached by the time the response arrives;
                                // the toast and finish are skipped when there is no activity.
                                if(getActivity() != null) {
                                    Toast.makeText(getActivity(), "Saved!", Toast.LENGTH_SHORT).show();
                                    getActivity().finish();
                                }
                            }
                        });
            }

            @Override public void failure(RetrofitError error) {
                // dismissAllowingStateLoss closes the dialog even if the activity's state has
                // already been saved.
                if(dialog != null) dialog.dismissAllowingStateLoss();

                if(getActivity() != null) {
                    // Failure keeps the screen open, so the edits can be saved again.
                    Toast.makeText(getActivity(), "There was a problem updating your profile. Try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Common countries first, then every other locale with a country, sorted by display name
    private List<Locale> getLocales() {
        // The list is built on first use, and later calls return the same list for the fragment's
        // lifetime.
        if(locales == null) {
            locales = new ArrayList<Locale>();

            // These four lead the list in this order. Below, only an equal Locale is skipped, so
            // another locale with one of these countries but a different language can still appear
            // later.
            List<Locale> common = Arrays.asList(Locale.US, Locale.UK, Locale.CANADA, Locale.GERMANY);
            locales.addAll(common);

            List<Locale> available = Arrays.asList(Locale.getAvailableLocales());
            // Arrays.asList wraps the array in a fixed-size list, which still allows sorting in
            // place. Display names are compared in the default language.
            Collections.sort(available, new Comparator<Locale>() {
                @Override public int compare(Locale lhs, Locale rhs) {
                    return lhs.getDisplayCountry().compareTo(rhs.getDisplayCountry());
                }
            });

            for(Locale locale : available) {
                if(!common.contains(locale)) {
                    // Language-only locales have an empty country code and are dropped, as are
                    // locales with no display country, so every row has a code and a name.
                    if(!TextUtils.isEmpty(locale.getCountry()) && !TextUtils.isEmpty(locale.getDisplayCountry())) {
                        locales.add(locale);
                    }
                }
            }
        }

        return locales;
    }

    @Override public int getLayoutResource() {
        return R.layout.fragment_edit_profile;
    }
}
