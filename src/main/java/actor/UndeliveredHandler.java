/*
 * CompletionHandler calls it once per leftover message, oldest first, each time with the same
 * completion cause.
 */
package actor;

/**
 * Gets each message that was queued but not consumed when the actor completed.
 */
public interface UndeliveredHandler {
    /**
     * Drops the message.
     */
    UndeliveredHandler DEFAULT = (message, cause) -> { };

    void onUndelivered(Message message, Throwable cause);
}
