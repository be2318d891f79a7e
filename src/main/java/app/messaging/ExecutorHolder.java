/*
 * Pairs a new, empty listener map with the given executor service, which is kept in a plain Object
 * field.
 */
package app.messaging;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {
    public final collection.ListenerMap listeners;
    public final Object executor;

    public ExecutorHolder(ExecutorService executorService) {
        this.listeners = new collection.ListenerMap();
        this.executor = executorService;
    }
}
