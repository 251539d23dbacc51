/*
 * Builds and holds the app's object graph. A Builder gathers six module objects, and initialize
 * wires a chain of lazy providers from them. The component then hands out shared instances through
 * accessor methods and fills the fields of activities, fragments, views and services through
 * inject overloads. Most providers are wrapped in DoubleCheck, so each such object is created on
 * its first request and reused by every accessor and injector of this component. Data flows from
 * the Application provided by the treehouse module into the HTTP client, preferences, Gson, the
 * two REST adapters and their Api objects, then into ApiDelegate, Store and the helpers that
 * screens receive. The required call order is builder(), any module setters, build(), then
 * accessors or inject calls.
 */
package com.galvalin.android;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.galvalin.android.data.api.Api;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.api.payment.CreditCardNonceHandler;
import com.galvalin.android.data.api.payment.NonceProvider;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.db.Store_Factory;
import com.galvalin.android.fcm.MyFcmListenerService;
import com.galvalin.android.fcm.MyFcmListenerService_MembersInjector;
import com.galvalin.android.fcm.MyFirebaseInstanceIDService;
import com.galvalin.android.fcm.MyFirebaseInstanceIDService_MembersInjector;
import com.galvalin.android.modules.AnalyticsModule;
import com.galvalin.android.modules.AnalyticsModule_ProvideGoogleAnalyticsFactory;
import com.galvalin.android.modules.AnalyticsModule_ProvideMetricsFactory;
import com.galvalin.android.modules.ApiModule;
import com.galvalin.android.modules.ApiModule_ProvideApiDelegateFactory;
import com.galvalin.android.modules.ApiModule_ProvideApiFactory;
import com.galvalin.android.modules.ApiModule_ProvideApiRequestInterceptorFactory;
import com.galvalin.android.modules.ApiModule_ProvideApiRestAdapterFactory;
import com.galvalin.android.modules.ApiModule_ProvideErrorHandlerFactory;
import com.galvalin.android.modules.ApiModule_ProvideNonceHandlerFactory;
import com.galvalin.android.modules.ApiModule_ProvideNonceProviderFactory;
import com.galvalin.android.modules.ApiModule_ProvideOkClientFactory;
import com.galvalin.android.modules.ApiModule_ProvideWebApiFactory;
import com.galvalin.android.modules.ApiModule_ProvideWebRequestInterceptorFactory;
import com.galvalin.android.modules.ApiModule_ProvideWebRestAdapterFactory;
import com.galvalin.android.modules.DataModule;
import com.galvalin.android.modules.DataModule_ProvideAccountManagerFactory;
import com.galvalin.android.modules.DataModule_ProvideDownloadHelperFactory;
import com.galvalin.android.modules.DataModule_ProvideGsonConverterFactory;
import com.galvalin.android.modules.DataModule_ProvideGsonFactory;
import com.galvalin.android.modules.DataModule_ProvidePrefsFactory;
import com.galvalin.android.modules.NetworkModule;
import com.galvalin.android.modules.NetworkModule_ProvideConnectivityManagerFactory;
import com.galvalin.android.modules.NetworkModule_ProvideGcmHelperFactory;
import com.galvalin.android.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.galvalin.android.modules.TreehouseModule;
import com.galvalin.android.modules.TreehouseModule_ProvideApplicationFactory;
import com.galvalin.android.modules.TreehouseModule_ProvideBusFactory;
import com.galvalin.android.modules.UiModule;
import com.galvalin.android.modules.UiModule_ProvideAssetManagerFactory;
import com.galvalin.android.sync.SyncAdapter;
import com.galvalin.android.sync.SyncAdapter_MembersInjector;
import com.galvalin.android.ui.base.LifecycleTHFragment;
import com.galvalin.android.ui.base.LifecycleTHFragment_MembersInjector;
import com.galvalin.android.ui.base.MetricsFragment;
import com.galvalin.android.ui.base.MetricsFragment_MembersInjector;
import com.galvalin.android.ui.base.SimpleVideoActivity;
import com.galvalin.android.ui.base.SimpleVideoActivity_MembersInjector;
import com.galvalin.android.ui.base.THActivity;
import com.galvalin.android.ui.base.THActivity_MembersInjector;
import com.galvalin.android.ui.base.THFragment;
import com.galvalin.android.ui.base.THFragment_MembersInjector;
import com.galvalin.android.ui.conversion.PaidConversionActivity;
import com.galvalin.android.ui.conversion.PaidConversionActivity_MembersInjector;
import com.galvalin.android.ui.conversion.PaidConversionFragment;
import com.galvalin.android.ui.conversion.PaidConversionFragment_MembersInjector;
import com.galvalin.android.ui.dialogs.ChangeTrackDialog;
import com.galvalin.android.ui.dialogs.ChangeTrackDialog_MembersInjector;
import com.galvalin.android.ui.dialogs.DownloadVideosDialog;
import com.galvalin.android.ui.dialogs.MembershipDialog;
import com.galvalin.android.ui.dialogs.MembershipDialog_MembersInjector;
import com.galvalin.android.ui.inactiveAccount.InactiveAccountActivity;
import com.galvalin.android.ui.inactiveAccount.InactiveAccountActivity_MembersInjector;
import com.galvalin.android.ui.login.LoginActivity;
import com.galvalin.android.ui.login.LoginActivity_MembersInjector;
import com.galvalin.android.ui.onboardingSurvey.OnboardingSurveyActivity;
import com.galvalin.android.ui.onboardingSurvey.OnboardingSurveyActivity_MembersInjector;
import com.galvalin.android.ui.onboardingSurvey.SurveyCompletionFragment;
import com.galvalin.android.ui.onboardingSurvey.SurveyCompletionFragment_MembersInjector;
import com.galvalin.android.ui.onboardingSurvey.SurveyQuestionFragment;
import com.galvalin.android.ui.onboardingSurvey.SurveyQuestionFragment_MembersInjector;
import com.galvalin.android.ui.profile.ProfileActivity;
import com.galvalin.android.ui.profile.ProfileActivity_MembersInjector;
import com.galvalin.android.ui.settings.SettingsFragment;
import com.galvalin.android.ui.settings.SettingsFragment_MembersInjector;
import com.galvalin.android.ui.signup.SignupActivity;
import com.galvalin.android.ui.signup.SignupActivity_MembersInjector;
import com.galvalin.android.ui.signup.SignupFragment;
import com.galvalin.android.ui.signup.SignupFragment_MembersInjector;
import com.galvalin.android.ui.trialExpiration.TrialExpirationActivity;
import com.galvalin.android.ui.trialExpiration.TrialExpirationActivity_MembersInjector;
import com.galvalin.android.ui.views.ChangeTrackView;
import com.galvalin.android.ui.views.ChangeTrackView_MembersInjector;
import com.galvalin.android.ui.views.HomeHeader;
import com.galvalin.android.ui.views.HomeHeader_MembersInjector;
import com.galvalin.android.ui.views.quiz.FillInTheBlankQuizView;
import com.galvalin.android.ui.views.quiz.FillInTheBlankQuizView_MembersInjector;
import com.galvalin.android.ui.views.quiz.MultipleChoiceQuizView;
import com.galvalin.android.ui.views.quiz.MultipleChoiceQuizView_MembersInjector;
import com.galvalin.android.ui.views.video.NoSettingsVideoView;
import com.galvalin.android.ui.views.video.NoSettingsVideoView_MembersInjector;
import com.galvalin.android.ui.views.video.SimpleVideoView;
import com.galvalin.android.ui.views.video.VideoController;
import com.galvalin.android.ui.views.video.VideoSettings;
import com.galvalin.android.ui.views.video.VideoSettings_MembersInjector;
import com.galvalin.android.ui.views.video.VideoView;
import com.galvalin.android.ui.views.video.VideoView_MembersInjector;
import com.galvalin.android.ui.widgets.TrialBar;
import com.galvalin.android.ui.widgets.TrialBar_MembersInjector;
import com.galvalin.android.util.AccountHelper;
import com.galvalin.android.util.AccountHelper_Factory;
import com.galvalin.android.util.DownloadHelper;
import com.galvalin.android.util.DownloadHelper_MembersInjector;
import com.galvalin.android.util.GcmHelper;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;
import com.galvalin.android.util.TypefaceHelper;
import com.galvalin.android.util.TypefaceHelper_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Each accessor below reads from a provider field, and each inject overload hands its argument to
 * an injector field. initialize sets all of those fields once, from the constructor, and nothing
 * reassigns them afterwards.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Provider fields. Those wrapped in DoubleCheck by initialize build their object on the first
   * get() and return that same object on every later call. The four left unwrapped (connectivity
   * manager, both request interceptors and the error handler) go back to their module method on
   * each get().
   */
  private Provider<Bus> provideBusProvider;
  private Provider<Application> provideApplicationProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<ConnectivityManager> provideConnectivityManagerProvider;
  private Provider<OkClient> provideOkClientProvider;
  private Provider<Prefs> providePrefsProvider;
  private Provider<RequestInterceptor> provideWebRequestInterceptorProvider;
  private Provider<ErrorHandler> provideErrorHandlerProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<GsonConverter> provideGsonConverterProvider;
  /**
   * Two REST adapters are kept: one feeds provideWebApiProvider and the other feeds
   * provideApiProvider. Both share the same OkClient, error handler and Gson converter and differ
   * only in the request interceptor each is given.
   */
  private Provider<RestAdapter> provideWebRestAdapterProvider;
  private Provider<Api> provideWebApiProvider;
  private Provider<RequestInterceptor> provideApiRequestInterceptorProvider;
  private Provider<RestAdapter> provideApiRestAdapterProvider;
  private Provider<Api> provideApiProvider;
  /**
   * ApiDelegate is built from both Api objects, web first and then api. It is what Store and every
   * injector receive; no injector is given either Api provider directly.
   */
  private Provider<ApiDelegate> provideApiDelegateProvider;
  private Provider<GoogleAnalytics> provideGoogleAnalyticsProvider;
  private Provider<Metrics> provideMetricsProvider;
  private Provider<Store> storeProvider;
  private Provider<AccountManager> provideAccountManagerProvider;
  private Provider<GcmHelper> provideGcmHelperProvider;
  private Provider<AccountHelper> accountHelperProvider;
  private Provider<AssetManager> provideAssetManagerProvider;
  private Provider<TypefaceHelper> typefaceHelperProvider;
  private Provider<NonceProvider> provideNonceProvider;
  private Provider<CreditCardNonceHandler> provideNonceHandlerProvider;
  /**
   * One injector per injectable type, each built from just the providers that type is wired with.
   * Because those providers are mostly DoubleCheck, two types wired with the same provider share
   * its instance.
   */
  private MembersInjector<Treehouse> treehouseMembersInjector;
  private MembersInjector<SyncAdapter> syncAdapterMembersInjector;
  private MembersInjector<THActivity> tHActivityMembersInjector;
  private MembersInjector<SimpleVideoActivity> simpleVideoActivityMembersInjector;
  private MembersInjector<InactiveAccountActivity> inactiveAccountActivityMembersInjector;
  private MembersInjector<TrialExpirationActivity> trialExpirationActivityMembersInjector;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  private MembersInjector<PaidConversionActivity> paidConversionActivityMembersInjector;
  private MembersInjector<PaidConversionFragment> paidConversionFragmentMembersInjector;
  private MembersInjector<ProfileActivity> profileActivityMembersInjector;
  private MembersInjector<SignupActivity> signupActivityMembersInjector;
  private MembersInjector<SignupFragment> signupFragmentMembersInjector;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  private MembersInjector<THFragment> tHFragmentMembersInjector;
  private MembersInjector<MetricsFragment> metricsFragmentMembersInjector;
  private MembersInjector<MembershipDialog> membershipDialogMembersInjector;
  private MembersInjector<VideoView> videoViewMembersInjector;
  private MembersInjector<NoSettingsVideoView> noSettingsVideoViewMembersInjector;
  /**
   * Declared among the injectors, but it is a DoubleCheck provider like the fields above. It is
   * first used by videoSettingsMembersInjector.
   */
  private Provider<DownloadHelper> provideDownloadHelperProvider;
  private MembersInjector<VideoSettings> videoSettingsMembersInjector;
  private MembersInjector<MultipleChoiceQuizView> multipleChoiceQuizViewMembersInjector;
  private MembersInjector<FillInTheBlankQuizView> fillInTheBlankQuizViewMembersInjector;
  private MembersInjector<OnboardingSurveyActivity> onboardingSurveyActivityMembersInjector;
  private MembersInjector<SurveyCompletionFragment> surveyCompletionFragmentMembersInjector;
  private MembersInjector<SurveyQuestionFragment> surveyQuestionFragmentMembersInjector;
  private MembersInjector<TrialBar> trialBarMembersInjector;
  private MembersInjector<MyFirebaseInstanceIDService> myFirebaseInstanceIDServiceMembersInjector;
  private MembersInjector<MyFcmListenerService> myFcmListenerServiceMembersInjector;
  private MembersInjector<HomeHeader> homeHeaderMembersInjector;
  private MembersInjector<ChangeTrackView> changeTrackViewMembersInjector;
  private MembersInjector<DownloadHelper> downloadHelperMembersInjector;
  private MembersInjector<ChangeTrackDialog> changeTrackDialogMembersInjector;
  private MembersInjector<LifecycleTHFragment> lifecycleTHFragmentMembersInjector;

  /**
   * Reached only through Builder.build, which has already filled every module field; if
   * treehouseModule is missing, build throws before getting here. The assert is checked only when
   * the JVM runs with assertions enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns an empty Builder; at least treehouseModule(...) must be set on it before build()
   * succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires the graph without creating any app object: each create call only stores references, and
   * real objects appear on the first get() or injectMembers. Each line passes the current value of
   * earlier fields, so a provider must be assigned before any line that uses it. For example,
   * moving the Prefs line below the web interceptor line would hand that factory a null provider.
   */
  private void initialize(final Builder builder) {
    // Bus and Application come only from the treehouse module and take no other providers, so they
    // go first. The Application provider then feeds many later lines: the HTTP client,
    // connectivity, prefs, analytics, accounts, GCM, assets, the nonce handler and downloads.
    this.provideBusProvider = DoubleCheck.provider(TreehouseModule_ProvideBusFactory.create(builder.treehouseModule));
    this.provideApplicationProvider = DoubleCheck.provider(TreehouseModule_ProvideApplicationFactory.create(builder.treehouseModule));
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule, provideApplicationProvider));
    // Not wrapped in DoubleCheck, so the module's connectivity method runs each time this provider
    // is asked rather than once per component.
    this.provideConnectivityManagerProvider = NetworkModule_ProvideConnectivityManagerFactory.create(builder.networkModule, provideApplicationProvider);
    // OkClient combines the single OkHttpClient with the connectivity provider. Being DoubleCheck,
    // it is the one client both REST adapters receive.
    this.provideOkClientProvider = DoubleCheck.provider(ApiModule_ProvideOkClientFactory.create(builder.apiModule, provideOkHttpClientProvider, provideConnectivityManagerProvider));
    this.providePrefsProvider = DoubleCheck.provider(DataModule_ProvidePrefsFactory.create(builder.dataModule, provideApplicationProvider));
    // The web interceptor reads from Prefs, which is assigned on the line before. That is why
    // Prefs precedes both interceptors.
    this.provideWebRequestInterceptorProvider = ApiModule_ProvideWebRequestInterceptorFactory.create(builder.apiModule, providePrefsProvider);
    this.provideErrorHandlerProvider = ApiModule_ProvideErrorHandlerFactory.create(builder.apiModule);
    // Gson and its converter are single instances, so the web and API adapters parse with the same
    // Gson object.
    this.provideGsonProvider = DoubleCheck.provider(DataModule_ProvideGsonFactory.create(builder.dataModule));
    this.provideGsonConverterProvider = DoubleCheck.provider(DataModule_ProvideGsonConverterFactory.create(builder.dataModule, provideGsonProvider));
    // The web adapter takes the OkClient, web interceptor, error handler and converter, all of
    // which must already be assigned above.
    this.provideWebRestAdapterProvider = DoubleCheck.provider(ApiModule_ProvideWebRestAdapterFactory.create(builder.apiModule, provideOkClientProvider, provideWebRequestInterceptorProvider, provideErrorHandlerProvider, provideGsonConverterProvider));
    this.provideWebApiProvider = DoubleCheck.provider(ApiModule_ProvideWebApiFactory.create(builder.apiModule, provideWebRestAdapterProvider));
    this.provideApiRequestInterceptorProvider = ApiModule_ProvideApiRequestInterceptorFactory.create(builder.apiModule, providePrefsProvider);
    // The API adapter takes the same inputs as the web one except its interceptor. Its Api object
    // is wired on the next line.
    this.provideApiRestAdapterProvider = DoubleCheck.provider(ApiModule_ProvideApiRestAdapterFactory.create(builder.apiModule, provideOkClientProvider, provideApiRequestInterceptorProvider, provideErrorHandlerProvider, provideGsonConverterProvider));
    this.provideApiProvider = DoubleCheck.provider(ApiModule_ProvideApiFactory.create(builder.apiModule, provideApiRestAdapterProvider));
    // ApiDelegate needs both Api providers, so it can only be wired after the lines for the web
    // Api and the API Api.
    this.provideApiDelegateProvider = DoubleCheck.provider(ApiModule_ProvideApiDelegateFactory.create(builder.apiModule, provideWebApiProvider, provideApiProvider));
    // Metrics depends on the GoogleAnalytics instance, which depends on Application. All three are
    // single instances per component.
    this.provideGoogleAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ProvideGoogleAnalyticsFactory.create(builder.analyticsModule, provideApplicationProvider));
    this.provideMetricsProvider = DoubleCheck.provider(AnalyticsModule_ProvideMetricsFactory.create(builder.analyticsModule, provideGoogleAnalyticsProvider));
    // Store takes ApiDelegate, Prefs and Metrics, so it sits after all three. A first store() call
    // therefore builds Metrics, GoogleAnalytics, Prefs and the whole network chain before the
    // Store itself.
    this.storeProvider = DoubleCheck.provider(Store_Factory.create(provideApiDelegateProvider, providePrefsProvider, provideMetricsProvider));
    this.provideAccountManagerProvider = DoubleCheck.provider(DataModule_ProvideAccountManagerFactory.create(builder.dataModule, provideApplicationProvider));
    this.provideGcmHelperProvider = DoubleCheck.provider(NetworkModule_ProvideGcmHelperFactory.create(builder.networkModule, provideApplicationProvider));
    // AccountHelper needs AccountManager, Prefs and GcmHelper, all assigned just above;
    // LoginActivity and SignupFragment are the injectors that receive it.
    this.accountHelperProvider = DoubleCheck.provider(AccountHelper_Factory.create(provideAccountManagerProvider, providePrefsProvider, provideGcmHelperProvider));
    this.provideAssetManagerProvider = DoubleCheck.provider(UiModule_ProvideAssetManagerFactory.create(builder.uiModule, provideApplicationProvider));
    this.typefaceHelperProvider = DoubleCheck.provider(TypefaceHelper_Factory.create(provideAssetManagerProvider));
    // From here on the injectors are wired. Treehouse is given GcmHelper and Prefs.
    this.treehouseMembersInjector = Treehouse_MembersInjector.create(provideGcmHelperProvider, providePrefsProvider);
    this.syncAdapterMembersInjector = SyncAdapter_MembersInjector.create(provideApiDelegateProvider, providePrefsProvider);
    // THActivity, PaidConversionActivity, ProfileActivity and OnboardingSurveyActivity are wired
    // with the same six providers in the same order: Metrics, Bus, ApiDelegate, Store, Prefs and
    // TypefaceHelper.
    this.tHActivityMembersInjector = THActivity_MembersInjector.create(provideMetricsProvider, provideBusProvider, provideApiDelegateProvider, storeProvider, providePrefsProvider, typefaceHelperProvider);
    this.simpleVideoActivityMembersInjector = SimpleVideoActivity_MembersInjector.create(provideMetricsProvider);
    this.inactiveAccountActivityMembersInjector = InactiveAccountActivity_MembersInjector.create(provideMetricsProvider, storeProvider);
    this.trialExpirationActivityMembersInjector = TrialExpirationActivity_MembersInjector.create(storeProvider, provideMetricsProvider);
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(provideApiDelegateProvider, storeProvider, providePrefsProvider, provideMetricsProvider, accountHelperProvider);
    this.paidConversionActivityMembersInjector = PaidConversionActivity_MembersInjector.create(provideMetricsProvider, provideBusProvider, provideApiDelegateProvider, storeProvider, providePrefsProvider, typefaceHelperProvider);
    // The nonce provider and handler are assigned here, just before the paid conversion fragment
    // injector, which is the only injector that receives the handler. The handler also draws on
    // Application and ApiDelegate, both assigned earlier.
    this.provideNonceProvider = DoubleCheck.provider(ApiModule_ProvideNonceProviderFactory.create(builder.apiModule));
    this.provideNonceHandlerProvider = DoubleCheck.provider(ApiModule_ProvideNonceHandlerFactory.create(builder.apiModule, provideApplicationProvider, provideApiDelegateProvider, provideNonceProvider));
    this.paidConversionFragmentMembersInjector = PaidConversionFragment_MembersInjector.create(provideBusProvider, provideApiDelegateProvider, storeProvider, providePrefsProvider, provideNonceHandlerProvider, provideMetricsProvider);
    this.profileActivityMembersInjector = ProfileActivity_MembersInjector.create(provideMetricsProvider, provideBusProvider, provideApiDelegateProvider, storeProvider, providePrefsProvider, typefaceHelperProvider);
    this.signupActivityMembersInjector = SignupActivity_MembersInjector.create(provideMetricsProvider);
    this.signupFragmentMembersInjector = SignupFragment_MembersInjector.create(provideBusProvider, provideApiDelegateProvider, storeProvider, providePrefsProvider, provideMetricsProvider, accountHelperProvider);
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(provideBusProvider, provideApiDelegateProvider, storeProvider, providePrefsProvider, provideMetricsProvider);
    // THFragment gets four providers, Bus, ApiDelegate, Store and Prefs; SurveyQuestionFragment
    // and LifecycleTHFragment are wired with the same four in the same order.
    this.tHFragmentMembersInjector = THFragment_MembersInjector.create(provideBusProvider, provideApiDelegateProvider, storeProvider, providePrefsProvider);
    this.metricsFragmentMembersInjector = MetricsFragment_MembersInjector.create(provideBusProvider, provideApiDelegateProvider, storeProvider, providePrefsProvider, provideMetricsProvider);
    this.membershipDialogMembersInjector = MembershipDialog_MembersInjector.create(provideBusProvider, provideApiDelegateProvider, storeProvider, providePrefsProvider, provideMetricsProvider);
    this.videoViewMembersInjector = VideoView_MembersInjector.create(provideBusProvider, provideApiDelegateProvider, providePrefsProvider, provideMetricsProvider);
    this.noSettingsVideoViewMembersInjector = NoSettingsVideoView_MembersInjector.create(provideBusProvider, provideApiDelegateProvider, providePrefsProvider, provideMetricsProvider);
    // The DownloadHelper provider is set immediately before VideoSettings, its only user among the
    // injectors.
    this.provideDownloadHelperProvider = DoubleCheck.provider(DataModule_ProvideDownloadHelperFactory.create(builder.dataModule, provideApplicationProvider));
    this.videoSettingsMembersInjector = VideoSettings_MembersInjector.create(provideBusProvider, providePrefsProvider, storeProvider, provideDownloadHelperProvider);
    this.multipleChoiceQuizViewMembersInjector = MultipleChoiceQuizView_MembersInjector.create(provideBusProvider, provideApiDelegateProvider);
    this.fillInTheBlankQuizViewMembersInjector = FillInTheBlankQuizView_MembersInjector.create(provideBusProvider, provideApiDelegateProvider);
    this.onboardingSurveyActivityMembersInjector = OnboardingSurveyActivity_MembersInjector.create(provideMetricsProvider, provideBusProvider, provideApiDelegateProvider, storeProvider, providePrefsProvider, typefaceHelperProvider);
    this.surveyCompletionFragmentMembersInjector = SurveyCompletionFragment_MembersInjector.create(provideBusProvider, provideApiDelegateProvider, storeProvider, providePrefsProvider, provideMetricsProvider);
    this.surveyQuestionFragmentMembersInjector = SurveyQuestionFragment_MembersInjector.create(provideBusProvider, provideApiDelegateProvider, storeProvider, providePrefsProvider);
    this.trialBarMembersInjector = TrialBar_MembersInjector.create(providePrefsProvider);
    this.myFirebaseInstanceIDServiceMembersInjector = MyFirebaseInstanceIDService_MembersInjector.create(providePrefsProvider, provideApiDelegateProvider);
    this.myFcmListenerServiceMembersInjector = MyFcmListenerService_MembersInjector.create(provideMetricsProvider);
    this.homeHeaderMembersInjector = HomeHeader_MembersInjector.create(provideMetricsProvider, storeProvider);
    this.changeTrackViewMembersInjector = ChangeTrackView_MembersInjector.create(provideMetricsProvider, provideApiDelegateProvider, storeProvider);
    // This injector fills Store and Bus into a DownloadHelper passed to inject(DownloadHelper). It
    // is a separate path from provideDownloadHelperProvider, which supplies the instance handed to
    // the VideoSettings injector.
    this.downloadHelperMembersInjector = DownloadHelper_MembersInjector.create(storeProvider, provideBusProvider);
    this.changeTrackDialogMembersInjector = ChangeTrackDialog_MembersInjector.create(storeProvider, provideMetricsProvider, provideApiDelegateProvider, provideBusProvider);
    this.lifecycleTHFragmentMembersInjector = LifecycleTHFragment_MembersInjector.create(provideBusProvider, provideApiDelegateProvider, storeProvider, providePrefsProvider);
  }

  /**
   * Each of the seven accessors reads a DoubleCheck provider. Repeated calls, and every field
   * injected by this component, therefore see one shared instance of that type.
   */
  @Override
  public Bus bus() {
    return provideBusProvider.get();
  }

  /**
   * The first call triggers the longest chain. Application, OkHttpClient, OkClient, Prefs, both
   * interceptors, the error handler, Gson, the converter, both adapters and both Api objects are
   * all created before the delegate.
   */
  @Override
  public ApiDelegate api() {
    return provideApiDelegateProvider.get();
  }

  @Override
  public Store store() {
    // Returns the same Store that injected screens, dialogs and views receive, since all of them
    // are wired with storeProvider.
    return storeProvider.get();
  }

  @Override
  public Prefs prefs() {
    return providePrefsProvider.get();
  }

  @Override
  public AccountHelper accountHelper() {
    return accountHelperProvider.get();
  }

  @Override
  public TypefaceHelper typefaceHelper() {
    return typefaceHelperProvider.get();
  }

  @Override
  public Metrics metrics() {
    return provideMetricsProvider.get();
  }

  /**
   * Each inject overload forwards to the injector for its declared parameter type. Java picks the
   * overload by the argument's compile-time type, so an object passed as THActivity goes to the
   * THActivity injector even if its class is a subclass.
   */
  @Override
  public void inject(Treehouse app) {
    treehouseMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(SyncAdapter adapter) {
    syncAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(THActivity activity) {
    tHActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SimpleVideoActivity activity) {
    simpleVideoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InactiveAccountActivity activity) {
    inactiveAccountActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TrialExpirationActivity activity) {
    trialExpirationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PaidConversionActivity activity) {
    paidConversionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PaidConversionFragment fragment) {
    // The only target wired with CreditCardNonceHandler, alongside Bus, ApiDelegate, Store, Prefs
    // and Metrics.
    paidConversionFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileActivity activity) {
    profileActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SignupActivity activity) {
    signupActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SignupFragment fragment) {
    signupFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(THFragment fragment) {
    tHFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MetricsFragment fragment) {
    metricsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MembershipDialog dialog) {
    membershipDialogMembersInjector.injectMembers(dialog);
  }

  @Override
  public void inject(VideoView view) {
    videoViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(NoSettingsVideoView view) {
    noSettingsVideoViewMembersInjector.injectMembers(view);
  }

  /**
   * Uses Dagger's no-op injector, so the view's fields are left as they were. DownloadVideosDialog
   * and VideoController below are handled the same way.
   */
  @Override
  public void inject(SimpleVideoView view) {
    MembersInjectors.<SimpleVideoView>noOp().injectMembers(view);
  }

  @Override
  public void inject(VideoSettings view) {
    videoSettingsMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(MultipleChoiceQuizView view) {
    multipleChoiceQuizViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(FillInTheBlankQuizView view) {
    fillInTheBlankQuizViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(OnboardingSurveyActivity activity) {
    onboardingSurveyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SurveyCompletionFragment fragment) {
    surveyCompletionFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SurveyQuestionFragment fragment) {
    surveyQuestionFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TrialBar trialBar) {
    trialBarMembersInjector.injectMembers(trialBar);
  }

  @Override
  public void inject(MyFirebaseInstanceIDService service) {
    myFirebaseInstanceIDServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(MyFcmListenerService service) {
    myFcmListenerServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(HomeHeader homeHeader) {
    homeHeaderMembersInjector.injectMembers(homeHeader);
  }

  @Override
  public void inject(ChangeTrackView changeTrackView) {
    changeTrackViewMembersInjector.injectMembers(changeTrackView);
  }

  @Override
  public void inject(DownloadHelper downloadHelper) {
    // Fills a DownloadHelper that the caller already holds; it does not ask
    // provideDownloadHelperProvider for an instance.
    downloadHelperMembersInjector.injectMembers(downloadHelper);
  }

  @Override
  public void inject(DownloadVideosDialog downloadVideosDialog) {
    MembersInjectors.<DownloadVideosDialog>noOp().injectMembers(downloadVideosDialog);
  }

  @Override
  public void inject(VideoController videoController) {
    MembersInjectors.<VideoController>noOp().injectMembers(videoController);
  }

  @Override
  public void inject(ChangeTrackDialog dialog) {
    changeTrackDialogMembersInjector.injectMembers(dialog);
  }

  @Override
  public void inject(LifecycleTHFragment fragment) {
    lifecycleTHFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects modules before the component is built. Each setter returns the builder so calls can
   * be chained, and a later call to the same setter replaces the earlier value.
   */
  public static final class Builder {
    private TreehouseModule treehouseModule;
    private NetworkModule networkModule;
    private ApiModule apiModule;
    private DataModule dataModule;
    private AnalyticsModule analyticsModule;
    private UiModule uiModule;

    private Builder() {}

    /**
     * Only treehouseModule is mandatory; if it is missing, build throws IllegalStateException with
     * that module's canonical name. Any other unset module is created with its no-argument
     * constructor and stored on the builder. For example, with only treehouseModule set, five
     * defaults are made. A second build() on the same builder reuses those module objects, but the
     * new component gets its own providers and so its own single instances.
     */
    public AppComponent build() {
      if (treehouseModule == null) {
        throw new IllegalStateException(TreehouseModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (uiModule == null) {
        this.uiModule = new UiModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument is rejected by Preconditions.checkNotNull, which throws NullPointerException
     * at this call rather than later inside build(). The other setters below behave the same way.
     */
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * The one setter build() insists on, because Bus and Application are provided only through
     * this module.
     */
    public Builder treehouseModule(TreehouseModule treehouseModule) {
      this.treehouseModule = Preconditions.checkNotNull(treehouseModule);
      return this;
    }

    public Builder uiModule(UiModule uiModule) {
      this.uiModule = Preconditions.checkNotNull(uiModule);
      return this;
    }
  }
}
