package tasks;

/**
 * A task-queue token.
 */
public interface MessageCodec {
}
