/*
 * Declares a singleton value encoder; its static setup creates a field descriptor named
 * messagingClientEventExtension.
 */
package app.messaging;

import common.Util;

public final class MessagingClientEventExtensionEncoder implements encoding.ValueEncoder {
    public static final MessagingClientEventExtensionEncoder INSTANCE = new MessagingClientEventExtensionEncoder();
    static {
        encoding.FieldDescriptor.of("messagingClientEventExtension");
    }

    @Override
    public final void encode(Object value, Object context) {
        Util.verify(value);
        encoding.EncoderContext objectEncoderContext = (encoding.EncoderContext) context;
        throw null;
    }
}
