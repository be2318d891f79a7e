/*
 * Unchecked, because it extends IllegalStateException, and carries only a message.
 */
package errors;

public final class ChannelClosedException extends IllegalStateException {
    public ChannelClosedException(String message) {
        super(message);
    }
}
