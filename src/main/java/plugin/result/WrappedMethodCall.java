/*
 * Adapts CallData as a method call whose replies ResultForwarder sends to a FlutterDispatcher
 * built around this instance and the given options.
 */
package plugin.result;

import messages.CallData;
import messages.CallOptions;

import java.util.Map;

import org.json.JSONObject;

import dispatch.FlutterDispatcher;

public final class WrappedMethodCall extends ResultForwarder {
    public final CallData call;
    public final FlutterDispatcher handler;

    public WrappedMethodCall(final CallData call, final CallOptions options) {
        this.call = call;
        // Assigned after call, so the dispatcher constructed with this already sees the call field
        // set.
        handler = new FlutterDispatcher(this,13, options);
    }

    @Override
    public final Object argument(String field) {
        return call.argument(field);
    }

    @Override
    public final String getMethod() {
        return call.method;
    }

    @Override
    public final boolean hasTransactionId() {
        boolean containsField;

        // A null argument object means no transaction id. A Map is checked by key and a JSONObject
        // by has, and any other type throws ClassCastException.
        Object args = this.call.arguments;
        if (args == null) {
            containsField = false;
        } else if (args instanceof Map) {
            containsField = ((Map) args).containsKey("transactionId");
        } else {
            if (!(args instanceof JSONObject)) {
                throw new ClassCastException();
            }

            containsField = ((JSONObject) args).has("transactionId");
        }

        return containsField;
    }

    @Override
    public final ResultSink resultSink() {
        return handler;
    }
}
