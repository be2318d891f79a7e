/*
 * A HashMap from Long keys to Long values, adding nothing to it.
 */
package collections;

import java.util.HashMap;

public final class LongKeyMap extends HashMap<Long, Long> {
}
