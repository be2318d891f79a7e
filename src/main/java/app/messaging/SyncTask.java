/*
 * Wraps a FirebaseMessaging client and uses that client's context to ask ConnectivityManager
 * whether the device is online.
 */
package app.messaging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The background sync that ConnectivityReceiver starts once the network is back.
 */
public final class SyncTask {
    public final FirebaseMessaging client;

    public SyncTask(FirebaseMessaging client) {
        this.client = client;
    }

    /**
     * True when the client's context has an active network that is connected.
     */
    public final boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) client.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the next line counts
        // that as disconnected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network can be active while still connecting, so isConnected must hold as well.
        return networkInfo != null && networkInfo.isConnected();
    }
}
