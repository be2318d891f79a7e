/*
 * Static helpers: mapOf builds a one-entry mutable HashMap, freeze wraps a map as read-only, and
 * verify rejects null.
 */
package common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Util {
    public static HashMap mapOf(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static Map freeze(Map map) {
        // The wrapper is a view, not a copy, so later changes to the original map still show
        // through it.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Throws NullPointerException on null.
     */
    public static void verify(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
