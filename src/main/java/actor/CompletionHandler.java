/*
 * Finishes an actor in a fixed order: report the cause, close the QueueChannel held in the actor's
 * tertiary, then pass whatever is still queued to the undelivered handler.
 */
package actor;

import app.messaging.MessagingHelper;

import channels.QueueChannel;

/**
 * Runs when the actor's job completes.
 */
public final class CompletionHandler {
    public final CompletionCallback onComplete;
    public final MessagingHelper actor;
    public final UndeliveredHandler undeliveredHandler;
    public final int kind;

    public CompletionHandler(CompletionCallback onComplete, MessagingHelper actor, UndeliveredHandler undeliveredHandler, int kind) {
        this.onComplete = onComplete;
        this.actor = actor;
        this.undeliveredHandler = undeliveredHandler;
        this.kind = kind;
    }

    /**
     * Calls onComplete, closes the actor's channel with the cause, then hands every message still
     * queued to the undelivered handler.
     */
    public final void invoke(Throwable cause) {
        onComplete.onComplete(cause);
        // The cast assumes the actor's tertiary is a QueueChannel, as ConsumeBlock also does.
        QueueChannel channel = (QueueChannel) actor.tertiary;
        // Closing before draining means trySend answers ClosedResult from here on, so nothing new
        // is queued once the loop finds the queue empty.
        channel.close(cause);
        Object message;
        while ((message = channel.poll()) != null) {
            undeliveredHandler.onUndelivered((Message) message, cause);
        }
    }
}
