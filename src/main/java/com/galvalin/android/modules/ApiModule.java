/*
 * Builds a client stack for two HTTP backends and a card payment handler on top of it. One
 * connectivity-aware OkClient feeds two RestAdapters, one per endpoint, each with its own header
 * interceptor but the same error mapper and Gson converter. Each adapter creates an Api proxy, and
 * the two proxies are combined into a single ApiDelegate. The nonce handler then takes the
 * Application, that delegate and a NonceProvider. The qualifier constants here keep the paired
 * bindings apart.
 */
package com.galvalin.android.modules;

import android.app.Application;
import android.net.ConnectivityManager;

import com.squareup.okhttp.OkHttpClient;
import com.galvalin.android.data.api.Api;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.api.ConnectivityAwareClient;
import com.galvalin.android.data.api.Errors;
import com.galvalin.android.data.api.payment.BraintreeNonceProvider;
import com.galvalin.android.data.api.payment.CreditCardNonceHandler;
import com.galvalin.android.data.api.payment.NonceProvider;
import com.galvalin.android.util.Prefs;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

import timber.log.Timber;

@Module(includes = NetworkModule.class)
public class ApiModule {
    /**
     * Computed once at class load from the http.agent system property. If that property is unset,
     * string concatenation appends the text null.
     */
    public static final String USER_AGENT = "Treehouse Android/52 - " + System.getProperty("http.agent");
    public static final String MOBILE_API = "mobile.api";
    public static final String WEB_API = "web.api";

    /**
     * Sent as the Accept header on calls through the API adapter only.
     */
    public static final String API_VERSION = "application/vnd.treehouse.v1";
    public static final String WEB_INTERCEPTOR = "web.interceptor";
    public static final String API_INTERCEPTOR = "api.interceptor";
    public static final String WEB_ADAPTER = "web.adapter";
    public static final String API_ADAPTER = "api.adapter";

    @Provides @Named(MOBILE_API) @Singleton
    Api provideApi(@Named(API_ADAPTER) RestAdapter adapter) {
        return adapter.create(Api.class);
    }

    @Provides @Named(WEB_API) @Singleton
    Api provideWebApi(@Named(WEB_ADAPTER) RestAdapter adapter) {
        return adapter.create(Api.class);
    }

    @Provides @Singleton
    ApiDelegate provideApiDelegate(@Named(WEB_API) Api webApi, @Named(MOBILE_API) Api mobileApi) {
        return new ApiDelegate(webApi, mobileApi);
    }

    @Provides @Named(API_INTERCEPTOR)
    RequestInterceptor provideApiRequestInterceptor(final Prefs prefs) {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // Runs on every request, so a token saved to Prefs after startup applies to the
                // next call. When the token is null, no Authorization header is sent.
                String token = prefs.token();
                if (token != null) request.addHeader("Authorization", "Bearer " + prefs.token());
                // Added whether or not a token exists.
                request.addHeader("Accept", API_VERSION);
                request.addHeader("User-Agent", USER_AGENT);
            }
        };
    }

    @Provides @Named(WEB_INTERCEPTOR)
    RequestInterceptor provideWebRequestInterceptor(final Prefs prefs) {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // Same as the API interceptor except that no Accept header is added.
                String token = prefs.token();
                if (token != null) request.addHeader("Authorization", "Bearer " + prefs.token());
                request.addHeader("User-Agent", USER_AGENT);
            }
        };
    }

    @Provides
    ErrorHandler provideErrorHandler() {
        return new ErrorHandler() {
            @Override
            public Throwable handleError(RetrofitError e) {
                // Logs the URL and message before mapping, so every failure is recorded even when
                // it is returned unchanged.
                Timber.i("HTTP Request Error: %s - cause: %s", e.getUrl(), e.getMessage());
                Throwable throwable = e;
                // The response is null when no HTTP reply arrived, and then only the cause and
                // network-error checks can match. For example, a reply with status 412 becomes
                // PreconditionFailedException. A reply with status 500 matches no status branch,
                // so unless its cause is a NoConnectivityException or it is a network error, the
                // original RetrofitError is returned.
                Response response = e.getResponse();

                // Map HTTP status codes and connectivity failures to app-specific exceptions
                if (response != null && response.getStatus() == 400) {
                    Timber.i("Bad Request");
                    throwable = new Errors.BadRequestException(e);
                } else if (response != null && response.getStatus() == 403) {
                    Timber.i("Forbidden");
                    throwable = new Errors.ForbiddenException(e);
                } else if (response != null && response.getStatus() == 412) {
                    Timber.i("Precondition Failed");
                    throwable = new Errors.PreconditionFailedException(e);
                } else if (response != null && response.getStatus() == 401) {
                    Timber.i("Unauthorized User");
                    throwable = new Errors.UnauthorizedException(e);
                } else if (e.getCause() instanceof Errors.NoConnectivityException) {
                    Timber.i("Connectivity Error");
                    // Checked before isNetworkError, so a NoConnectivityException cause comes back
                    // as a new NoConnectivityException wrapping that cause rather than as a
                    // NetworkErrorException.
                    throwable = new Errors.NoConnectivityException(e.getCause());
                } else if (e.isNetworkError()) {
                    Timber.i("Network Error");
                    throwable = new Errors.NetworkErrorException(e);
                }
                return throwable;
            }
        };
    }

    @Provides @Singleton
    OkClient provideOkClient(OkHttpClient client, ConnectivityManager connectivityManager) {
        // Singleton, so both RestAdapters share this one client.
        return new ConnectivityAwareClient(client, connectivityManager);
    }

    @Provides
    @Named(API_ADAPTER)
    @Singleton
    RestAdapter provideApiRestAdapter(OkClient client,
                                      @Named(API_INTERCEPTOR)RequestInterceptor requestInterceptor,
                                      ErrorHandler errorHandler,
                                      GsonConverter gsonConverter) {
        // The endpoint can be changed through the galvalin.api.endpoint system property, which is
        // read once because the adapter is a singleton.
        return new RestAdapter.Builder()
                .setClient(client)
                .setEndpoint(System.getProperty("galvalin.api.endpoint", "https://api.learnsite.example"))
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler)
                .setConverter(gsonConverter)
                .build();
    }

    @Provides
    @Named(WEB_ADAPTER)
    @Singleton
    RestAdapter provideWebRestAdapter(OkClient client,
                                      @Named(WEB_INTERCEPTOR)RequestInterceptor requestInterceptor,
                                      ErrorHandler errorHandler,
                                      GsonConverter gsonConverter) {
        // The web endpoint is read from the galvalin.web.endpoint system property, once per graph,
        // with the literal used as the default.
        return new RestAdapter.Builder()
                .setClient(client)
                .setEndpoint(System.getProperty("galvalin.web.endpoint", "https://learnsite.example"))
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler)
                .setConverter(gsonConverter)
                .build();
    }

    @Provides @Singleton
    CreditCardNonceHandler provideNonceHandler(Application app, ApiDelegate api,
                                               NonceProvider nonceProvider) {
        // The handler receives the shared ApiDelegate and the singleton NonceProvider.
        return new CreditCardNonceHandler(app, api, nonceProvider);
    }

    @Provides @Singleton
    NonceProvider provideNonceProvider() {
        // The singleton scope gives the nonce handler and any other consumer one shared instance.
        return new BraintreeNonceProvider();
    }
}
