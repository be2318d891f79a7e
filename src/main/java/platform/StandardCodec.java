/*
 * Adds method-call framing to ChannelCodec: decodeMethodCall unpacks a two-element list, and the
 * envelope methods wrap their values in lists before serializing.
 */
package platform;

import messages.CallData;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The method codec: calls, success and error envelopes in ChannelCodec's conventions.
 */
public class StandardCodec extends ChannelCodec {
    public static final StandardCodec INSTANCE = new StandardCodec();

    /**
     * The message is the list [method, arguments].
     */
    public CallData decodeMethodCall(ByteBuffer methodCall) {
        // A message that is not a List throws ClassCastException, and one with fewer than two
        // elements throws IndexOutOfBoundsException.
        List<?> call = (List<?>) decodeMessage(methodCall);
        return new CallData((String) call.get(0), call.get(1));
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        // singletonList accepts null, so a null result becomes [null] rather than a null message.
        return encodeMessage(Collections.singletonList(result));
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encodeMessage(Arrays.asList(code, message, details));
    }
}
