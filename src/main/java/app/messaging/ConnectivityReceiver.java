/*
 * Broadcast receiver whose constructor picks one of two behaviours, stored in mode. In mode 0 it
 * acts for a SyncTask: registerReceiver subscribes to connectivity-change broadcasts through the
 * task's client context. The first broadcast that finds the task connected schedules a sync with
 * zero delay, unregisters the receiver and clears owner. In mode 1 it finishes a WebViewActivity
 * when an intent with the close action arrives.
 */
package app.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.Objects;

public final class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Fixed at construction: 0 when owned by a SyncTask, 1 when owned by a WebViewActivity;
     * onReceive switches on it.
     */
    public final int mode;
    /**
     * Set to null in mode 0 once the sync has been scheduled, so any broadcast that still arrives
     * later fails the null check and does nothing.
     */
    public Object owner;

    public ConnectivityReceiver(SyncTask syncTask) {
        this.mode = 0;
        this.owner = syncTask;
    }

    public ConnectivityReceiver(WebViewActivity webview) {
        this.mode = 1;
        this.owner = webview;
    }

    public final void registerReceiver() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) || ((Build.VERSION.SDK_INT == Build.VERSION_CODES.M) && Log.isLoggable("FirebaseMessaging", Log.DEBUG))) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        SyncTask syncTask = (SyncTask) owner;
        syncTask.client.context.registerReceiver(this, filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0: {
                SyncTask syncTask = (SyncTask) owner;
                // Broadcasts that arrive while still offline are ignored, and the receiver stays
                // registered to wait for the next one.
                if ((syncTask != null) && syncTask.isConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) || ((Build.VERSION.SDK_INT == Build.VERSION_CODES.M) && Log.isLoggable("FirebaseMessaging", Log.DEBUG))) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                    }
                    Objects.requireNonNull(syncTask.client);
                    FirebaseMessaging.scheduleSync(syncTask, 0L);
                    syncTask.client.context.unregisterReceiver(this);
                    owner = null;
                }
                break;
            }
            default: {
                // Every mode other than 0 comes here. Only the exact action string "close action"
                // finishes the activity; other intents are ignored.
                String action = intent.getAction();
                if ("close action".equals(action)) {
                    WebViewActivity webViewActivity = (WebViewActivity) owner;
                    webViewActivity.finish();
                }
            }
        }
    }
}
