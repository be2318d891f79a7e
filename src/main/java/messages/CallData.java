/*
 * An immutable decoded call; argument looks a key up when the arguments are a Map or a JSONObject.
 */
package messages;

import java.util.Map;

import org.json.JSONObject;

/**
 * A decoded method call: its method name and arguments.
 */
public final class CallData {
    public final String method;
    public final Object arguments;

    public CallData(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * Null arguments give null. Arguments other than a Map or a JSONObject throw
     * ClassCastException.
     */
    public final Object argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            // A missing key and a key mapped to null both give null.
            return ((Map) arguments).get(key);
        }
        // opt returns null for a missing key instead of throwing, as get would.
        return ((JSONObject) arguments).opt(key);
    }
}
