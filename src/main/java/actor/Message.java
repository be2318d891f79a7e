package actor;

/**
 * What an actor queues.
 */
public interface Message {
}
