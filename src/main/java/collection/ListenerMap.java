/*
 * A raw HashMap under its own name, adding no behaviour.
 */
package collection;

import java.util.HashMap;

public final class ListenerMap extends HashMap {
}
