/*
 * Starts, binds and unbinds SearchService for a client. createAndBind builds an explicit Intent
 * for the service, starts the service and binds to it with a SearchServiceConnection wrapping the
 * callback. It returns that connection, which the caller must later pass to unbind.
 */
package com.obsatro.online.sdk.search.extensions;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.obsatro.online.sdk.search.extensions.internal.SearchServiceConnection;

import timber.log.Timber;

public class SearchServiceManager {

    public static ServiceConnection createAndBind(
        final Context context, final SearchServiceConnectionCallback callback) {

        Timber.v("createAndBind(context = " + context +
            ", callback = " + callback +
            ")");

        return bindSearchService(context, callback, createStartSearchServiceIntent(context));
    }

    static Intent createStartSearchServiceIntent(final Context context) {
        Timber.v("createStartSearchServiceIntent(context = " + context + ")");
        return new Intent(context, SearchService.class);
    }

    static ServiceConnection bindSearchService(final Context context,
                                               final SearchServiceConnectionCallback callback,
                                               final Intent startIntent) {

        SearchServiceConnection connection = new SearchServiceConnection(callback);

        // Starting before binding keeps the service running after unbind, since a started service
        // lives until it is stopped. BIND_AUTO_CREATE creates the service if it is not yet
        // running.
        context.startService(startIntent);
        context.bindService(startIntent, connection, Context.BIND_AUTO_CREATE);

        return connection;
    }

    public static void unbind(
        final Context context, final ServiceConnection serviceConnection) {

        Timber.v("unbind(context = " + context +
            ", serviceConnection = " + serviceConnection +
            ")");

        // Unbinding alone does not stop the service, because bindSearchService also started it.
        context.unbindService(serviceConnection);
    }
}
