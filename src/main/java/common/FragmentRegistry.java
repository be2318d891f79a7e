/*
 * Wraps a kind 3 MessagingHelper whose quaternary holds a retained set, plus a log check under the
 * FragmentManager tag.
 */
package common;

import android.util.Log;

import app.messaging.MessagingHelper;

/**
 * A fragment manager's store (a kind 3 MessagingHelper), joined to its retained set.
 */
public final class FragmentRegistry {
    public final MessagingHelper store = new MessagingHelper(3);

    public FragmentRegistry() {
        // Setting this in the constructor gives every store its own empty retained set.
        store.quaternary = new RetainedFragments();
    }

    public static boolean isLoggable(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
