/*
 * Checks the active network before each Retrofit request and passes connected requests to the
 * OkHttp-backed client unchanged.
 */
package com.galvalin.android.data.api;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;

import javax.inject.Inject;

import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;

/**
 * An OkClient that fails a request at once, with NoConnectivityException, when the device is
 * offline.
 */
public class ConnectivityAwareClient extends OkClient {
    private final ConnectivityManager connectivityManager;

    @Inject
    public ConnectivityAwareClient(OkHttpClient client, ConnectivityManager connectivityManager) {
        super(client);
        this.connectivityManager = connectivityManager;
    }

    @Override
    public Response execute(Request request) throws IOException {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network at all. A network that is present
        // but not connected, such as one still connecting, is treated the same way.
        if (info == null || !info.isConnected()) {
            // Being an IOException, this comes back from Retrofit as a network RetrofitError.
            throw new Errors.NoConnectivityException();
        }
        return super.execute(request);
    }
}
