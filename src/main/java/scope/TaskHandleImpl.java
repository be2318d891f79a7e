package scope;

import actor.CompletionHandler;

import java.util.ArrayList;

/**
 * A job that completes once. The handlers kept until then run at completion, with its cause.
 */
public final class TaskHandleImpl implements TaskHandle {
    public final ArrayList<CompletionHandler> handlers = new ArrayList<>();
    public boolean completed;
    public Throwable cause;

    /**
     * Keeps the handler until completion. On a completed job the handler runs at once if
     * invokeImmediately is set.
     */
    public final synchronized void onCompletion(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler) {
        if (!completed) {
            handlers.add(handler);
        } else if (invokeImmediately) {
            handler.invoke(cause);
        }
    }

    /**
     * A second call does nothing.
     */
    public final synchronized void complete(Throwable cause) {
        if (completed) {
            return;
        }
        completed = true;
        this.cause = cause;
        for (CompletionHandler handler : handlers) {
            handler.invoke(cause);
        }
        handlers.clear();
    }
}
