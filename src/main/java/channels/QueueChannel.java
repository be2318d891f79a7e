/*
 * A FIFO buffer guarded by its own lock: trySend adds unless the channel is closed or full, poll
 * takes the oldest element, and close stops sends but leaves queued elements to drain.
 */
package channels;

import java.util.ArrayDeque;

/**
 * A bounded queue that can be closed with a cause.
 */
public final class QueueChannel {
    public final int capacity;
    public final ArrayDeque<Object> queue = new ArrayDeque<>();
    /**
     * Once set to true, it never goes back to false.
     */
    public boolean closed;
    public Throwable cause;

    public QueueChannel(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Answers a ClosedResult once closed and a FailedResult when full; otherwise queues the
     * element and answers it.
     */
    public final synchronized Object trySend(Object element) {
        // This is checked before capacity, so a channel that is both closed and full answers
        // ClosedResult.
        if (closed) {
            return new ClosedResult(cause);
        }
        // With capacity 2 and two elements queued, a third trySend answers a FailedResult and
        // leaves the queue as it was.
        if (queue.size() >= capacity) {
            return new FailedResult();
        }
        // ArrayDeque rejects null with NullPointerException, so a null from poll can only mean the
        // queue is empty.
        queue.add(element);
        return element;
    }

    /**
     * Only the first close keeps its cause. Queued elements can still be polled.
     */
    public final synchronized void close(Throwable cause) {
        if (!closed) {
            closed = true;
            this.cause = cause;
        }
    }

    /**
     * The oldest element, or null when empty.
     */
    public final synchronized Object poll() {
        return queue.poll();
    }
}
