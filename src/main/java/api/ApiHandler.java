/*
 * Gets the channel's index and its decoded argument list, and returns the reply value.
 */
package api;

import java.util.List;

/**
 * A host api handed in by the caller of PigeonHelpers.setUpHandler.
 */
public interface ApiHandler {
    Object handle(int index, List<Object> args);
}
