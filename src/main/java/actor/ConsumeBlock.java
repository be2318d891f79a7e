/*
 * Drains the QueueChannel in the actor's tertiary into the MessageConsumer in its secondary, and
 * the AtomicInteger in its quaternary sets how many turns it makes.
 */
package actor;

import app.messaging.MessagingHelper;

import channels.QueueChannel;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Consumes the actor's queued messages one at a time, until its counter, decremented after each,
 * reaches 0.
 */
public final class ConsumeBlock implements Runnable {
    public final MessagingHelper actor;
    public final Object continuation;

    public ConsumeBlock(MessagingHelper actor, Object continuation) {
        this.actor = actor;
        this.continuation = continuation;
    }

    /**
     * A message that the completion handed to the undelivered handler is no longer queued, and
     * only its count remains.
     */
    @Override
    public final void run() {
        // do-while always makes at least one turn: with the counter at 3, decrementAndGet returns
        // 2, 1, then 0, so poll runs three times.
        do {
            Message message = (Message) ((QueueChannel) actor.tertiary).poll();
            if (message != null) {
                ((MessageConsumer) actor.secondary).consume(message);
            }
        } while (((AtomicInteger) actor.quaternary).decrementAndGet() != 0);
    }
}
