/*
 * Connects a binary channel to a CallHandler. The StandardCodec in the channel's tertiary decodes
 * [method, arguments] into CallData, and an anonymous CallOptions turns each outcome into the
 * reply bytes.
 */
package handlers;

import app.messaging.MessagingHelper;

import messages.CallOptions;

import platform.CallHandler;
import platform.MessageCallback;
import platform.Reply;
import platform.StandardCodec;

import java.nio.ByteBuffer;

/**
 * Decodes a method call with the channel's codec and hands it to the handler, whose answer goes
 * back as a success or error envelope, or as null when not implemented.
 */
public final class CallDispatcher implements MessageCallback {
    public final MessagingHelper channel;
    public final CallHandler handler;

    public CallDispatcher(MessagingHelper channel, CallHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public final void onMessage(Object message, final Reply reply) {
        // final so the callbacks can still use the codec after onMessage has returned.
        final StandardCodec codec = (StandardCodec) channel.tertiary;
        handler.onMethodCall(codec.decodeMethodCall((ByteBuffer) message), new CallOptions() {
            @Override
            public void success(Object result) {
                // A result of "ok" goes back as the one-element list ["ok"].
                reply.reply(codec.encodeSuccessEnvelope(result));
            }

            @Override
            public void error(String code, String errorMessage, Object details) {
                reply.reply(codec.encodeErrorEnvelope(code, errorMessage, details));
            }

            @Override
            public void notImplemented() {
                // A null reply means the method is not implemented; a null success would instead
                // be sent as [null].
                reply.reply(null);
            }
        });
    }
}
