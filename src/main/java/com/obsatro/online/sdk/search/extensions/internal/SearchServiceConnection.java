/*
 * Adapts Android's service-binding callbacks to a SearchServiceConnectionCallback. On connect it
 * takes the service out of the local binder and passes it to the callback. On disconnect it drops
 * the callback reference.
 */
package com.obsatro.online.sdk.search.extensions.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obsatro.online.sdk.search.extensions.SearchService;
import com.obsatro.online.sdk.search.extensions.SearchServiceConnectionCallback;

import timber.log.Timber;

public class SearchServiceConnection implements ServiceConnection {

    /**
     * Set by the constructor and cleared on disconnect, after which this connection reports to no
     * one.
     */
    private SearchServiceConnectionCallback callback;

    public SearchServiceConnection(SearchServiceConnectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        Timber.v("onServiceConnected(name = " + name + ", service = " + service + ")");
        // The binder must be a SearchService.LocalBinder, or the cast throws ClassCastException.
        callback.onBindSearchService(((SearchService.LocalBinder)service).getService());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

        Timber.v("onServiceDisconnected(name = " + name + ")");
        // Releases the callback so this connection no longer holds a reference to it.
        callback = null;
    }
}
