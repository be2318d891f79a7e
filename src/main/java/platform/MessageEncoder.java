/*
 * ChannelCodec implements this with Java object serialization.
 */
package platform;

import java.nio.ByteBuffer;

/**
 * Turns a value into a message and back. null in gives null out.
 */
public interface MessageEncoder {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
