/*
 * Two helpers: one makes a bounded QueueChannel, the other runs a block on its own thread.
 */
package async;

import android.util.Log;

import channels.QueueChannel;

import scope.TaskScope;

public final class ErrorLogger {
    /**
     * A channel that holds up to capacity elements. onBufferOverflow and defaults are not used.
     */
    public static QueueChannel channel(int capacity, Object onBufferOverflow, int defaults) {
        return new QueueChannel(capacity);
    }

    /**
     * Runs block on a new thread and logs what it throws.
     */
    public static void launch(TaskScope scope, final Runnable block) {
        // Every call starts a new thread that nothing joins or cancels here.
        new Thread(() -> {
            try {
                block.run();
            } catch (Throwable t) {
                Log.e("ErrorLogger", "Launched block failed", t);
            }
        }).start();
    }
}
