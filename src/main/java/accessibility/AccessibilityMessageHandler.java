/*
 * A MessageCallback that keeps its owning MessagingHelper and ignores each message's content.
 */
package accessibility;

import app.messaging.MessagingHelper;

import platform.MessageCallback;
import platform.Reply;

/**
 * No accessibility bridge is attached in this program (the owner's tertiary stays null), so each
 * message on flutter/accessibility is answered with null.
 */
public final class AccessibilityMessageHandler implements MessageCallback {
    public final MessagingHelper owner;

    public AccessibilityMessageHandler(MessagingHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onMessage(Object message, Reply reply) {
        // Replying even with null still completes the sender's reply callback, so no caller is
        // left waiting.
        reply.reply(null);
    }
}
