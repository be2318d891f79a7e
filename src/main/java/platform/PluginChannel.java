/*
 * A thin wrapper: the constructor builds the MessagingHelper, and setHandler passes the
 * CallHandler to that helper's setMethodCallHandler.
 */
package platform;

import app.messaging.MessagingHelper;

/**
 * A method channel. It holds a MessagingHelper built from the same four values, which registers
 * the handler.
 */
public final class PluginChannel {
    public final MessagingHelper channel;

    public PluginChannel(BinaryMessenger messenger, String name, Object codec, tasks.MessageCodec taskQueue) {
        this.channel = new MessagingHelper(messenger, name, codec, taskQueue);
    }

    public final void setHandler(CallHandler handler) {
        channel.setMethodCallHandler(handler);
    }
}
