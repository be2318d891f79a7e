package platform;

import java.nio.ByteBuffer;

/**
 * Carries binary messages between the two sides of a channel.
 */
public interface BinaryMessenger {
    /**
     * Sets the channel's handler, or clears it when handler is null.
     */
    void setMessageHandler(String channel, MessageCallback handler);

    /**
     * Same as setMessageHandler, with a task-queue token.
     */
    void setMessageHandler(String channel, MessageCallback handler, tasks.MessageCodec taskQueue);

    /**
     * Sends message on channel. callback may be null when no reply is wanted.
     */
    void send(String channel, ByteBuffer message, Reply callback);
}
