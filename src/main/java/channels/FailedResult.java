package channels;

/**
 * What trySend answers when the element was not queued.
 */
public class FailedResult {
}
