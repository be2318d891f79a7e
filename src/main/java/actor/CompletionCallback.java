/*
 * Receives the cause the actor's job completed with, before its channel is closed.
 */
package actor;

public interface CompletionCallback {
    void onComplete(Throwable cause);
}
