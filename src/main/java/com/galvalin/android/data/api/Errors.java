/*
 * Groups the app's failure types as nested classes. The HTTP ones are unchecked and wrap a
 * RetrofitError, so they can pass through Rx operators and callbacks that declare no checked
 * exceptions. NoConnectivityException is the checked IOException that ConnectivityAwareClient
 * throws while offline.
 */
package com.galvalin.android.data.api;

import java.io.IOException;

import retrofit.RetrofitError;

/**
 * The API's failures by kind. Each HTTP error keeps the RetrofitError as its cause, so callers can
 * read the response body from it.
 */
public class Errors {

    /** HTTP 400. */
    public static class BadRequestException extends RuntimeException {
        /**
         * Unchecked, so it can be thrown from Rx functions, which can't declare checked
         * exceptions.
         */
        public BadRequestException(RetrofitError cause) {
            super(cause);
        }
    }

    /** HTTP 401: the token is missing, expired or revoked. */
    public static class UnauthorizedException extends RuntimeException {
        public UnauthorizedException(RetrofitError cause) {
            super(cause);
        }
    }

    /** HTTP 403. */
    public static class ForbiddenException extends RuntimeException {
        public ForbiddenException(RetrofitError cause) {
            super(cause);
        }
    }

    /** HTTP 412. */
    public static class PreconditionFailedException extends RuntimeException {
        public PreconditionFailedException(RetrofitError cause) {
            super(cause);
        }
    }

    /** The request failed on the network. */
    public static class NetworkErrorException extends RuntimeException {
        /**
         * Unlike NoConnectivityException, this one is unchecked and holds the RetrofitError.
         */
        public NetworkErrorException(RetrofitError cause) {
            super(cause);
        }
    }

    /**
     * The device has no connection. An IOException, so that Retrofit reports it as a network
     * error with this as its cause.
     */
    public static class NoConnectivityException extends IOException {
        public NoConnectivityException() {
            super("No network connection");
        }

        /**
         * Keeps the underlying failure as the cause and uses the same fixed message.
         */
        public NoConnectivityException(Throwable cause) {
            super("No network connection", cause);
        }
    }
}
