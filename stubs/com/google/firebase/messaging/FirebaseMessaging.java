// Stand-in for the Firebase messaging service. It holds the app's Context and keeps the last sync
// that was scheduled, where the real service would run the sync.
package com.google.firebase.messaging;

import android.content.Context;

import app.messaging.SyncTask;

public class FirebaseMessaging {
    public static SyncTask scheduledTask;
    public static long scheduledDelaySeconds;
    public final Context context;

    public FirebaseMessaging(Context context) {
        this.context = context;
    }

    /**
     * Keeps the task and its delay in the static fields above.
     */
    public static void scheduleSync(SyncTask task, long delaySeconds) {
        // A task scheduled earlier is replaced without ever running.
        scheduledTask = task;
        scheduledDelaySeconds = delaySeconds;
    }
}
