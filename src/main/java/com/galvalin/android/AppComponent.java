/*
 * Declares the object graph that the rest of the app reaches: seven accessors return shared
 * services, and the inject overloads fill the @Inject fields of classes that Android or layout
 * inflation constructs, since those can't take constructor arguments. Treehouse builds the
 * implementation once in onCreate and returns it from Treehouse.component(context). Activities,
 * fragments, views, services and helpers then call inject(this) on it, usually early in their own
 * setup, before they touch any injected field. Each overload takes one exact class, and Dagger
 * fills the fields of that class and its supertypes, never those of a subclass.
 */
package com.galvalin.android;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.fcm.MyFcmListenerService;
import com.galvalin.android.fcm.MyFirebaseInstanceIDService;
import com.galvalin.android.sync.SyncAdapter;
import com.galvalin.android.ui.base.LifecycleTHFragment;
import com.galvalin.android.ui.base.MetricsFragment;
import com.galvalin.android.ui.base.SimpleVideoActivity;
import com.galvalin.android.ui.base.THActivity;
import com.galvalin.android.ui.base.THFragment;
import com.galvalin.android.ui.conversion.PaidConversionActivity;
import com.galvalin.android.ui.conversion.PaidConversionFragment;
import com.galvalin.android.ui.dialogs.ChangeTrackDialog;
import com.galvalin.android.ui.dialogs.DownloadVideosDialog;
import com.galvalin.android.ui.dialogs.MembershipDialog;
import com.galvalin.android.ui.inactiveAccount.InactiveAccountActivity;
import com.galvalin.android.ui.login.LoginActivity;
import com.galvalin.android.ui.onboardingSurvey.OnboardingSurveyActivity;
import com.galvalin.android.ui.onboardingSurvey.SurveyCompletionFragment;
import com.galvalin.android.ui.onboardingSurvey.SurveyQuestionFragment;
import com.galvalin.android.ui.profile.ProfileActivity;
import com.galvalin.android.ui.settings.SettingsFragment;
import com.galvalin.android.ui.signup.SignupActivity;
import com.galvalin.android.ui.signup.SignupFragment;
import com.galvalin.android.ui.trialExpiration.TrialExpirationActivity;
import com.galvalin.android.ui.views.ChangeTrackView;
import com.galvalin.android.ui.views.HomeHeader;
import com.galvalin.android.ui.views.quiz.FillInTheBlankQuizView;
import com.galvalin.android.ui.views.quiz.MultipleChoiceQuizView;
import com.galvalin.android.ui.views.video.NoSettingsVideoView;
import com.galvalin.android.ui.views.video.SimpleVideoView;
import com.galvalin.android.ui.views.video.VideoController;
import com.galvalin.android.ui.views.video.VideoSettings;
import com.galvalin.android.ui.views.video.VideoView;
import com.galvalin.android.ui.widgets.TrialBar;
import com.galvalin.android.util.AccountHelper;
import com.galvalin.android.util.DownloadHelper;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;
import com.galvalin.android.util.TypefaceHelper;

/**
 * The app's object graph: the accessors hand out its singletons, and each inject overload fills
 * the @Inject members of one kind of object. DaggerAppComponent implements it.
 */
public interface AppComponent {
    /**
     * Code that doesn't use field injection calls these directly. For example, RegisterGCMService
     * reads prefs() and api(), and Treehouse.logout calls accountHelper().
     */
    Bus bus();
    ApiDelegate api();
    Store store();
    Prefs prefs();
    AccountHelper accountHelper();
    TypefaceHelper typefaceHelper();
    Metrics metrics();

    /**
     * Treehouse calls this right after building the component, so its gcm and prefs fields are set
     * before onCreate reads them.
     */
    void inject(Treehouse app);
    void inject(SyncAdapter adapter);
    void inject(THActivity activity);
    void inject(SimpleVideoActivity activity);
    void inject(InactiveAccountActivity activity);
    void inject(TrialExpirationActivity activity);
    void inject(LoginActivity activity);
    void inject(PaidConversionActivity activity);
    void inject(PaidConversionFragment fragment);
    void inject(ProfileActivity activity);
    void inject(SignupActivity activity);
    void inject(SignupFragment fragment);
    void inject(SettingsFragment fragment);
    /**
     * Java picks the overload from the argument's static type. So inject(this) written inside a
     * base class such as THFragment fills only that base class's fields, even when the object is a
     * subclass.
     */
    void inject(THFragment fragment);
    void inject(MetricsFragment fragment);
    void inject(MembershipDialog dialog);
    void inject(VideoView view);
    void inject(NoSettingsVideoView view);
    void inject(SimpleVideoView view);
    void inject(VideoSettings view);
    void inject(MultipleChoiceQuizView view);
    void inject(FillInTheBlankQuizView view);
    void inject(OnboardingSurveyActivity activity);
    void inject(SurveyCompletionFragment fragment);
    void inject(SurveyQuestionFragment fragment);
    void inject(TrialBar trialBar);
    void inject(MyFirebaseInstanceIDService service);
    void inject(MyFcmListenerService service);
    void inject(HomeHeader homeHeader);
    void inject(ChangeTrackView changeTrackView);
    void inject(DownloadHelper downloadHelper);
    void inject(DownloadVideosDialog downloadVideosDialog);
    void inject(VideoController videoController);
    void inject(ChangeTrackDialog dialog);
    /**
     * Adding an injectable class means adding an overload here. Otherwise inject resolves to the
     * overload for its nearest listed supertype, if there is one, or the call fails to compile.
     */
    void inject(LifecycleTHFragment fragment);
}
