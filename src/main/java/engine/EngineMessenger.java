/*
 * Keeps a map from channel name to handler: setMessageHandler fills or clears it, and send looks
 * the handler up and calls it on the caller's thread. If the handler replies at once, the reply
 * arrives before send returns.
 */
package engine;

import platform.MessageCallback;
import platform.Reply;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * The engine's side of the channels, within this program: it keeps the handler of each channel
 * and hands a message sent on a channel to the handler registered there. The Dart side is not part
 * of this program, so nothing crosses to it.
 */
public final class EngineMessenger implements messages.BinaryMessenger {
    /**
     * One handler per channel: registering again replaces the previous handler.
     */
    public final HashMap<String, MessageCallback> handlers = new HashMap<>();

    @Override
    public final void setMessageHandler(String channel, MessageCallback handler) {
        // Clearing a channel means later sends on it get a null reply.
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Messages are handled on the sender's thread, so the task queue changes nothing here.
     */
    @Override
    public final void setMessageHandler(String channel, MessageCallback handler, tasks.MessageCodec taskQueue) {
        setMessageHandler(channel, handler);
    }

    /**
     * A channel with no handler is answered null. A null callback drops the reply.
     */
    @Override
    public final void send(String channel, ByteBuffer message, Reply callback) {
        // With a no-op in place of a null callback, handlers can always call reply without
        // checking for null.
        Reply reply = callback != null ? callback : ignored -> { };
        MessageCallback handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    @Override
    public final codecs.MessageCodec makeBackgroundTaskQueue() {
        return new codecs.MessageCodec();
    }
}
