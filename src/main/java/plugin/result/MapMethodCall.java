/*
 * Presents a Map as a method call: getMethod casts the "method" entry to String and argument reads
 * any key. A transaction id counts as present whenever its key exists, even with a null value.
 */
package plugin.result;

import reply.ReplyHandler;

import java.util.Map;

public final class MapMethodCall extends ResultForwarder {
    public final Map arguments;
    public final boolean enabled;
    /**
     * Initialized before the constructor body runs, so ReplyHandler receives this while arguments
     * is still null.
     */
    public final ReplyHandler sink = new ReplyHandler(this);

    public MapMethodCall(Map arguments, boolean enabled) {
        this.arguments = arguments;
        this.enabled = enabled;
    }

    @Override
    public final Object argument(String field) {
        return arguments.get(field);
    }

    @Override
    public final String getMethod() {
        return (String)arguments.get("method");
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final boolean hasTransactionId() {
        return arguments.containsKey("transactionId");
    }

    @Override
    public final ResultSink resultSink() {
        return sink;
    }
}
