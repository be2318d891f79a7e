/*
 * Both directions use Java serialization of the whole value. Encoding therefore needs Serializable
 * types, and decoding rebuilds the same objects. A failure either way surfaces as
 * IllegalArgumentException.
 */
package platform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

/**
 * The codec of every channel: a value (null, Boolean, Integer, Long, Double, String, List or Map
 * of these) is written with ObjectOutputStream. A method call travels as [method, arguments], a
 * success reply as [result], an error reply as [code, message, details] and a not-implemented
 * reply as null.
 */
public class ChannelCodec implements MessageEncoder {
    public static final ChannelCodec INSTANCE = new ChannelCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        // A null value stays null instead of becoming a message, as a not-implemented reply needs.
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream, which flushes its buffer before toByteArray reads
        // the bytes.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(message);
        } catch (IOException e) {
            // A value that is not Serializable fails here with NotSerializableException, which is
            // an IOException.
            throw new IllegalArgumentException("Unsupported value: " + message, e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    /**
     * Reads from a duplicate, so the message's position is left as it was.
     */
    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // remaining covers only position to limit, so a buffer that was already partly read
        // decodes only what is left.
        byte[] bytes = new byte[message.remaining()];
        message.duplicate().get(bytes);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // ClassNotFoundException arises when the bytes name a class that is not on the
            // classpath.
            throw new IllegalArgumentException("Message corrupted", e);
        }
    }
}
