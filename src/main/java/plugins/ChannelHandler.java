/*
 * Two CallHandlers in one class, picked by kind, each answering through the CallOptions it is
 * handed.
 */
package plugins;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.messaging.MessagingHelper;

import messages.CallData;
import messages.CallOptions;

import platform.CallHandler;

import java.util.HashMap;

/**
 * kind 1 answers flutter/deferredcomponent and kind 7 flutter/processtext, for the owner that
 * built it.
 */
public final class ChannelHandler implements CallHandler {
    public final int kind;
    public final MessagingHelper owner;

    public ChannelHandler(int kind, MessagingHelper owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onMethodCall(CallData call, CallOptions result) {
        if (kind == 1) {
            // The deferred-component manager would be the owner's secondary. This program never
            // installs one, so every call is answered not-implemented.
            result.notImplemented();
        } else if ("ProcessText.queryTextActions".equals(call.method)) {
            // The cast requires the owner's secondary to be a PackageManager whenever this method
            // is called.
            result.success(queryTextActions((PackageManager) owner.secondary));
        } else {
            // Every kind other than 1 reaches either this line or the branch above, decided by the
            // method name alone.
            result.notImplemented();
        }
    }

    /**
     * Maps the name of each activity that processes plain text to its label.
     */
    private static HashMap<String, String> queryTextActions(PackageManager packageManager) {
        // ACTION_PROCESS_TEXT with type text/plain matches activities that offer to act on
        // selected plain text.
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        HashMap<String, String> actions = new HashMap<>();
        // Passing 0 as the flags requests no extra match filtering.
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            // If two matches share an activity name, the later one's label replaces the earlier
            // one.
            actions.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
        }
        return actions;
    }
}
