/*
 * A lazily created singleton; code that reads or writes the public static field directly skips the
 * lock.
 */
package loader;

public final class Injector {
    public static Injector instance;

    /**
     * Lazy instance. synchronized so concurrent first calls share one object.
     */
    public static synchronized Injector instance() {
        if (instance == null) {
            instance = new Injector();
        }
        return instance;
    }
}
