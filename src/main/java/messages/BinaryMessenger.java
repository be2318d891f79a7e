/*
 * Adds making a task queue to the platform messenger contract.
 */
package messages;

public interface BinaryMessenger extends platform.BinaryMessenger {
    /**
     * A new task-queue token.
     */
    codecs.MessageCodec makeBackgroundTaskQueue();
}
