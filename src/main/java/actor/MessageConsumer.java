/*
 * Handles one message that ConsumeBlock polled from an actor's queue.
 */
package actor;

public interface MessageConsumer {
    void consume(Message message);
}
