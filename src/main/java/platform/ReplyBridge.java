/*
 * Wraps a caller's Reply so that a ByteBuffer from the messenger is decoded with the channel's
 * current codec before it is passed on.
 */
package platform;

import app.messaging.MessagingHelper;

import java.nio.ByteBuffer;

/**
 * Decodes a binary reply with the channel's codec (its tertiary) and hands the value on.
 */
public final class ReplyBridge implements Reply {
    public final MessagingHelper channel;
    public final Reply reply;

    public ReplyBridge(MessagingHelper channel, Reply reply) {
        this.channel = channel;
        this.reply = reply;
    }

    @Override
    public void reply(Object reply) {
        // A null reply decodes to null, so the wrapped reply also sees null when no handler
        // answered.
        this.reply.reply(((MessageEncoder) channel.tertiary).decodeMessage((ByteBuffer) reply));
    }
}
