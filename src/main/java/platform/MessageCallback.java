/*
 * Handles one incoming message and answers it through reply.
 */
package platform;

public interface MessageCallback {
    void onMessage(Object message, Reply reply);
}
