/*
 * Takes the class to instantiate; any failure reaches the caller as a checked exception.
 */
package alloc;

/**
 * Makes an instance of a class without running its constructor.
 */
public interface InstanceAllocator {
    Object allocate(Class<?> c) throws Exception;
}
