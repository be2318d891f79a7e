package reflection;

/**
 * Used when no way to allocate was found: every call fails.
 */
public final class UnsupportedAllocator implements alloc.InstanceAllocator {
    @Override
    public final Object allocate(Class<?> c) {
        throw new UnsupportedOperationException("Cannot allocate " + c);
    }
}
