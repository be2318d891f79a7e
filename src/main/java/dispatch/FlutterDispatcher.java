/*
 * One class with two roles, chosen by the constructor. As a MessageCallback it sits between the
 * messenger and a handler that works on decoded values. As a ResultSink it forwards an operation's
 * replies to a CallOptions. primary and secondary are typed Object and cast for each role, so
 * calling a method of the other role throws ClassCastException.
 */
package dispatch;

import app.messaging.MessagingHelper;

import messages.CallOptions;

import platform.MessageCallback;
import platform.MessageEncoder;
import platform.Reply;

import plugin.result.ResultForwarder;
import plugin.result.ResultSink;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * kind 0 serves a message channel: primary is the channel and secondary its handler. kind 13
 * serves an operation: primary is the operation and secondary the call's result, which its
 * replies reach.
 */
public final class FlutterDispatcher implements MessageCallback, ResultSink {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public FlutterDispatcher(MessagingHelper channel, MessageCallback handler) {
        this.kind = 0;
        this.primary = channel;
        this.secondary = handler;
    }

    /**
     * kind is stored as given here; only the channel constructor fixes it to 0.
     */
    public FlutterDispatcher(ResultForwarder operation, int kind, CallOptions result) {
        this.kind = kind;
        this.primary = operation;
        this.secondary = result;
    }

    /**
     * Decodes with the channel's codec, calls the handler and encodes its reply back.
     */
    @Override
    public final void onMessage(Object message, final Reply reply) {
        // The codec is read from the channel's tertiary on every message, so it must be a
        // MessageEncoder; the lambda captures it to encode the handler's reply, even if that reply
        // comes later.
        final MessageEncoder codec = (MessageEncoder) ((MessagingHelper) primary).tertiary;
        ((MessageCallback) secondary).onMessage(codec.decodeMessage((ByteBuffer) message),
                value -> reply.reply(codec.encodeMessage(value)));
    }

    @Override
    public final void sendSuccess(Serializable result) {
        ((CallOptions) secondary).success(result);
    }

    /**
     * The error goes out with a null message string, and extraInfo becomes its details.
     */
    @Override
    public final void sendError(String errorCode, HashMap extraInfo) {
        ((CallOptions) secondary).error(errorCode, null, extraInfo);
    }
}
