/*
 * An empty marker type; EngineMessenger hands out new instances as task-queue tokens.
 */
package codecs;

public final class MessageCodec implements tasks.MessageCodec {
}
