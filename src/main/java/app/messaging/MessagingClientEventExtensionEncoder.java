package app.messaging;

import common.Util;

public final class MessagingClientEventExtensionEncoder implements encoding.ValueEncoder {
    public static final MessagingClientEventExtensionEncoder INSTANCE = new MessagingClientEventExtensionEncoder();
    static {
        encoding.FieldDescriptor.of("messagingClientEventExtension");
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Util.verify(obj);
        encoding.EncoderContext objectEncoderContext = (encoding.EncoderContext) obj2;
        throw null;
    }
}
