/*
 * Singleton encoder that writes a wrapper's inner client event as a single named field. A static
 * block builds the field descriptor once. It attaches a ProtoField annotation with field number 1
 * and default integer encoding to the name messagingClientEvent.
 */
package app.messaging;

import common.Util;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingClientEventEncoder implements encoding.ValueEncoder {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    public static final encoding.FieldDescriptor DESCRIPTOR;

    static {
        Class<proto.ProtoField> annotationType = proto.ProtoField.class;
        proto.ProtoFieldImpl annotation = new proto.ProtoFieldImpl(1, proto.IntEncoding.DEFAULT);
        // The annotation map is frozen before it goes into the descriptor, so the descriptor's
        // properties are fixed after class initialisation.
        HashMap map = Util.mapOf(annotationType, annotation);
        DESCRIPTOR = new encoding.FieldDescriptor("messagingClientEvent", Util.freeze(map));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        reporting.ClientEventWrapper messagingClientEvent = (reporting.ClientEventWrapper) value;
        encoding.EncoderContext objectEncoderContext = (encoding.EncoderContext) context;
        reporting.ClientEvent event = messagingClientEvent.event;
        // Only the inner event is written, under the one descriptor; the wrapper itself adds no
        // other fields.
        objectEncoderContext.add(DESCRIPTOR, event);
    }
}
